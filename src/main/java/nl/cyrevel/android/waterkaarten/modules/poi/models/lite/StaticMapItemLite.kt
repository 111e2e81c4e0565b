/*
 * Represents a static map item whose subtype decides how it is drawn, from which zoom level it
 * shows, its stacking value, clustering and whether it is hidden. postProcess cleans the text per
 * subtype and copies it into subtitle, which render then reads: an empty subtitle selects a
 * per-zoom icon, a non-empty one selects a text label drawn by SearchableRenderer. shouldBeHidden
 * is true for subtypes 5, 49 and 61, for every subtype marked in bakedItems and for a null
 * subtype.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models.lite

import android.content.Context

import androidx.core.content.ContextCompat

import kotlin.math.abs

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.manager.MapVisibilityManager
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData
import nl.cyrevel.android.waterkaarten.modules.osm.view.OSMMarker
import nl.cyrevel.android.waterkaarten.modules.poi.SearchableRenderer
import nl.cyrevel.android.waterkaarten.modules.poi.models.Searchable
import nl.cyrevel.android.waterkaarten.modules.poi.models.StaticMapItem
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.utils.LocalizationService
import nl.cyrevel.android.waterkaarten.utils.Logger

import org.osmdroid.views.overlay.Marker

class StaticMapItemLite(
    var id: Long,
    var name: String?,
    var lat: Double,
    var lon: Double,
    var text: String?,
    private var itemType: Int,
    var displayLat: Double?,
    var displayLon: Double?
) :
    SearchableLite(
        id,
        24,
        name ?: "",
        text ?: "",
        displayLat ?: lat,
        displayLon ?: lon,
        SearchableLite.BridgeColor.GREEN,
        null,
        itemType,
        StaticMapItem.getLegendId(itemType)
    ) {

    override fun render(zoomIndex: Int, zoomLevel: Double, context: Context, marker: OSMMarker): Boolean {
        // With no subtitle the icon comes from StaticMapItem.imageMap indexed by zoom index; true
        // is returned even when the subtype has no entry, and the miss is only logged.
        if (subtitle.isEmpty()) {
            // Show custom icon
            StaticMapItem.imageMap[subtype]?.let {
                marker.icon = it[zoomIndex]
            } ?: Logger.log(Logger.Tag.ERROR, "Failed to fetch marker icon for $subtype ; $type")
            return true
        }
        // A non-empty subtitle on any subtype not listed here makes render return false.
        when (subtype) {
            2 -> SearchableRenderer.createDepthText(subtitle, zoomIndex, marker, context)
            52,
            53,
            68,
            76,
            78 -> {
                // These data labels are drawn only from zoom index 3 up; lower indexes still
                // return true without touching the icon.
                if (zoomIndex >= 3) {
                    SearchableRenderer.createDataText(subtype, subtitle, zoomIndex, marker, context)
                }
            }
            54,
            55 -> SearchableRenderer.createKilometerMark(subtitle, zoomIndex, marker, context)
            // Subtitle holds two comma-separated numbers, low water first, then high water; e.g.
            // "-0.4,0.3" shows GHW = NAP + 0.3 and GLW = NAP - 0.4.
            46 -> {
                subtitle.split(",").let { split ->
                    val wl = split[0].toDouble()
                    val hw = split[1].toDouble()
                    val wlText =
                        "GHW = NAP ${(if (hw >= 0.0) "+" else "-")} ${abs(hw)}\nGLW = NAP ${(if (wl >= 0.0) "+" else "-")} ${abs(wl)}"
                    val color = ContextCompat.getColor(context, R.color.water_item_text_color)
                    SearchableRenderer.createTextInBox(
                        context = context,
                        text = wlText,
                        textColor = color,
                        textSize = context.resources.getDimension(R.dimen.map_item_font_size_big),
                        backgroundColor = 0,
                        strokeColor = color,
                        strokeSize = 8f,
                        padding = context.resources.getDimension(R.dimen.map_vhf_item_padding),
                        boldText = false,
                        centerText = false,
                        cornerRadius = null,
                        zoomIndex = zoomIndex,
                        marker = marker,
                        textSizeModifier = textSizeModifier(zoomIndex)
                    )
                    return true
                }
            }
            else -> return false
        }
        return true
    }

    override fun showAtZoomLevel(): Double {
        // The checks run in order, so onLevel16 wins over notOnLowDetail and onLevel12; a subtype
        // in none of them shows from 12 only when it has a subtitle, otherwise the base level
        // applies.
        subtype?.let {
            if (StaticMapItem.onLevel16.contains(it)) {
                return 16.0
            } else if (StaticMapItem.notOnLowDetail.contains(it)) {
                return 14.0
            } else if (!StaticMapItem.onLevel12.contains(it) && subtitle.isEmpty()) {
                return super.showAtZoomLevel()
            }
            return 12.0
        }
        return super.showAtZoomLevel()

    }

    override fun shouldCluster(with: Marker): Boolean {
        subtype?.let {
            // Clusters unless dontClusterTypes flags the subtype; a null subtype always clusters.
            return !StaticMapItem.dontClusterTypes[it]
        }
        return true
    }

    override fun shouldBeHidden(): Boolean {
        return subtype in listOf(5, 61) || isBakedInMap() || subtype == 49
    }

    override fun getZ(boatData: BoatData): Int = when (subtype) {
        23 -> 0
        52,
        53,
        68 -> 20
        76 -> 40
        else -> 10
    }

    override fun postProcess(
        poiRoomHelper: PoiRoomHelper,
        mapVisibilityManager: MapVisibilityManager,
        localizationService: LocalizationService,
        context: Context,
        searchable: Searchable?
    ) {
        super.postProcess(poiRoomHelper, mapVisibilityManager, localizationService, context, searchable)
        // Subtitle is rebuilt from text only when subtype is set; otherwise the base step's result
        // stands.
        subtype?.let {
            if (it == 5 || it == 61) {
                // Moving these to 0,0 goes with shouldBeHidden, which also hides subtypes 5 and
                // 61.
                latitude = 0.0
                longitude = 0.0
            }
            if (it == 46 && text == null) {
                // Default to zero levels when no text is set
                text = "0,0"
            }
            // For subtypes 49, 50, 51 and 60 only whole-number text is kept: "12" stays, but "1.5"
            // or "abc" becomes null, which leaves subtitle empty so render uses the icon.
            if (it == 60 || it in listOf(49, 50, 51)) {
                val tryGetInt = text?.toIntOrNull()
                if (tryGetInt == null) {
                    text = null
                }
            }
            subtitle = text ?: ""
        }
    }

    override fun canBeHiddenByOverlappingPOI(): Boolean {
        // Subtypes 54 and 55, which render draws as kilometre marks, are never hidden by an
        // overlapping point.
        return if (subtype == 55 || subtype == 54) false else super.canBeHiddenByOverlappingPOI()
    }

    /**
     * A subtype missing from bakedItems counts as not baked, while a null subtype counts as baked,
     * which also makes shouldBeHidden true.
     */
    fun isBakedInMap(): Boolean = subtype?.let { bakedItems[it] ?: false } ?: true

    override fun isStaticItem(): Boolean {
        return true
    }

    companion object {
        /**
         * Every entry is true, so being listed alone decides; any other subtype falls to the false
         * default in isBakedInMap.
         */
        val bakedItems: Map<Int, Boolean> = mapOf(
            32 to true,
            1 to true,
            3 to true,
            35 to true,
            7 to true,
            8 to true,
            9 to true,
            10 to true,
            11 to true,
            12 to true,
            13 to true,
            14 to true,
            15 to true,
            16 to true,
            17 to true,
            21 to true,
            22 to true,
            23 to true,
            24 to true,
            27 to true,
            29 to true,
            30 to true,
            33 to true
        )
    }
}
