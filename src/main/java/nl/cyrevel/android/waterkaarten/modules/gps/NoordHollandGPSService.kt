/*
 * Keeps a foreground service that reports the user's position to the Noord-Holland endpoint. Each
 * start stores the token, shows a notification on its own channel and subscribes to the location
 * manager. Fixes are throttled by elapsed seconds and sent through Api. The reply sets the
 * throttle rate and decides whether the service leaves the foreground; a missing token or a failed
 * call also removes the notification.
 */
package nl.cyrevel.android.waterkaarten.modules.gps

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.api.Api
import nl.cyrevel.android.waterkaarten.manager.ApiUserOpeningRequestMinimal
import nl.cyrevel.android.waterkaarten.manager.LocationForNoordHollandAPI
import nl.cyrevel.android.waterkaarten.manager.LocationManager
import nl.cyrevel.android.waterkaarten.model.GeoPoint
import nl.cyrevel.android.waterkaarten.tabs.home.HomeActivityImpl
import org.koin.android.ext.android.inject
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

class NoordHollandGPSService : Service(), LocationListener {
    
    companion object {
        const val TOKEN_FOR_REQUEST = "NoordHollandToken"
        const val CHANNEL_ID = "ForegroundServiceChannel"
    }
    private val locationManager: LocationManager by inject()
    private var noordHollandToken: String = ""
    private val api: Api by inject()
    private var lastPositionSent: Long? = null
    private var isFrequentUpdateRate: Boolean = false

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A missing extra leaves the token empty, so the first fix that passes the throttle stops
        // the foreground instead of sending.
        noordHollandToken = intent?.getStringExtra(TOKEN_FOR_REQUEST) ?: ""

        createNotificationChannel()
        val notificationIntent = Intent(this, HomeActivityImpl::class.java)
        notificationIntent.action = Intent.ACTION_MAIN
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER)

        val pendingIntentFlags: Int = PendingIntent.FLAG_IMMUTABLE

        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            notificationIntent,
            pendingIntentFlags
        )

        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(getString(R.string.noord_holland_notification_title))
            .setContentText(getString(R.string.noord_holland_notification_desc))
            .setSmallIcon(R.drawable.ic_notification)
            .setColor(ContextCompat.getColor(this, R.color.blue_title))
            .setContentIntent(pendingIntent)
            .build()

        startForeground(1, notification)
        locationManager.addObserver(this)
        return START_STICKY
    }

    /**
     * Runs on every start; creating a channel whose id already exists is permitted by the
     * platform.
     */
    private fun createNotificationChannel() {
        val serviceChannel = NotificationChannel(
            CHANNEL_ID,
            "Foreground Service Channel",
            NotificationManager.IMPORTANCE_DEFAULT
        )
        val manager = getSystemService(NotificationManager::class.java)
        manager?.createNotificationChannel(serviceChannel)
    }

    override fun onBind(intent: Intent): IBinder? = null

    override fun onDestroy() {
        locationManager.removeObserver(this)
        super.onDestroy()
    }

    /**
     * Seconds between sends: 20 inside the region flagged by the last reply, otherwise 900.
     */
    private fun getUpdateRate() = if (isFrequentUpdateRate) 20L else 900L

    override fun onLocationChanged(location: Location) {
        // Example: with the last send at 1000 and the frequent rate, a fix at 1015 is dropped (15
        // ≤ 20) and one at 1021 is sent.
        val now = LocalDateTime.now(ZoneOffset.UTC).toEpochSecond(ZoneOffset.UTC)
        lastPositionSent?.let {
            if (now - it <= getUpdateRate()) {
                return
            }
        }

        sendUserLocation(now, location)
        // Set as soon as the call is issued, so a failing request still holds back the next
        // attempt for a full interval.
        lastPositionSent = now
    }

    private fun sendUserLocation(moment: Long, location: Location) {
        if (noordHollandToken.isEmpty()) {
            // Only the notification is removed here; the listener stays registered, so later fixes
            // keep reaching this method.
            ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
            return
        }
        val request = LocationForNoordHollandAPI(noordHollandToken, moment, GeoPoint(location.latitude, location.longitude))
        // A null isBmsRegion falls back to the 900-second rate, and the active opening requests
        // then decide whether the service stays in the foreground.
        api.sendLocationToNoordHolland(urlVar = null, location = request, onSuccess = {
            isFrequentUpdateRate = it.isBmsRegion ?: false
            handleForegroundService(it.activeOpeningRequests)
        }, onFailure = {
            ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
            println("Error ${it.localizedMessage}")
        })
    }

    private fun handleForegroundService(activeOpeningRequests: List<ApiUserOpeningRequestMinimal>?) {
        // A null or empty list ends tracking: both the listener and the notification are removed,
        // while this method does not call stopSelf.
        if (activeOpeningRequests.isNullOrEmpty()) {
            locationManager.removeObserver(this)
            ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
        }
    }
}
