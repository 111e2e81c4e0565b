/*
 * Runs the app against a stub server that is started once before the class's tests and stopped
 * after them, and reaches its services through Koin. homeWithProfile builds the home activity and
 * waits until the access gate has opened the profile dialog with its buy button. The tests then
 * cover three cases: the buy path with no access, the broadcast sent when a stored expiry is
 * dropped, and the devices list with removal of a second device.
 */
package nl.cyrevel.android.waterkaarten.modules.subscription

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlinx.coroutines.runBlocking
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.api.retrofit.V3Api
import nl.cyrevel.android.waterkaarten.api.retrofit.modules.getHttpClient
import nl.cyrevel.android.waterkaarten.api.retrofit.modules.getV4Api
import nl.cyrevel.android.waterkaarten.api.retrofit.models.AccountRequest
import nl.cyrevel.android.waterkaarten.api.retrofit.models.login.LoginRequest
import nl.cyrevel.android.waterkaarten.manager.ApiTokenSupplier
import nl.cyrevel.android.waterkaarten.modules.config.Config
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue
import nl.cyrevel.android.waterkaarten.modules.subscription.purchase.GooglePurchaseActivity
import nl.cyrevel.android.waterkaarten.tabs.home.HomeActivityImpl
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The subscription sync and home's gate, and the devices screen of the profile, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionJobsTest {

    companion object {
        /**
         * Assigned in start, which JUnit runs before any test of the class.
         */
        private lateinit var server: StubServer

        @JvmStatic @BeforeClass
        fun start() {
            server = StubServerSupport.start()
        }

        @JvmStatic @AfterClass
        fun stop() = server.stop()
    }

    /**
     * A getter, so every use looks KeyValue up in Koin again rather than capturing an instance
     * when the test object is built.
     */
    private val keyValue get() = get<KeyValue>(KeyValue::class.java)

    /** Home as the gate leaves it once the server has answered: the profile opened over the map. */
    private fun homeWithProfile(): DialogFragment {
        val home = Robolectric.buildActivity(HomeActivityImpl::class.java).setup().get()
        // Kept as a lambda so every poll asks the fragment manager again for the tag "profile".
        val profile = { home.supportFragmentManager.findFragmentByTag("profile") as DialogFragment? }
        // Waits for the profile's view to contain btn_buy, not merely for the fragment to exist.
        assertTrue(StubServerSupport.waitFor { profile()?.view?.findViewById<View>(R.id.btn_buy) != null })
        return profile()!!
    }

    @Test
    fun homeWithoutAccessOpensTheProfileWithItsBuyEntry() {
        val buy = homeWithProfile().requireView().findViewById<View>(R.id.btn_buy)
        // Once home has started, a non-empty API token is available.
        assertTrue(get<ApiTokenSupplier>(ApiTokenSupplier::class.java).getApiToken().isNotEmpty())
        // Before the buy button is pressed, the install holds no subscription: the server flag
        // reads false and the stored validity time is 0.
        assertFalse(keyValue.subscriptionValidServer(true))
        assertEquals(0L, keyValue.subscriptionValidityTime())
        // Robolectric records the intent that the click starts instead of launching it, and
        // nextStartedActivity returns that recorded intent.
        buy.performClick()
        assertEquals(GooglePurchaseActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)
    }

    @Test
    fun anExpiryTheServerNoLongerReportsIsBroadcast() {
        // Incremented by the receiver below, once per "access_changed" broadcast.
        var changes = 0
        // Registered before the sync runs, so a broadcast sent during the sync is counted.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { changes++ }
        }, IntentFilter("access_changed"))
        // A subscription that ran out yesterday; the server now reports none.
        keyValue.setSubscriptionValidity(System.currentTimeMillis() - 86_400_000L)
        // blockingFirst holds the test until the sync emits its first result.
        get<SubscriptionService>(SubscriptionService::class.java).updateSubscriptionStatus().blockingFirst()
        // LocalBroadcastManager hands broadcasts to receivers on the main looper, so idling it
        // makes onReceive run before the count is checked.
        shadowOf(Looper.getMainLooper()).idle()
        // Yesterday's expiry is reset to 0, and exactly one change is broadcast.
        assertEquals(0L, keyValue.subscriptionValidityTime())
        assertEquals(1, changes)
    }

    @Test
    fun devicesAreListedAndAnotherOneRemoved() {
        // This install's account, also signed in on a tablet (another install: no stored token).
        val mail = "twee@example.nl"
        val tokens = get<ApiTokenSupplier>(ApiTokenSupplier::class.java)
        // The sync runs first so this install has a token before the account is created with it.
        get<SubscriptionService>(SubscriptionService::class.java).updateSubscriptionStatus().blockingFirst()
        // A separate V4 client built from the same Config, used to act as a second install.
        val v4 = getV4Api(getHttpClient(), get(Config::class.java))
        // Asking checkAcces for device "tablet" yields a second install's token, which is not
        // stored in this install.
        val tablet = v4.checkAcces("tablet", "", "", "tablet", "NA", "", "Tablet", "nl").blockingFirst().token!!
        // The account is created with this install's tokens, then the same credentials log in with
        // the tablet's token, so two devices are linked to the account.
        runBlocking {
            get<V3Api>(V3Api::class.java).createAccount(AccountRequest.getAccountRequest("AccountCreate", mail, "Geheim123", tokens, "nl"))
            v4.login(LoginRequest("twee@example.nl", "Geheim123", null, tablet, "nl", ""))
        }

        val profile = homeWithProfile()
        profile.requireView().findViewById<View>(R.id.btn_my_devices).performClick()
        val rows = { profile.view?.findViewById<ViewGroup>(R.id.devicemanager_linkeddevices_list) }
        // Two rows are expected: this install and the tablet.
        assertTrue(StubServerSupport.waitFor { (rows()?.childCount ?: 0) == 2 })
        // The tablet row is picked by its title text, since the row order is not relied on.
        val other = (0 until 2).map { rows()!!.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.my_device_item_title).text == "Tablet" }
        other.performClick()
        // Clicking a device row opens a confirmation AlertDialog. Pressing its positive button
        // removes that device.
        assertTrue(StubServerSupport.waitFor { ShadowDialog.getLatestDialog() is AlertDialog })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Only this install's row remains.
        assertTrue(StubServerSupport.waitFor { rows()?.childCount == 1 })
        // The label is built from the my_devices string with the count passed as the string "1".
        assertEquals(profile.getString(R.string.my_devices, "1"),
            profile.requireView().findViewById<TextView>(R.id.devicemanager_linkeddevices_label).text.toString())
    }
}
