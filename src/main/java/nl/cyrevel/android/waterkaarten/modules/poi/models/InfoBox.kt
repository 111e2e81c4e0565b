/*
 * Models a map text box as a searchable item with Dutch, German and English text plus optional
 * colours, bold, centring and border width. It has no city, name or relations, is never temporary
 * and reports a fixed type code. Its text follows the app language, and display coordinates can
 * shift its shown position.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models

import android.content.Context
import nl.cyrevel.android.waterkaarten.manager.MapVisibilityManager
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.InfoBoxLite
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.SearchableLite
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.modules.poi.room.ResolveRelationsLevel
import nl.cyrevel.android.waterkaarten.utils.LocalizationService

/**
 * dutch is the only mutable text field; all three texts default to an empty string but may also be
 * null.
 */
data class InfoBox(val id: Long,
                   val lat: Double,
                   val lon: Double,
                   var dutch: String? = "",
                   val german: String? = "",
                   val english: String? = "",
                   val foregroundColor: String?,
                   val backgroundColor: String?,
                   val centerText: Boolean?,
                   val boldText: Boolean?,
                   val borderWidth: Float?,
                   val displayLat: Double?,
                   val displayLon: Double?,
                   val isHidden: Boolean?) : Searchable() {


    /**
     * Reads always return id, and any assigned value is dropped.
     */
    override var searchableID: Long
        get() {
        return id
    }
        set(value) {
            // do nothing
        }


    override fun isTemporary(): Boolean {
        return false
    }

    override fun getCityName(): String {
        return ""
    }

    override fun resolveRelations(poiRoomHelper: PoiRoomHelper, level: ResolveRelationsLevel) {
        // do nothing
    }

    override fun getTypePoi(): Int {
        return 27
    }

    /**
     * Example: language en with english empty returns dutch; any other code, such as fr, uses
     * dutch, or english when dutch is null or empty, so null can still come back.
     */
    override fun getReference(localizationService: LocalizationService): String? {
        val languageCode = localizationService.getLanguage()
        return when(languageCode) {
            "en" -> if (english.isNullOrEmpty()) dutch else english;
            "de" -> if (german.isNullOrEmpty()) dutch else german;
            else -> if (dutch.isNullOrEmpty()) english else dutch;
        }
    }

    /**
     * mode is ignored; a displayLat of 52.1 wins over lat 52.0, and lat is used only when
     * displayLat is null.
     */
    override fun getLatitude(mode: CoordinateMode): Double {
        return displayLat ?: lat
    }

    override fun getLongitude(mode: CoordinateMode): Double {
        return displayLon ?: lon
    }

    override fun getPoiID(): Long {
        return id
    }

    override fun getNameField(localizationService: LocalizationService): String {
        return ""
    }

    override fun getLite(poiRoomHelper: PoiRoomHelper,
                         mapVisibilityManager: MapVisibilityManager,
                         localizationService: LocalizationService,
                         boatData: BoatData?,
                         context: Context
    ): SearchableLite {
        // postProcess runs on the new copy, with this box passed as its source, before the copy is
        // returned.
        val infoBoxLite = InfoBoxLite(id, lat, lon, dutch, german, english, foregroundColor, backgroundColor, centerText, boldText, borderWidth, displayLat, displayLon)
        infoBoxLite.postProcess(poiRoomHelper, mapVisibilityManager, localizationService, context, this)
        return infoBoxLite
    }
}
