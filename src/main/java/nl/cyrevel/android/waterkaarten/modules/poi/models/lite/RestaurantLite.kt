/*
 * Restaurant POI that gives the base its display coordinates when they are set, falling back
 * separately to lat and lon for each axis, and shows only from zoom 14.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models.lite

import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData
import nl.cyrevel.android.waterkaarten.modules.osm.view.OSMMarker

import org.osmdroid.views.overlay.Marker

class RestaurantLite(
    var id: Long,
    var name: String?,
    var lat: Double,
    var lon: Double,
    var displayLat: Double?,
    var displayLon: Double?,
) : SearchableLite(
    id,
    29,
    name ?: "",
    "",
    displayLat ?: lat,
    displayLon ?: lon,
    BridgeColor.GREEN,
    null
) {

    override fun shouldCluster(with: Marker): Boolean {
        // Only an OSMMarker whose searchable is another RestaurantLite clusters with this one;
        // every other marker returns false.
        return if (with is OSMMarker) when (with.searchable) {
            is RestaurantLite -> true
            else -> false
        } else {
            false
        }
    }

    override fun getZ(boatData: BoatData): Int {
        return 0
    }

    override fun showAtZoomLevel(): Double {
        return 14.00
    }

}
