/*
 * Map marker for a boating message. It passes its coordinates and address to SearchableLite as
 * type 18, with a green bridge color, the optional BoatingMessage as searchable, and an empty
 * title when the name is null. It appears from zoom 10.5, sits at z -999, never clusters, cannot
 * be hidden by overlapping POIs and never blocks overlapping rendering.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models.lite

import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData
import nl.cyrevel.android.waterkaarten.modules.poi.models.BoatingMessage

import org.osmdroid.views.overlay.Marker

class BoatingMessageLite(messageID: Long, var name: String?, val gtLat: Double, val gtLong: Double, address: String, boatingMessage : BoatingMessage? = null): SearchableLite(liteId = messageID, type = 18, displayTitle = name ?: "", subtitle = address, latitude = gtLat, longitude = gtLong, bridgeColor = SearchableLite.BridgeColor.GREEN, searchable = boatingMessage)
{
    override fun showAtZoomLevel(): Double
    {
        return 10.5
    }


    override fun getZ(boatData: BoatData): Int
    {
        return -999
    }

    override fun shouldCluster(with: Marker): Boolean
    {
        return false
    }

    override fun canBeHiddenByOverlappingPOI(): Boolean
    {
        return false
    }

    override fun shouldPreventOverlappingRender(with: SearchableLite?): Boolean
    {
        return false
    }


}
