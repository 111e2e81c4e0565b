/*
 * Models a named fairway point of type 2, shown from zoom 11 and never clustered or reduced to a
 * dot; its z-index 1005 lies above every z-index the other classes here return.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models.lite

import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData
import org.osmdroid.views.overlay.Marker

class FairwayLite (
    var poi_id : Long,
    var name: String?,
    override var latitude: Double,
    override var longitude: Double) : SearchableLite(
    poi_id, 2, name ?: "", "",
    latitude, longitude,
    BridgeColor.GREEN, null
) {

    override fun shouldCluster(with: Marker) = false

    override fun turnClusterIntoDot(): Boolean {
        return false
    }

    override fun getZ(boatData : BoatData): Int {
        return 1005
    }

    override fun showAtZoomLevel(): Double {
        return 11.0
    }
}
