/*
 * Provides the user's own location, and provides no span.
 */
package nl.cyrevel.android.waterkaarten.captainai.manager

import nl.cyrevel.android.waterkaarten.captainai.controller.AisDefines
import nl.cyrevel.android.waterkaarten.manager.LocationManager
import nl.cyrevel.android.waterkaarten.model.GeoPoint

class LocationProviderUser(
    private val locationManager: LocationManager
): LocationProvider {
    override val span: Double?
        get() = null

    override val coordinate: GeoPoint?
        get() {
            return locationManager.currentLocation?.let {
                // Fixes whose accuracy value exceeds MAXIMUM_HORIZONTAL_ACCURACY yield null. A fix
                // exactly at the limit is still used.
                if (it.accuracy > AisDefines.MAXIMUM_HORIZONTAL_ACCURACY) null else GeoPoint(it.latitude, it.longitude)
            }
        }
}
