/*
 * Shows the trial or subscription expiry reminder when a scheduled alarm fires. onReceive stops
 * early if app dependencies are not linked or the local validity check fails. Otherwise it picks
 * trial or subscription texts, fills in the remaining time and posts one notification. Tapping the
 * notification opens the purchase screen above home. Dismissing it broadcasts to
 * NotificationPlannerReceiver so the next reminder gets planned.
 */
package nl.cyrevel.android.waterkaarten.modules.notifications

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.app.WaterkaartenApp
import nl.cyrevel.android.waterkaarten.tabs.home.HomeActivityImpl
import nl.cyrevel.android.waterkaarten.modules.subscription.purchase.GooglePurchaseActivity
import nl.cyrevel.android.waterkaarten.utils.AppUtils

class NotificationAlarmReceiver : BroadcastReceiver() {


    override fun onReceive(context: Context, intent: Intent?) {
        // Without linked dependencies the broadcast is dropped silently.
        val dependencies = (context.applicationContext as WaterkaartenApp).linkedDependencies ?: return
        val subscriptionService = dependencies.subscriptionService
        val keyValue = dependencies.keyValue

        // Double-check validity before showing the notification
        if (!subscriptionService.checkLocalValidity()) {
            // Reached when the subscription is no longer valid locally, so an alarm left over from
            // earlier shows nothing.
            return
        }

        val resultIntent = Intent(context, HomeActivityImpl::class.java)

        val stackBuilder: TaskStackBuilder = TaskStackBuilder.create(context)
        // The back stack becomes home's declared parents, then home, then the purchase screen on
        // top, so Back from purchase lands on home.
        stackBuilder.addParentStack(HomeActivityImpl::class.java)
        stackBuilder.addNextIntent(resultIntent)
        stackBuilder.addNextIntent(Intent(context, GooglePurchaseActivity::class.java))
        // Request code 0 with FLAG_UPDATE_CURRENT keeps a single PendingIntent for this stack
        // across alarms.
        val resultPendingIntent = stackBuilder.getPendingIntent(
            0,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notificationBuilder = NotificationCompat.Builder(context, "default")
        val deleteIntent = Intent(context, NotificationPlannerReceiver::class.java)
        deleteIntent.action = NotificationPlannerReceiver.NOTIFICATION_DELETED_ACTION

        // Fires when the user dismisses the notification. NotificationPlannerReceiver handles this
        // action by scheduling the following reminder or cancelling.
        val deleteReceiver = PendingIntent
                .getBroadcast(context, 0, deleteIntent, PendingIntent.FLAG_IMMUTABLE)

        val textResId: Int
        val titleResId: Int

        if (keyValue.isInTrialPeriod()) {
            titleResId = R.string.notification_ending_trial_title
            textResId = R.string.notification_ending_trial_text
        } else {
            titleResId = R.string.notification_ending_subscription_title
            textResId = R.string.notification_ending_subscription_text
        }
        // Remaining milliseconds until expiry. For example, validity ending two days from now
        // gives 172,800,000 before formatting.
        val subject = AppUtils.getFormattedTimeLeft(keyValue.subscriptionValidityTime() - System.currentTimeMillis(), context)
        val message = context.getString(textResId, subject)

        val notification = notificationBuilder.setContentTitle(context.getString(titleResId))
                .setContentText(message)
                .setStyle(NotificationCompat.BigTextStyle().bigText(message))
                .setTicker(context.getString(titleResId))
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(ContextCompat.getColor(context, R.color.blue_title))
                .setAutoCancel(true)
                .setDeleteIntent(deleteReceiver)
                .setContentIntent(resultPendingIntent).build()
        val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Fixed id 0 makes each new reminder replace the previous one rather than stack.
        notificationManager.notify(0, notification)
    }
}
