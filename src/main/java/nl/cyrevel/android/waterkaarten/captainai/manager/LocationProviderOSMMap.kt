/*
 * Derives location data from the current map view via mapManagerSupplier.
 */
package nl.cyrevel.android.waterkaarten.captainai.manager

import nl.cyrevel.android.waterkaarten.manager.MapManagerSupplier
import nl.cyrevel.android.waterkaarten.model.GeoPoint

class LocationProviderOSMMap(
    private val mapManagerSupplier: MapManagerSupplier
): LocationProvider {
    override val coordinate: GeoPoint
        get() {
            // Falls back to (0.0, 0.0) when there is no map or no center, so it never returns
            // null.
            return mapManagerSupplier.getMap()?.mapCenter?.let {
                GeoPoint(it.latitude, it.longitude)
            } ?: GeoPoint(0.0, 0.0)
        }

    override val span: Double
        get() {
            // The visible bounding box's diagonal in metres, or 0.0 without a map.
            return mapManagerSupplier.getMap()?.boundingBox?.diagonalLengthInMeters ?: 0.0
        }
}
