/*
 * Feeds push messages straight into PushMessagingService.onMessageReceived, takes the single
 * posted notification's content intent and opens the splash with it to see which screen follows.
 * Further tests send a new push token with no server and then with one, checking the service's log
 * lines. Others compute the expiry reminder time from Config, and check that an access_changed
 * broadcast leaves no alarm, disables the planner receiver and keeps a reminder from being shown.
 * No server runs by default; the token test starts and stops its own.
 */
package nl.cyrevel.android.waterkaarten.modules.notifications

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import nl.cyrevel.android.waterkaarten.api.retrofit.V3Api
import nl.cyrevel.android.waterkaarten.api.retrofit.models.AccountRequest
import nl.cyrevel.android.waterkaarten.manager.ApiTokenSupplier
import nl.cyrevel.android.waterkaarten.modules.config.Config
import nl.cyrevel.android.waterkaarten.modules.notifications.utils.ConfigFileUtils
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValueImpl
import nl.cyrevel.android.waterkaarten.modules.subscription.SubscriptionService
import nl.cyrevel.android.waterkaarten.modules.subscription.purchase.GooglePurchaseActivity
import nl.cyrevel.android.waterkaarten.tabs.splash.SplashActivity
import nl.cyrevel.android.waterkaarten.tabs.tour.LanguageTour
import nl.cyrevel.android.waterkaarten.testing.StubServerSupport
import nl.cyrevel.android.waterkaarten.utils.activities.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.TimeUnit

/** Push messages, the push token and the expiry reminder, as the system hands them to the app. */
@RunWith(RobolectricTestRunner::class)
class NotificationJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val notifications = app.getSystemService(NotificationManager::class.java)

    /** Posts a push with [data] and taps its notification: the splash it opens and the screen that splash starts. */
    private fun tap(data: Map<String, String>): Intent? {
        // Granted first, so the platform lets the service post its notification.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Robolectric.buildService(PushMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("news").setData(data).build())
        // single() also fails the test when the push posted no notification.
        val tapped = shadowOf(shadowOf(notifications).allNotifications.single().contentIntent).savedIntent
        val splash = Robolectric.buildActivity(SplashActivity::class.java, tapped).setup().get()
        // peek leaves the intent queued; the wait's result is not checked, so the return is null
        // if the splash started nothing.
        StubServerSupport.waitFor { shadowOf(splash).peekNextStartedActivity() != null }
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun pushWithUrlOpensTheWebPage() {
        val next = tap(mapOf("type" to "type_url", "title" to "Nieuws", "url" to "https://news.example/x", "body" to "b"))!!
        assertEquals(WebViewActivity::class.java.name, next.component?.className)
        assertEquals("https://news.example/x", next.getStringExtra("url"))
    }

    @Test
    fun pushWithDiscountOpensThePurchaseScreen() {
        val next = tap(mapOf("type" to "type_discount", "title" to "Korting", "channel" to "purchases"))!!
        assertEquals(GooglePurchaseActivity::class.java.name, next.component?.className)
        assertEquals("push_notification", next.getStringExtra("source"))
    }

    @Test
    fun pushWithoutTypeOpensTheNormalStart() {
        // With no type the tap takes the normal start, which here lands on LanguageTour.
        assertEquals(LanguageTour::class.java.name, tap(mapOf("title" to "Hallo"))?.component?.className)
    }

    @Test
    fun newPushTokenIsSentToTheServerOrTheFailureLogged() {
        val service = Robolectric.buildService(PushMessagingService::class.java).create().get()
        // No server is running yet, so the update must fail and the failure is logged.
        service.onNewToken("token-offline")
        assertTrue(StubServerSupport.waitFor { log().any { it.startsWith("updatePushToken() Failed") } })

        val server = StubServerSupport.start()
        try {
            // The subscription status and a new account come before the next token, which must
            // then be sent with a 200 reply.
            assertTrue(get<SubscriptionService>(SubscriptionService::class.java).updateSubscriptionStatus().blockingFirst())
            val tokens = get<ApiTokenSupplier>(ApiTokenSupplier::class.java)
            runBlocking { get<V3Api>(V3Api::class.java).createAccount(AccountRequest.getAccountRequest("AccountCreate", "push@example.nl", "geheim", tokens, "nl")) }
            service.onNewToken("token-1")
            assertTrue(StubServerSupport.waitFor { "updatePushToken() success: 200" in log() })
        } finally {
            // Stopped in finally so later tests run without a server even if an assertion fails.
            server.stop()
        }
    }

    private fun log() = ShadowLog.getLogsForTag("PushMessagingService").map { it.msg }

    @Test
    fun reminderFallsOnTheNearestConfiguredHourStillAhead() {
        // With expiry 120 hours away, a reminder 72 hours before it falls 48 hours from now; the
        // assertion expects exactly that time.
        val keyValue = KeyValueImpl(app).apply { setSubscriptionValidity(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(5)) }
        assertEquals(keyValue.subscriptionValidityTime() - TimeUnit.HOURS.toMillis(72),
            ConfigFileUtils.getNextNotificationMillis(keyValue, Config(app, keyValue)))
    }

    @Test
    fun withoutAccessNoReminderIsPlannedOrShown() {
        // sendBroadcastSync delivers before returning, so the checks right after see its effects.
        LocalBroadcastManager.getInstance(app).sendBroadcastSync(Intent("access_changed"))
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        assertTrue(alarms.scheduledAlarms.isEmpty())
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            app.packageManager.getComponentEnabledSetting(ComponentName(app, NotificationPlannerReceiver::class.java)))

        // The receiver is invoked directly with the display action; without access it must post
        // nothing.
        NotificationAlarmReceiver().onReceive(app, Intent("android.media.action.DISPLAY_NOTIFICATION"))
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
    }
}
