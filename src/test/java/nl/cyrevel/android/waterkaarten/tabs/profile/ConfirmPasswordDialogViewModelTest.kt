/*
 * Checks the password confirmation view model by putting reflection proxies in place of its four
 * collaborators, so it needs neither a network nor Koin. check() builds a model whose login is
 * either accepted or refused, runs the main looper and returns the success and failure values as a
 * pair.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile

import java.lang.reflect.Proxy
import nl.cyrevel.android.waterkaarten.api.retrofit.V4Api
import nl.cyrevel.android.waterkaarten.api.retrofit.models.login.LoginResponse
import nl.cyrevel.android.waterkaarten.manager.ApiTokenSupplier
import nl.cyrevel.android.waterkaarten.tabs.auth.AccountsModel
import nl.cyrevel.android.waterkaarten.utils.LocalizationService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ConfirmPasswordDialogViewModelTest {

    /**
     * Every call on the proxy is answered from the method name alone, and its arguments are
     * ignored.
     */
    private inline fun <reified T> fake(noinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    private fun check(loggedIn: Boolean): Pair<String?, String?> {
        val api = fake<V4Api> { if (it == "login") LoginResponse(loggedIn, null, 0, "wrong password") else null }
        val model = ConfirmPasswordDialogViewModel(api, fake<AccountsModel> { null },
            fake<ApiTokenSupplier> { "" }, fake<LocalizationService> { "nl" })
        model.checkLogin("a@b.nl", "secret")
        // Runs the queued main-thread work so both results are set before they are read.
        ShadowLooper.idleMainLooper()
        return model.loginSuccess.value to model.loginFailure.value
    }

    /** Deleting the profile goes on only with a confirmed password; a refused login gives the server's reason. */
    @Test
    fun onlyAnAcceptedLoginConfirmsThePassword() {
        // An accepted login yields the entered password as the success value; a refused one yields
        // the response's message as the failure value.
        assertEquals("secret" to null, check(true))
        assertEquals(null to "wrong password", check(false))
    }
}
