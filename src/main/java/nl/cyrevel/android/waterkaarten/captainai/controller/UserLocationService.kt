/*
 * Forwards the device's location fixes to an AIS backend while the service runs, throttled to at
 * most one send per REFRESH_INTERVAL. Starting the service registers it as a LocationManager
 * observer, and each qualifying fix runs through a consent check and a transponder check before a
 * coroutine uploads it with the user's id. Binding clients get the instance through ServiceBinder
 * and call promoteToForeground or demoteToBackground themselves. Consent being withdrawn stops
 * observation and leaves the foreground, but the service keeps running until it is destroyed.
 */
package nl.cyrevel.android.waterkaarten.captainai.controller

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.captainai.api.AISSource
import nl.cyrevel.android.waterkaarten.captainai.api.CaptainAISSource
import nl.cyrevel.android.waterkaarten.captainai.manager.LocationConsentManager
import nl.cyrevel.android.waterkaarten.captainai.manager.LocationConsentManagerImpl
import nl.cyrevel.android.waterkaarten.captainai.manager.UserInfoProvider
import nl.cyrevel.android.waterkaarten.captainai.manager.UserInfoProviderImpl
import nl.cyrevel.android.waterkaarten.manager.AisTransponderService
import nl.cyrevel.android.waterkaarten.manager.LocationManager
import nl.cyrevel.android.waterkaarten.manager.MapManagerSupplier
import nl.cyrevel.android.waterkaarten.tabs.home.HomeActivityImpl

import org.koin.android.ext.android.inject

/**
 * Service which runs while the app is minimized. Once the user consented to be discovered by other
 * AIS devices, this service ensures that those users will receive updates.
 *
 * @see Service
 */
class UserLocationService : Service(), LocationListener {

    private val locationManager: LocationManager by inject()
    private val mapManagerSupplier: MapManagerSupplier by inject()
    private val aisTransponderService: AisTransponderService by inject()

    /**
     * Created on first bind; it hands clients the outer service instance so they can call the
     * promotion methods directly.
     */
    private val binder by lazy { ServiceBinder() }

    /**
     * Because this is a SupervisorJob, one failed upload coroutine does not cancel the scope for
     * later sends; onDestroy cancels it to drop uploads still in flight.
     */
    private val job: CompletableJob = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Default + job)

    /**
     * These lazy values touch resources and applicationContext, which are only usable once the
     * service is attached, so they cannot be built at construction.
     */
    private val locationConsentManager: LocationConsentManager by lazy {
        val prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        LocationConsentManagerImpl(resources, prefs)
    }

    private val userInfoProvider: UserInfoProvider by lazy {
        UserInfoProviderImpl(applicationContext)
    }

    private val repository: AISSource by lazy {
        CaptainAISSource(applicationContext, mapManagerSupplier)
    }

    /**
     * Starting at 0 lets the first fix pass the interval check, since the current wall-clock time
     * is far above 5000 ms.
     */
    private var previousLocationTimestamp = 0L

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    /**
     * Observation begins only when the service is started, not when it is merely bound;
     * START_STICKY asks the system to restart it after it is killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        locationManager.addObserver(this)
        return START_STICKY
    }

    /**
     * Unregistering first stops new fixes from launching uploads before the coroutine job is
     * cancelled.
     */
    override fun onDestroy() {
        locationManager.removeObserver(this)
        demoteToBackground()
        stopSelf()
        job.cancel()
        super.onDestroy()
    }

    fun promoteToForeground() {
        // On API 34 and above this does nothing, so the service never enters the foreground there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            createNotificationChannel()
            val notificationIntent = Intent(this, HomeActivityImpl::class.java)

            // This ensures that clicking the notification will bring user back to existing task of home activity
            notificationIntent.action = Intent.ACTION_MAIN
            notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            // FLAG_IMMUTABLE is required for PendingIntents when targeting API 31 or later.
            val pendingIntent = PendingIntent.getActivity(
                this,
                0, notificationIntent, PendingIntent.FLAG_IMMUTABLE
            )

            val notification = NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(getString(R.string.ais_notification_title))
                .setContentText(getString(R.string.ais_notification_desc))
                .setSmallIcon(R.drawable.ic_notification)
                .setSilent(true)
                .setColor(ContextCompat.getColor(this, R.color.white))
                .setContentIntent(pendingIntent)
                .build()

            startForeground(2, notification)
        }
    }

    fun demoteToBackground() {
        // STOP_FOREGROUND_REMOVE also dismisses the ongoing notification posted by
        // promoteToForeground.
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
    }

    private fun createNotificationChannel() {
        val serviceChannel = NotificationChannel(
            CHANNEL_ID,
            "AIS Service Channel",
            NotificationManager.IMPORTANCE_DEFAULT
        )
        val manager = getSystemService(NotificationManager::class.java)
        // getSystemService can return null, in which case the channel is simply not created.
        manager?.createNotificationChannel(serviceChannel)
    }

    private fun sendUserLocation(location: Location) {
        // Withdrawn consent stops this observer and leaves the foreground, so no further fixes
        // arrive until the next start command.
        if (!locationConsentManager.isLocationConsentGiven) {
            locationManager.removeObserver(this)
            demoteToBackground()
            return
        }

        // Fixes arriving while the transponder is connected are dropped without being uploaded.
        if (aisTransponderService.isNotConnected()) {
            // Upload errors are only logged, so a failure never reaches the caller or the scope.
            scope.launch {
                try {
                    repository.sendUserLocation(
                        userId = userInfoProvider.userId,
                        latitude = location.latitude,
                        longitude = location.longitude
                    )
                    Log.d(AIS_TAG, "[PerceptionController::sendUserLocation] > DONE")
                } catch (e: Throwable) {
                    Log.d(AIS_TAG, "[PerceptionController::sendUserLocation] > ERROR: ${e.localizedMessage}")
                }
            }
        }
    }

    override fun onLocationChanged(location: Location) {
        // Current wall-clock time is compared with the fix's own time. For example, if the last
        // stored fix time is 10_000, a fix arriving at 14_000 gives 4_000 and is skipped, while
        // one at 15_001 gives 5_001 and goes through.
        if (System.currentTimeMillis() - previousLocationTimestamp > REFRESH_INTERVAL) {
            sendUserLocation(location)
            // This is updated only when a fix qualifies for sending. So the interval counts from
            // the last sent fix, not the last received one.
            previousLocationTimestamp = location.time
        }
    }

    inner class ServiceBinder : Binder() {
        fun getService(): UserLocationService {
            return this@UserLocationService
        }
    }

    companion object {
        private const val AIS_TAG = "[AIS]"
        const val CHANNEL_ID = "ForegroundAisServiceChannel"
        /**
         * Minimum gap in milliseconds between location fixes handed to sendUserLocation.
         */
        const val REFRESH_INTERVAL = 5_000L
    }
}
