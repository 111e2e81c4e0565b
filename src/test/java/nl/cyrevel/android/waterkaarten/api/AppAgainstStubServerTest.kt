/*
 * Resolves the app's own API objects from Koin, as its screens and jobs do, and calls them against
 * the stub server. One server is started for the whole class and stopped after both tests. The
 * first test follows the subscription check and then account creation and login. The second test
 * follows the callback-based POI update call until its result arrives.
 */
package nl.cyrevel.android.waterkaarten.api

import kotlinx.coroutines.runBlocking
import nl.cyrevel.android.waterkaarten.api.retrofit.V3Api
import nl.cyrevel.android.waterkaarten.api.retrofit.V4Api
import nl.cyrevel.android.waterkaarten.api.retrofit.models.AccountRequest
import nl.cyrevel.android.waterkaarten.api.retrofit.models.checkusername.CheckUsernameRequest
import nl.cyrevel.android.waterkaarten.api.retrofit.models.login.LoginRequest
import nl.cyrevel.android.waterkaarten.manager.ApiTokenSupplier
import nl.cyrevel.android.waterkaarten.modules.poi.update.PoiUpdateData
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue
import nl.cyrevel.android.waterkaarten.modules.subscription.SubscriptionService
import nl.cyrevel.android.waterkaarten.testing.StubServerSupport
import nl.cyrevel.stubserver.StubServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

/**
 * The app's own API code from Koin, as its screens and jobs call it, against the stub server.
 */
@RunWith(RobolectricTestRunner::class)
class AppAgainstStubServerTest {

    /**
     * The server is shared by both tests, so state such as the created account outlives a single
     * test.
     */
    companion object {
        private lateinit var server: StubServer

        @JvmStatic @BeforeClass
        fun start() {
            server = StubServerSupport.start()
        }

        @JvmStatic @AfterClass
        fun stop() = server.stop()
    }

    /**
     * Shorthand for resolving a type from the running Koin graph.
     */
    private fun <T> koin(c: Class<T>): T = get(c)

    @Test
    fun accessIsRefusedAndSignInChecksThePassword() {
        // The splash's check: the stand-in hands out a token and never grants access or a trial.
        assertTrue(koin(SubscriptionService::class.java).updateSubscriptionStatus().blockingFirst())
        // After the check, the stored values show a token but no valid subscription, no trial and
        // a zero validity time.
        val keyValue = koin(KeyValue::class.java)
        val tokens = koin(ApiTokenSupplier::class.java)
        assertTrue(tokens.getApiToken().isNotEmpty())
        assertFalse(keyValue.subscriptionValidServer(true))
        assertFalse(keyValue.trialPeriodAvailable())
        assertEquals(0L, keyValue.subscriptionValidityTime())

        val v3 = koin(V3Api::class.java)
        val v4 = koin(V4Api::class.java)
        val mail = "schipper@example.nl"
        runBlocking {
            // Order matters: the username is unknown before createAccount, known after it, and
            // login succeeds only with the password the account was created with.
            assertFalse(v3.checkUsername(CheckUsernameRequest.getCheckUsernameRequest(mail, tokens, "nl")).accountExists)
            assertEquals(200, v3.createAccount(AccountRequest.getAccountRequest("AccountCreate", mail, "geheim", tokens, "nl")).status)
            assertTrue(v3.checkUsername(CheckUsernameRequest.getCheckUsernameRequest(mail, tokens, "nl")).accountExists)
            assertFalse(v4.login(LoginRequest.getLoginRequest(mail, "fout", tokens, null, "nl")).loggedIn)
            assertTrue(v4.login(LoginRequest.getLoginRequest(mail, "geheim", tokens, null, "nl")).loggedIn)
        }
    }

    @Test
    fun poiUpdaterGetsWhatChangedAfterItsDate() {
        var data: PoiUpdateData? = null
        // The updater reports through callbacks, so the result is captured in data, and the error
        // callback throws.
        koin(Api::class.java).getUpdatedPOIs("2025-01-01T00:00:00", "2025-01-01", { data = it }, { throw AssertionError(it) })
        // The result of waitFor is ignored here, so a timeout shows up as a null failure at data!!
        // below.
        StubServerSupport.waitFor { data != null }
        // Only facility 102 is expected as changed after the given date, with one entry in the new
        // update list.
        assertEquals(listOf(102L), data!!.nl.facilities!!.map { it.facilityID })
        assertEquals(1, data!!.newUpdateData!!.poiList.size)
    }
}
