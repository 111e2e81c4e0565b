/*
 * Map marker of type 19 for a boating-together entry. General is both title and subtitle, or empty
 * when null. The marker sits at displayLat/displayLon when set, otherwise at gtLat/gtLong, and is
 * drawn at z 40 from zoom 14.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models.lite

import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData

class BoatingTogetherLite(var boatingTogetherID : Long, var gtLat: Double, var gtLong: Double, var general: String? = "", var displayLat: Double?, var displayLon: Double?): SearchableLite(liteId = boatingTogetherID, type = 19, displayTitle = general  ?: "", subtitle = general  ?: "", latitude = displayLat ?: gtLat, longitude = displayLon ?: gtLong, bridgeColor = SearchableLite.BridgeColor.GREEN, searchable = null)
{
    override fun getZ(boatData: BoatData): Int
    {
        return 40
    }

    override fun showAtZoomLevel(): Double
    {
        return 14.0
    }
}
