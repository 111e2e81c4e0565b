/*
 * Hosts LoginFragment in a minimal FragmentActivity that answers the fragment's listener calls
 * with no-ops. The tests type texts into the input and read whether the next button is enabled
 * after each one. Before any host is built, the static handler of Analytics is replaced with a
 * proxy that returns null, so the fragment's analytics calls do nothing.
 */
package nl.cyrevel.android.waterkaarten.tabs.auth

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import java.lang.reflect.Proxy
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.modules.analytics.Analytics
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsService
import nl.cyrevel.android.waterkaarten.tabs.auth.LoginFragment.Companion.FragmentInputType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The next button of the sign-in steps is enabled only for input that passes the step's check. */
@RunWith(RobolectricTestRunner::class)
class LoginFragmentTest {

    /**
     * The host implements the fragment's listener interface; none of its callbacks does anything.
     */
    class Host : FragmentActivity(), LoginFragment.OnFragmentInteractionListener {
        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is set before super.onCreate so the fragment's views inflate with the app
            // theme.
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }
        override fun onFragmentBackButtonPressed() {}
        override fun onFragmentButtonPressed(enteredText: String, fragment: LoginFragment) {}
        override fun onFragmentPasswordForgetButtonPressed(fragment: LoginFragment, email: String) {}
    }

    private fun screen(type: FragmentInputType): View {
        // Reflection writes the private static field "handler", which is why set takes null as the
        // target. The proxy returns null for every AnalyticsService call.
        Analytics::class.java.getDeclaredField("handler").apply { isAccessible = true }.set(null,
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsService::class.java)) { _, _, _ -> null })
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so its views exist when findViewById
        // runs.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, LoginFragment.newInstance(type)).commitNow()
        return host.findViewById(android.R.id.content)
    }

    /** Types each text in turn and tells after each whether the button may be pressed. */
    private fun View.accepts(vararg texts: String) = texts.map {
        // setText notifies the text watchers synchronously, so the button state read on the next
        // line already reflects this text.
        findViewById<EditText>(R.id.edittext_view).setText(it)
        findViewById<View>(R.id.button_view).isEnabled
    }

    @Test
    fun emailLoginNeedsAValidAddress() {
        // "skipper@" has no domain and is refused. The empty text at the end shows the button
        // turns off again after a valid address.
        assertEquals(listOf(false, true, false), screen(FragmentInputType.EMAIL_LOGIN).accepts("skipper@", "skipper@boot.nl", ""))
    }

    @Test
    fun registrationNeedsThePrivacyBoxChecked() {
        val view = screen(FragmentInputType.EMAIL_REGISTER)
        // A valid address alone still leaves the button disabled while the privacy box is
        // unchecked.
        assertEquals(listOf(false), view.accepts("skipper@boot.nl"))
        view.findViewById<CheckBox>(R.id.privacy_checkbox).isChecked = true
        // Checking the box enables the button without retyping the address.
        assertEquals(true, view.findViewById<View>(R.id.button_view).isEnabled)
    }

    @Test
    fun newPasswordNeedsEightCharactersAndACapital() {
        // "Abcdefg" has a capital but only 7 characters, and "abcdefgh" has 8 characters but no
        // capital. Only "abcdefgH" meets both rules.
        assertEquals(listOf(false, false, true), screen(FragmentInputType.PASSWORD_REGISTER).accepts("Abcdefg", "abcdefgh", "abcdefgH"))
    }
}
