/*
 * Models a fuel station as a searchable item of type 23, placed at its display latitude and
 * longitude, each falling back to the raw value when null. It shows from zoom 14 at z-index 40,
 * and postProcess sets its displayed title after the parent's processing.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models.lite

import android.content.Context
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.manager.MapVisibilityManager
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData
import nl.cyrevel.android.waterkaarten.modules.poi.models.Searchable
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.utils.LocalizationService

class FuelStationLite (
    var fuelID : Long,
    var name: String?,
    var gtLat: Double,
    var gtLong: Double,
    var displayLat: Double?,
    var displayLon: Double?) : SearchableLite(
    fuelID, 23, name ?: "", "",
        if (displayLat != null) displayLat!!
        else gtLat,
        if (displayLon != null) displayLon!!
        else gtLong, BridgeColor.GREEN, null
    ) {

    override fun postProcess(poiRoomHelper: PoiRoomHelper, mapVisibilityManager: MapVisibilityManager, localizationService: LocalizationService, context: Context, searchable: Searchable?) {
        super.postProcess(poiRoomHelper, mapVisibilityManager, localizationService, context, searchable)
        super.displayTitle = getName(context)
    }

    override fun getZ(boatData : BoatData): Int {
        return 40
    }

    override fun showAtZoomLevel(): Double {
        return 14.0
    }

    /**
     * A null or blank name is replaced by the bridge_name_unknown string resource, so the title
     * never depends on an empty name field.
     */
    private fun getName(context: Context):String {
        return if (name.isNullOrBlank()) {
            context.getString(R.string.bridge_name_unknown)
        }
        else name!!
    }
}
