/*
 * Computes the soonest future reminder before a trial or subscription ends. Hour offsets come from
 * a config tag chosen by the trial check; each is subtracted from the validity end time, and the
 * earliest result still after now is returned, else -1.
 */
package nl.cyrevel.android.waterkaarten.modules.notifications.utils

import java.util.concurrent.TimeUnit
import nl.cyrevel.android.waterkaarten.modules.config.Config
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue
import nl.cyrevel.android.waterkaarten.utils.route.MyXML

class ConfigFileUtils {


    companion object {

        fun getNextNotificationMillis(keyValue: KeyValue, config: Config): Long {
            // Stays -1 if the tag is absent or no offset lands in the future.
            var nextNotification: Long = -1

            val hoursToNotification: MyXML? = if (keyValue.isInTrialPeriod()) {
                config.config.findTagNamed("trialEndingNotificationHours")
            } else {
                config.config.findTagNamed("subscriptionEndingNotificationHours")
            }

            hoursToNotification?.let {
                var notification: Long
                for (hours in hoursToNotification.items) {
                    val hour = hours.value.toLong()
                    notification = hoursToNotificationMillis(
                            hour,
                        keyValue.subscriptionValidityTime()
                    )
                    // E.g. 24 hours before an end of 100,000,000 ms gives 13,600,000; kept only if
                    // later than now.
                    if (notification - System.currentTimeMillis() > 0)
                        if (nextNotification == -1L || nextNotification > notification)
                            nextNotification = notification

                }
                return nextNotification
            }
            return nextNotification
        }

        private fun hoursToNotificationMillis(hours: Long, endTimeMillis: Long): Long {
            return endTimeMillis - TimeUnit.HOURS.toMillis(hours)
        }
    }
}
