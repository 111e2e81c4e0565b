/*
 * Lighthouse point on the map, titled by its name or an empty string. It never clusters or turns
 * into a dot, draws at z 1005 and is shown from zoom level 11.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models.lite

import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData

import org.osmdroid.views.overlay.Marker

class LightHouseLite(
    var poi_id: Long,
    var name: String?,
    override var latitude: Double,
    override var longitude: Double
) : SearchableLite(
    liteId = poi_id,
    type = 101,
    displayTitle = name ?: "",
    subtitle = "",
    latitude = latitude,
    longitude = longitude,
    bridgeColor = BridgeColor.GREEN,
    searchable = null) {

    override fun shouldCluster(with: Marker): Boolean {
        return false
    }

    override fun getZ(boatData: BoatData): Int {
        // This is far above the 40 and 50 used by info boxes and locks, so lighthouses draw on top
        // of them.
        return 1005
    }

    override fun turnClusterIntoDot(): Boolean {
        return false
    }

    override fun showAtZoomLevel(): Double {
        return 11.0
    }

}
