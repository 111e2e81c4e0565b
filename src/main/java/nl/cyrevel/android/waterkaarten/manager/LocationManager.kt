/*
 * Merges device fused-location fixes and AIS positions into one current location, drops worse
 * fixes, smooths the speed and passes the result to registered LocationListeners. Adding an
 * observer starts EventBus registration and device GPS, and removing the last one stops both. The
 * first AIS PositionEvent switches device GPS off; later ones are turned into Locations and fed
 * through the same callback, and a 60-second timer hands control back to device GPS when they
 * stop. Every fix reaches onLocationUpdated, which keeps currentLocation and the speed average in
 * step.
 */
package nl.cyrevel.android.waterkaarten.manager

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.os.Handler
import android.os.Looper
import androidx.core.app.ActivityCompat
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import io.nlopez.smartlocation.SmartLocation
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlin.math.exp
import net.sf.marineapi.provider.event.PositionEvent
import nl.cyrevel.android.waterkaarten.utils.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LocationManager(val context: Context?) {

    companion object {
        /**
         * 120000 ms; past this gap isBetterLocation decides on time alone and ignores accuracy.
         */
        private const val TWO_MINUTES = 1000L * 60 * 2
        private const val DEVICE_GPS_TIMEOUT_SECONDS = 60L // Amount of seconds to wait before going back to device GPS after AIS GPS has stopped delivering
    }

    private var fusedLocationClient: FusedLocationProviderClient? = null
    private var locationCallback: LocationCallback? = null

    /**
     * Iteration works on a snapshot, so a listener that removes itself inside onLocationChanged
     * does not disturb informObservers.
     */
    private var observers = CopyOnWriteArrayList<LocationListener>()
    /**
     * Exponentially smoothed speed in metres per second, written back into currentLocation.speed
     * and reset to 0 by stop.
     */
    var speedMovingAverage = 0.0
    /**
     * Timestamp of the last fix used for smoothing; 0 means no sample yet, so the next fix's speed
     * is taken as is.
     */
    private var lastLocationUpdate: Long = 0
    private var lastLocationUpdateTS = 0L
    var currentLocation: Location? = null
    /**
     * Set only once startDeviceGPS gets past its context and permission checks, so addObserver
     * calls start again on each add while it stays false.
     */
    private var didStart = false
    /**
     * True while AIS positions drive the location and device GPS updates are removed.
     */
    private var aisDeviceActive = false

    init {
        try {
            // Initialize FusedLocationProviderClient if context is not null
            fusedLocationClient = context?.let { LocationServices.getFusedLocationProviderClient(it) } ?: run {
                Logger.log(Logger.Tag.ERROR, "Context is null. Cannot get FusedLocationProviderClient.")
                null
            }

            // Set up LocationCallback
            locationCallback = object : LocationCallback() {
                // Delivered on the main looper, and also called directly by onLocationFromAIS, so
                // all fixes share one thread.
                override fun onLocationResult(locationResult: LocationResult) {
                    onLocationUpdated(locationResult.locations)
                }
            }
        } catch (e: Exception) {
            Logger.log(Logger.Tag.ERROR, "Error initializing LocationManager")
            Firebase.crashlytics.recordException(e)
        }
    }

    fun addObserver(observer: LocationListener) {
        // An observer added again, as by setting a route's origin twice, is kept once, so one
        // removeObserver lets it go.
        observers.addIfAbsent(observer)
        if (!didStart) start()
        informObserver(observer) // Immediately inform the observer of the current location, if available
    }

    fun removeObserver(observer: LocationListener) {
        // An unknown observer must not trigger stop when the list happens to be empty.
        if (!observers.contains(observer)) return
        observers.remove(observer)
        if (observers.isEmpty()) stop()
    }

    // Posted when AIS positions stop arriving and the device GPS takes over again
    object ShowNoAisGpsPopup

    /**
     * The handler only ever holds the AIS timeout runnable, so removeCallbacksAndMessages(null)
     * clears just that timer.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val runnable = Runnable {
        // Switch back to normal GPS
        currentLocation = null
        startDeviceGPS()
        aisDeviceActive = false
        EventBus.getDefault().post(ShowNoAisGpsPopup)
    }

    /**
     * MAIN_ORDERED queues the call on the main thread, the same thread as the handler and the
     * location callback, so the shared fields need no locking.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onLocationFromAIS(positionEvent: PositionEvent) {
        // Each event pushes the timeout back; it fires only after 60 seconds without any AIS
        // position.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(runnable, TimeUnit.SECONDS.toMillis(DEVICE_GPS_TIMEOUT_SECONDS))

        // The first event after device GPS only switches mode and drops its own position;
        // positions are used from the second event on.
        if (aisDeviceActive) {
            val locationCallback = locationCallback ?: return
            val location = Location("AIS")

            location.latitude = positionEvent.position.latitude
            location.longitude = positionEvent.position.longitude
            location.altitude = positionEvent.position.altitude
            // The position event gives its speed in km/h, while Location.speed is in metres per second.
            location.speed = positionEvent.speed?.let { (it / 3.6).toFloat() } ?: 0f
            // The receive time is used, so each AIS fix is newer than the last; the accuracy stays
            // unset and reads as 0, which isBetterLocation treats as most accurate.
            location.time = System.currentTimeMillis()
            // A missing course leaves the bearing unset.
            positionEvent.course?.let { location.bearing = it.toFloat() }

            val locationResult = LocationResult.create(listOf(location))
            locationCallback.onLocationResult(locationResult)
        } else {
            aisDeviceActive = true
            stopDeviceGPS()
            // Cleared so the first AIS fix is accepted rather than compared with a device fix.
            currentLocation = null
        }
    }

    // Start updating location
    fun start() {
        try { EventBus.getDefault().register(this)
        } catch (e: Exception) { Logger.error(e) }
        startDeviceGPS()
    }

    private fun startDeviceGPS() {
        // Start updating location using FusedLocationProviderClient
        try {
            Logger.log(Logger.Tag.DEBUG, "Location updating start requested")
            if (context == null) {
                Logger.log(Logger.Tag.DEBUG, "Location updating not started, no context")
                return
            }
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Logger.log(Logger.Tag.DEBUG, "Location updating not started, no permission")
                return
            }

            // The builder's 1000 ms interval is replaced by the 500 ms set just below.
            val locationRequest = LocationRequest.Builder(1000)
                .setWaitForAccurateLocation(true)
                .setIntervalMillis(500)
                .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
                .build()

            locationCallback?.let { callback ->
                fusedLocationClient?.requestLocationUpdates(
                    locationRequest,
                    callback,
                    Looper.getMainLooper()
                )
            }

            // A one-shot fix lets observers get a location without waiting for the first periodic
            // update; task.result throws if the task failed, which the inner catch logs.
            fusedLocationClient?.getCurrentLocation(
                CurrentLocationRequest.Builder()
                    .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
                    .build(),
                null
            )?.addOnCompleteListener { task ->
                try {
                    // A null result is dropped by onLocationUpdated, because maxByOrNull then
                    // yields null.
                    onLocationUpdated(listOf(task.result))
                } catch (e: Exception) {
                    Logger.log(Logger.Tag.ERROR, "Failed to get GPS result")
                    Logger.error(Logger.Tag.ERROR, e)
                }
            }?.addOnCanceledListener {
                Logger.log(Logger.Tag.DEBUG, "Location manager: Cancelled location updating")
            }?.addOnFailureListener { e ->
                Logger.log(Logger.Tag.DEBUG, "Location manager: Failed location updating")
                Logger.error(e)
            }

            didStart = true

            Logger.log(Logger.Tag.DEBUG, "Location updating started")
        } catch (e: Exception) {
            Logger.log(Logger.Tag.DEBUG, "Location updating failed with error: ${e.message}")
            Logger.error(e)
        }
    }

    // Stop updating location
    fun stop() {
        EventBus.getDefault().unregister(this)
        // Resetting the smoothing state makes the next start begin from a raw speed instead of
        // blending with an old average.
        speedMovingAverage = 0.0
        lastLocationUpdate = 0
        lastLocationUpdateTS = 0L
        stopDeviceGPS()
        aisDeviceActive = false
        didStart = false

        Logger.log(Logger.Tag.DEBUG, "Location updating stopped")
        handler.removeCallbacksAndMessages(null)
    }

    private fun stopDeviceGPS() {
        locationCallback?.let { callback ->
            fusedLocationClient?.removeLocationUpdates(callback)
        }
    }

    // Restart location updates
    fun restart() {
        stop()
        start()
    }

    // Notify observers with current location info
    private fun informObservers() {
        for (listener in observers) {
            informObserver(listener)
        }
    }

    private fun informObserver(listener: LocationListener) {
        // Nothing is sent until a first fix has been accepted.
        currentLocation?.let { listener.onLocationChanged(it); }
    }

    // Check if location services are available
    fun locationServicesAvailable(): Boolean {
        return  SmartLocation.with(context).location().state().locationServicesEnabled() &&
                SmartLocation.with(context).location().state().isAnyProviderAvailable
    }

    // Handle new location data
    fun onLocationUpdated(locations: List<Location?>) {
        // Filter out bad locations
        val result = locations.filter { isBetterLocation(it, currentLocation) }

        // Pick the most recent of the remaining locations
        val currentLocation = result.maxByOrNull { it?.time ?: 0L }

        // Check if current location is valid
        if (currentLocation == null) return

        if (!isBetterLocation(currentLocation, this.currentLocation)) {
            Logger.log(Logger.Tag.DEBUG, "LocationManager: Bad location")
            return
        }

        // Stored before updateSpeed, which reads this.currentLocation.
        this.currentLocation = currentLocation

        // Update speed and inform observers
        updateSpeed()

        // The accepted Location object itself is changed, so observers see the smoothed speed and
        // not the raw one.
        this.currentLocation?.speed = speedMovingAverage.toFloat()

        informObservers()
    }

    // Determine if a location is better than the current location
    private fun isBetterLocation(location: Location?, currentBestLocation: Location?): Boolean {
        // With no current fix anything is accepted, even null, which onLocationUpdated then drops.
        if (currentBestLocation == null) return true
        if (location == null) return false

        // Check time difference
        val timeDelta = location.time - currentBestLocation.time
        // For example, a fix three minutes newer is accepted at once, and one three minutes older
        // is rejected.
        val isSignificantlyNewer = timeDelta > TWO_MINUTES
        val isSignificantlyOlder = timeDelta < -TWO_MINUTES
        val isNewer = timeDelta > 0

        when {
            isSignificantlyOlder -> return false
            isSignificantlyNewer -> return true
        }

        // Check accuracy
        val accuracyDelta = location.accuracy - currentBestLocation.accuracy
        val isLessAccurate = accuracyDelta > 0
        val isMoreAccurate = accuracyDelta < 0
        // Accuracy is a radius in metres, so a larger value is worse; 200 m is the tolerance for a
        // newer fix from the same provider.
        val isSignificantlyLessAccurate = accuracyDelta > 200
        val isFromSameProvider = location.provider == currentBestLocation.provider

        // Return true if the new location is better
        return when {
            // Example: a fix one second newer with accuracy 30 m against 10 m is less but not much
            // less accurate, so it is accepted only from the same provider.
            isMoreAccurate -> true
            isNewer && !isLessAccurate -> true
            isNewer && !isSignificantlyLessAccurate && isFromSameProvider -> true
            else -> false
        }
    }

    // Update speed moving average
    private fun updateSpeed() {
        val currentLocation = this.currentLocation ?: return

        var newSpeed = 0.0

        // The first sample after start or stop seeds the average.
        if (lastLocationUpdate == 0L)
            newSpeed = currentLocation.speed.toDouble()
        else {
            // A fix older than the last one gives 0 seconds, so a is 1 and the average is left
            // unchanged.
            val timeAgo = (currentLocation.time - lastLocationUpdate).coerceAtLeast(0L)
            val timeAgoSeconds = timeAgo / 1000.0
            // Time constant 5 s: with an average of 5 m/s, a new speed of 3 m/s and 5 s elapsed, a
            // = e^-1 ≈ 0.368 and the result is about 3.74 m/s.
            val a = exp(-timeAgoSeconds * 0.2)
            newSpeed = (a * speedMovingAverage) + ((1 - a) * currentLocation.speed)
        }

        speedMovingAverage = newSpeed
        lastLocationUpdateTS = Date().time
        lastLocationUpdate = currentLocation.time
    }
}
