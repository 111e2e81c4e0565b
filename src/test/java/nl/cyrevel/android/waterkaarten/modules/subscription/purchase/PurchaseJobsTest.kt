/*
 * Runs GooglePurchaseActivity and the home activity under Robolectric, where Play Billing finds no
 * Google Play, and checks the error path. Two tests look at the error dialog tagged
 * "messageOkCancel": its text and effect, and its survival when the screen is recreated. The third
 * reads the analytics and app log lines that home writes when its old-purchase query fails.
 * events() gathers the messages logged under the FirebaseAnalytics tag.
 */
package nl.cyrevel.android.waterkaarten.modules.subscription.purchase

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.modules.subscription.SubscriptionService
import nl.cyrevel.android.waterkaarten.tabs.home.HomeActivityImpl
import nl.cyrevel.android.waterkaarten.testing.StubServerSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

/** Buying access and redelivering purchases through the real Play Billing client, which finds no Google Play here. */
@RunWith(RobolectricTestRunner::class)
class PurchaseJobsTest {

    private fun events() = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }

    @Test
    fun purchaseScreenWithoutGooglePlayShowsTheErrorAndStaysUnpaid() {
        val screen = Robolectric.buildActivity(GooglePurchaseActivity::class.java).setup().get()
        // Remote config defaults: no April action, the regular headline.
        assertFalse(screen.findViewById<View>(R.id.april_action_image).isVisible)
        assertTrue(screen.findViewById<View>(R.id.purchase_headline_text).isVisible)
        var dialog: AlertDialog? = null
        // The dialog fragment appears only after billing setup fails, so the test polls for it,
        // using safe casts until it exists.
        assertTrue(StubServerSupport.waitFor {
            dialog = (screen.supportFragmentManager.findFragmentByTag("messageOkCancel") as? DialogFragment)?.dialog as? AlertDialog
            dialog != null
        })
        // The billing failure is shown as the generic unknown-error message.
        assertEquals(screen.getString(R.string.common_unknown_error), dialog!!.findViewById<TextView>(android.R.id.message)!!.text)

        // Pressing OK and idling the main looper lets the screen finish.
        dialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(screen.isFinishing)
        // The failed purchase grants no access.
        assertFalse(get<SubscriptionService>(SubscriptionService::class.java).checkLocalValidity())
    }

    @Test
    fun theErrorStillReadsAndHasItsButtonAfterTheScreenIsRecreated() {
        // The controller is kept so the activity can be recreated below.
        val screen = Robolectric.buildActivity(GooglePurchaseActivity::class.java).setup()
        // Waits until the error dialog exists before recreating, so there is a dialog to restore.
        assertTrue(StubServerSupport.waitFor { screen.get().supportFragmentManager.findFragmentByTag("messageOkCancel") != null })
        screen.recreate() // e.g. the device is turned
        // The dialog the new screen gets back from the old one, before it reads the purchases again.
        val restored = screen.get().supportFragmentManager.fragments.filterIsInstance<DialogFragment>().first { it.tag == "messageOkCancel" }
        val dialog = restored.dialog as AlertDialog
        assertEquals(screen.get().getString(R.string.common_unknown_error), dialog.findViewById<TextView>(android.R.id.message)!!.text)
        // The restored dialog still shows its positive button.
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).visibility)
    }

    @Test
    fun homeResumeWithoutGooglePlayFindsNoPurchaseToDeliver() {
        // Setup runs home through resume, which starts the query for old purchases.
        Robolectric.buildActivity(HomeActivityImpl::class.java).setup()
        // Matched by prefix, since the logged line may carry more text after the event name.
        assertTrue(StubServerSupport.waitFor { events().any { it.startsWith("event subs_screen_old_purchases_query_error") } })
        assertTrue(ShadowLog.getLogsForTag("WKApp").any { it.msg == "Consume products failed" })
    }
}
