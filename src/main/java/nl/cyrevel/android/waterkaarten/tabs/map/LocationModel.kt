/*
 * Lets map code read the last known position and register plain Location callbacks with
 * LocationManager. Each callback is wrapped in a LocationListener adapter that is remembered so
 * that it can be removed later.
 */
package nl.cyrevel.android.waterkaarten.tabs.map

import android.location.Location
import android.location.LocationListener
import nl.cyrevel.android.waterkaarten.manager.LocationManager

class LocationModel(private val locationManager: LocationManager) {

    class Listener(val updates: (Location) -> Unit) : LocationListener {
        override fun onLocationChanged(location: Location) {
            updates(location)
        }
    }

    val lastLocation: Location? get() = locationManager.currentLocation

    /**
     * Keyed by the callback object, so unsubscribe only works when it is handed the same function
     * instance that was passed to subscribe.
     */
    private val listeners = mutableMapOf<(Location) -> Unit, LocationListener>()

    fun subscribe(updates: (Location) -> Unit) {
        listeners[updates] = Listener(updates)
        listeners[updates]?.let { locationListener ->
            locationManager.addObserver(locationListener)
        }
    }

    fun unsubscribe(updates: (Location) -> Unit) {
        if (listeners.containsKey(updates)) {
            listeners[updates]?.let { locationManager.removeObserver(it) }
            listeners.remove(updates)
        }
    }
}
