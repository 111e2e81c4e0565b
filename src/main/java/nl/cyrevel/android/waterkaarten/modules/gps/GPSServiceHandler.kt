/*
 * Holds the GPS logic shared by the services: a partial wake lock is kept from onCreate until
 * onDestroy. Each start intent either posts a foreground notification and subscribes the listener
 * to the location manager, or leaves the foreground and unsubscribes. The listener feeds every fix
 * into the shared backgroundedTracker and lets it simplify its points when it asks to. Callers run
 * onCreate first, then handlerWork per intent, and onDestroy last. The intents come from the
 * companion's builders, whose extras choose the mode.
 */
package nl.cyrevel.android.waterkaarten.modules.gps

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.os.PowerManager
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.manager.LocationManager
import nl.cyrevel.android.waterkaarten.tabs.splash.SplashActivity
import nl.cyrevel.android.waterkaarten.utils.route.Tracker

class GPSServiceHandler(
    val context: Context,
    private val locationManager: LocationManager?,
) {

    private var wakeLock: PowerManager.WakeLock? = null
    private val listener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            // Timestamps are wall-clock seconds at arrival, not the fix's own time, and nothing is
            // recorded while no tracker is set.
            backgroundedTracker?.addLocation(location.latitude, location.longitude, System.currentTimeMillis() / 1000)
            backgroundedTracker?.let {
                if (it.shouldTrySimplify()) {
                    it.trySimplify(context)
                }
            }
        }

        override fun onProviderDisabled(provider: String) {
        }

        override fun onProviderEnabled(provider: String) {
        }
    }

    fun onCreate() {
        val powerManager: PowerManager? = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
        powerManager?.let {
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DoNotSleep:")
            wakeLock?.acquire()
        }
    }

    fun handlerWork(intent: Intent?, service: Service) {
        // A missing intent or mode extra counts as false, so any start without an explicit true
        // stops tracking.
        if (intent?.getBooleanExtra(modeKey, false) == true) {
            var info = if (intent.hasExtra(reasonKey)) {
                intent.getStringExtra(reasonKey)
            } else {
                service.getString(R.string.app_name)
            }

            val context: Context = service
            val notificationIntent = Intent(context, SplashActivity::class.java)

            val pendingIntentFlags: Int = PendingIntent.FLAG_IMMUTABLE

            val pendingIntent = PendingIntent.getActivity(
                context,
                0,
                notificationIntent,
                pendingIntentFlags
            )

            val builder = NotificationCompat.Builder(context, "default")
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(ContextCompat.getColor(context, R.color.blue_title))
                .setContentTitle(info)
                .setContentIntent(pendingIntent)

            // The content text is appended to the title only for the ticker, separated by a space.
            if (intent.hasExtra(contentTextKey)) {
                val contentText = intent.getStringExtra(contentTextKey)
                builder.setContentText(contentText)
                info += " " + contentText
            }
            builder.setTicker(info)

            val notification: Notification = builder.build()
            // Uses the fixed id 1, so a later start with new extras replaces the same
            // notification.
            service.startForeground(ongoingNotificationId, notification)

            locationManager?.addObserver(listener)
        } else {
            ServiceCompat.stopForeground(service, ServiceCompat.STOP_FOREGROUND_REMOVE)
            locationManager?.removeObserver(listener)
        }
    }


    fun onDestroy() {
        locationManager?.removeObserver(listener)
        // Without a wake lock, which happens when no PowerManager was available, the method
        // returns here and leaves backgroundedTracker set.
        wakeLock ?: return
        backgroundedTracker = null
        if (wakeLock?.isHeld == true){
            wakeLock?.release()
        }
    }

    companion object {
        private const val ongoingNotificationId = 1

        private const val modeKey = "mode"
        private const val reasonKey = "reason"
        private const val contentTextKey = "contenttext"

        fun getModernGPSIntent(context: Context): Intent = Intent(context, GPSServiceJob::class.java)

        /**
         * An empty subText adds no content extra, so the notification then shows only the title.
         */
        fun getFilledGPSIntent(intent: Intent, useGPS: Boolean, reason: String, subText: String): Intent = intent
            .apply {
                putExtra(modeKey, useGPS)
                putExtra(reasonKey, reason)
                if (subText.isNotEmpty()) {
                    putExtra(contentTextKey, subText)
                }
            }

        /**
         * Lives in the companion, so one tracker is shared by every handler instance and outlives
         * any single service.
         */
        var backgroundedTracker: Tracker? = null
    }
}
