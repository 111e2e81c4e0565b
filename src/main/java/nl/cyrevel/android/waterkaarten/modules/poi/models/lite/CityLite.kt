/*
 * Represents a place from a place-name table as a map label: postProcess picks the subtitle in the
 * app language, render draws that subtitle as a text box, and ranking drives the z-order, the
 * minimum zoom, the bold weight and the text size. postProcess has to run before render, because
 * render draws subtitle as it stands at that moment. Cities never join other clusters and are
 * always clickable.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models.lite

import android.content.Context
import androidx.core.content.ContextCompat
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.manager.MapVisibilityManager
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData
import nl.cyrevel.android.waterkaarten.modules.osm.view.OSMMarker
import nl.cyrevel.android.waterkaarten.modules.poi.SearchableRenderer
import nl.cyrevel.android.waterkaarten.modules.poi.models.Searchable
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.utils.LocalizationService
import nl.cyrevel.android.waterkaarten.utils.Logger
import org.osmdroid.views.overlay.Marker

class CityLite(
    var genonameID : Long,
    var name: String?,
    var nameUTF8: String?,
    var lat: Double,
    var lon: Double,
    var ranking: Int?,
    var nameNL: String?,
    var nameEN: String?,
    var nameDE: String?,
    var featureCode: String?) : SearchableLite(genonameID, 100, nameUTF8 ?: "", name ?: "", lat, lon, null,
    null, 100
) {


    /**
     * Draws subtitle in the city colour at the big font size, bold for larger places and scaled by
     * textSizeModifier; any exception is logged and the method still returns true.
     */
    override fun render(zoomIndex: Int, zoomLevel: Double, context: Context, marker: OSMMarker): Boolean {
        val color = ContextCompat.getColor(context, R.color.city_name)
        try {

            SearchableRenderer.createTextInBox(
                context,
                subtitle,
                color,
                context.resources.getDimension(R.dimen.map_item_font_size_big),
                0,
                color,
                0f,
                context.resources.getDimension(R.dimen.map_vhf_item_padding),
                showBoldText(),
                true, null, zoomIndex, marker, textSizeModifier(zoomIndex)
            )

        } catch (e: Exception) {
            Logger.error(e)
        }

        return true
    }

    override fun getZ(boatData : BoatData): Int {
        // Ranking 9 krijgt de laagste z-index; verder geeft een hogere ranking een hogere z-index.
        if (ranking != null && ranking == 9) return 10
        // Example: ranking 1 gives 40 - 8 = 32, ranking 8 gives 39, a null ranking counts as 0 and
        // gives 31, and rankings above 9 are capped at 9 and give 40.
        return 40 - (9 - minOf(ranking ?: 0, 9))
    }
    override fun postProcess(poiRoomHelper: PoiRoomHelper, mapVisibilityManager: MapVisibilityManager, localizationService: LocalizationService, context: Context, searchable: Searchable?) {
        super.postProcess(poiRoomHelper, mapVisibilityManager, localizationService, context, searchable)
        val lang = localizationService.getLanguage()
        // A localized name is used only when the language matches and that name is non-empty;
        // otherwise the base name is used, or an empty string when it is null.
        subtitle = when {
            lang == "nl" && nameNL?.isNotEmpty() == true -> nameNL!!
            lang == "de" && nameDE?.isNotEmpty() == true -> nameDE!!
            lang == "en" && nameEN?.isNotEmpty() == true -> nameEN!!
            else -> name ?: ""
        }
        // Herinterpreteer de ISO-8859-1 bytes van de naam als UTF-8.
        subtitle = String(subtitle.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8)
    }

    override fun clustersOnlyWithSelf(): Boolean {
        return true
    }

    override fun shouldCluster(with: Marker): Boolean = false

    /**
     * Ranking 1 appears from zoom 6, and each step up to ranking 6 adds one zoom level; ranking 9
     * shows at 14, before rankings 7 and 8; any other or null ranking yields 0.0.
     */
    override fun showAtZoomLevel(): Double {
        return when (ranking) {
            1 -> 6.0
            2 -> 7.0
            3 -> 8.0
            4 -> 9.0
            5 -> 10.0
            6 -> 11.0
            7 -> 14.5
            8 -> 15.0
            9 -> 14.0
            else -> 0.0
        }
    }

    // Plaatsen met featureCode PPLX of een ranking boven 6 gelden als klein.
    fun isSmallTownORDiscricts(): Boolean {
        return featureCode == "PPLX" || (ranking ?: 0) > 6
    }

    override fun showBoldText(): Boolean {
        return !isSmallTownORDiscricts()
    }

    override fun textSizeModifier(zoomIndex: Int): Double {
        // Value hier wordt gebruikt voor: TextSize
        val normalized = when (zoomIndex) {
            0 -> 0.6
            1 -> 0.6
            2 -> 0.4
            3 -> 0.6
            4 -> 0.8
            else -> 1.0
        }
        // Larger places get 0.1 extra: at zoomIndex 2 a ranking 3 city gives 0.5, while a ranking
        // 7 place stays at 0.4.
        return if (isSmallTownORDiscricts()) normalized else normalized + 0.1
    }

    override fun forceClickable(): Boolean {
        return true
    }

    override fun isStaticItem(): Boolean = true

    companion object {
        const val SHOW_FEW_ZOOM = 12
    }
}
