/*
 * Holds a slipway point for the map, placing its marker at displayLat and displayLon where set,
 * with each falling back on its own to lat or lon. After the base postProcess, displayTitle
 * becomes the name, or a localized unknown-name string when the name is null, empty or only
 * whitespace.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models.lite

import android.content.Context

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.manager.MapVisibilityManager
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData
import nl.cyrevel.android.waterkaarten.modules.poi.models.Searchable
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.utils.LocalizationService

class SlipwayLite(
    var id: Long,
    var name: String?,
    var lat: Double,
    var lon: Double,
    var displayLat: Double?,
    var displayLon: Double?
) :
    SearchableLite(
        id,
        28,
        name ?: "",
        "",
        displayLat ?: lat,
        displayLon ?: lon,
        SearchableLite.BridgeColor.GREEN,
        null
    ) {
    override fun postProcess(
        poiRoomHelper: PoiRoomHelper,
        mapVisibilityManager: MapVisibilityManager,
        localizationService: LocalizationService,
        context: Context,
        searchable: Searchable?
    ) {
        // The title is assigned after the base call, so it is what remains whatever the base call
        // set.
        super.postProcess(poiRoomHelper, mapVisibilityManager, localizationService, context, searchable)
        displayTitle = getName(context, name)
    }

    private fun getName(context: Context, name: String?): String = if (name.isNullOrBlank()) {
        context.getString(R.string.bridge_name_unknown)
    } else {
        name
    }

    override fun getZ(boatData: BoatData): Int = 40

    override fun showAtZoomLevel(): Double {
        return 14.0
    }
}
