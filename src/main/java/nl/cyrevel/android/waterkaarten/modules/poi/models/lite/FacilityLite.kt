/*
 * Models a facility such as a harbour or service point as a searchable map item whose type is
 * derived from its name, position, ten category fields, recommendation, berth field and fuel
 * flags. Display coordinates, when present, replace the raw ones both for deriving the type and
 * for placing the item. postProcess sets the title and, for recommended facilities, adds a
 * temporary labelled map item through PoiRoomHelper.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models.lite

import android.content.Context
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.manager.MapVisibilityManager
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData
import nl.cyrevel.android.waterkaarten.modules.poi.models.Facility
import nl.cyrevel.android.waterkaarten.modules.poi.models.Searchable
import nl.cyrevel.android.waterkaarten.modules.poi.models.StaticMapItem
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.utils.LocalizationService

/**
 * The fuel flag passed to getFacilityType is true when any of diesel, euro or super equals "j";
 * the second text falls back from woonplaats to ligging_jachthaven to an empty string.
 */
class FacilityLite (
    var facilityID : Long,
    var name: String?,
    var woonplaats: String?,
    var gtLat: Double,
    var gtLong: Double,
    var displayLat: Double?,
    var displayLon: Double?,
    val cat_1 : String?,
    val cat_2 : String?,
    val cat_3 : String?,
    val cat_4 : String?,
    val cat_5 : String?,
    val cat_6 : String?,
    val cat_7 : String?,
    val cat_8 : String?,
    val cat_9 : String?,
    val cat_10 : String?,
    var ligging_jachthaven: String?,
    var recommended : Boolean,
    var passantenligplaatsen: String?,
    val o_brandstof_diesel: String?,
    val o_brandstof_euro: String?,
    val o_brandstof_super: String?) : SearchableLite(
    facilityID, Facility.getFacilityType(name ?: "",
        if (displayLat != null) displayLat!!
        else gtLat,
        if (displayLon != null) displayLon!!
        else gtLong, cat_1, cat_2, cat_3, cat_4, cat_5, cat_6, cat_7, cat_8, cat_9, cat_10, recommended, passantenligplaatsen, o_brandstof_diesel == "j" || o_brandstof_super == "j" || o_brandstof_euro == "j"
    ), name ?: "", woonplaats ?: ligging_jachthaven ?: "",
    if (displayLat != null) displayLat!!
    else gtLat,
    if (displayLon != null) displayLon!!
    else gtLong,
    BridgeColor.GREEN, null
) {

    var recommendedText: String = ""
    /**
     * Stays -1, and recommendedText stays empty, unless postProcess runs for a recommended
     * facility.
     */
    var recommendedColor: Int = -1

    /**
     * Can only narrow the parent's decision: bridges and locks never block a facility, while a
     * null neighbour keeps the parent's true.
     */
    override fun shouldPreventOverlappingRender(with : SearchableLite?): Boolean {
        val result = super.shouldPreventOverlappingRender(with);
        if (!result) return false
        if (with == null) return true
        return !(with is BridgeLite || with is LocksLite)
    }

    /**
     * Types 0, 10 to 16 and 30 get z-index 30; every other type, for example 20, gets 40.
     */
    override fun getZ(boatData : BoatData): Int {
        return if (type == 10 ||
            type == 13 ||
            type == 14 ||
            type == 11 ||
            type == 12 ||
            type == 13 ||
            type == 15 ||
            type == 16 ||
            type == 0 ||
            type == 30
        ) 30 else 40
    }

    override fun postProcess(poiRoomHelper : PoiRoomHelper, mapVisibilityManager: MapVisibilityManager, localizationService: LocalizationService, context: Context, searchable: Searchable?) {
        super.postProcess(poiRoomHelper, mapVisibilityManager, localizationService, context, searchable)
        if (recommended) {
            recommendedText = context.getString(R.string.recommended)
            recommendedColor = context.getColor(R.color.tangerine)
            // The label puts the name and the recommended text four line breaks apart, each
            // indented by six spaces, at the display position or the inherited one.
            val markerDatabaseEntry = StaticMapItem(1L, null,
                displayLat ?: latitude,
                displayLon ?: longitude,"      "+ getName(context) + "\n\n\n\n      ${recommendedText}", StaticMapItem.FACILITY_DATA, null, null, false)
            poiRoomHelper.addTemporary(markerDatabaseEntry, this)
        }

        super.displayTitle = getName(context)
    }

    override fun showAtZoomLevel(): Double {
        return 14.0
    }

    private fun getName(context: Context):String {
        return if (name.isNullOrBlank()) {
            context.getString(R.string.bridge_name_unknown)
        }
        else name!!
    }
}
