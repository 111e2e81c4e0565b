/*
 * Plans the next reminder alarm. onReceive reacts to boot, quick boot, access changes and reminder
 * dismissal by calling setAlarm. setAlarm asks ConfigFileUtils for the next due time and either
 * arms an alarm that broadcasts to NotificationAlarmReceiver or cancels it. Arming and cancelling
 * build the same PendingIntent shape with REQUEST_CODE, and the receiver component is enabled or
 * disabled to match.
 */
package nl.cyrevel.android.waterkaarten.modules.notifications

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import nl.cyrevel.android.waterkaarten.app.WaterkaartenApp
import nl.cyrevel.android.waterkaarten.modules.notifications.utils.ConfigFileUtils

class NotificationPlannerReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent == null) return

        // Any other action falls through and does nothing.
        when (intent.action) {
            Intent.ACTION_BOOT_COMPLETED,
            "android.intent.action.QUICKBOOT_POWERON",
            "access_changed",
            NOTIFICATION_DELETED_ACTION -> {
                // Schedule the next notification, or cancel when none is due
                setAlarm(context)
            }
        }
    }

    private fun setAlarm(context: Context) {
        // If dependencies are not linked yet, nothing is planned or cancelled.
        val dependencies = (context.applicationContext as WaterkaartenApp).linkedDependencies ?: return
        val subscriptionService = dependencies.subscriptionService

        // Without a valid subscription no notification is planned
        if (!subscriptionService.checkLocalValidity()) {
            cancelPendingIntent(context)
            return
        }

        val nextNotificationTime = ConfigFileUtils.getNextNotificationMillis(dependencies.keyValue, dependencies.config)

        // -1 signals that no future notification is configured.
        if (nextNotificationTime != NO_NEXT_NOTIFICATION_FOUND) {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
                ?: return
            val pendingIntent = createPendingIntent(PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE, context)
            try {
                // RTC_WAKEUP uses wall-clock time and wakes the device. A thrown exception is
                // recorded and logged, and the receiver is still enabled below.
                alarmManager.set(AlarmManager.RTC_WAKEUP, nextNotificationTime, pendingIntent)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                Log.e("NotificationPlannerReceiver", "setAlarm: ${e.message}")
            }
            setPlannerReceiverEnabled(true, context)
        } else {
            cancelPendingIntent(context)
        }
    }

    private fun cancelPendingIntent(context: Context) {
        // FLAG_CANCEL_CURRENT cancels any existing matching PendingIntent, including one held by a
        // set alarm, so that alarm no longer delivers. The fresh one is cancelled too.
        createPendingIntent(PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE, context).cancel()
        // While disabled, the system delivers no broadcasts to this receiver.
        setPlannerReceiverEnabled(false, context)
    }


    /**
     * The PendingIntent's identity comes from target, action, category and REQUEST_CODE. Changing
     * any of them stops cancelPendingIntent from matching already scheduled alarms.
     */
    private fun createPendingIntent(flags: Int, context: Context): PendingIntent {
        val intent = Intent(context, NotificationAlarmReceiver::class.java)
        intent.action = "android.media.action.DISPLAY_NOTIFICATION"
        intent.addCategory(Intent.CATEGORY_DEFAULT)

        return PendingIntent.getBroadcast(context, REQUEST_CODE, intent, flags)
    }

    private fun setPlannerReceiverEnabled(enabled: Boolean, context: Context) {
        val componentName = ComponentName(context, NotificationPlannerReceiver::class.java)
        context.packageManager.setComponentEnabledSetting(
                componentName,
                if (enabled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP)
    }

    companion object {
        const val NOTIFICATION_DELETED_ACTION = "notification_deleted_action"
        private const val REQUEST_CODE = 100_000
        const val NO_NEXT_NOTIFICATION_FOUND = -1L
    }
}
