/*
 * Models a VHF radio call-in point as a lightweight searchable map item that shows as a boxed text
 * label. postProcess must run before render, because it fills the subtitle (a VHF label plus the
 * channel list) and display title that render then draws. For "MAIN_SECTOR" points, postProcess
 * also registers a temporary static label holding the name through PoiRoomHelper. The isImportant
 * flag sets the box colour, text size, z-order and minimum zoom. The remaining overrides turn off
 * clustering and overlap hiding and force the item to be clickable.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models.lite

import android.content.Context
import android.graphics.Color

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.manager.MapVisibilityManager
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData
import nl.cyrevel.android.waterkaarten.modules.osm.view.OSMMarker
import nl.cyrevel.android.waterkaarten.modules.poi.SearchableRenderer
import nl.cyrevel.android.waterkaarten.modules.poi.models.Searchable
import nl.cyrevel.android.waterkaarten.modules.poi.models.StaticMapItem
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.utils.LocalizationService

import org.osmdroid.views.overlay.Marker

class VHFLite(
        var poi_id: Long,
        var name: String?,
        override var latitude: Double,
        override var longitude: Double,
        val radio_call_in_point_type: String?,
        val vhf_channel_list: String
) : SearchableLite(
        poi_id,
        102,
        name ?: "",
        "",
        latitude,
        longitude,
        SearchableLite.BridgeColor.GREEN,
        null,
        102
) {
    /**
     * Both branches pass the same arguments except the colour after Color.WHITE, which is red for
     * main-sector points and black otherwise. Spaces in the subtitle become line breaks, so a
     * channel list of "18 20" puts each channel on its own line.
     */
    override fun render(zoomIndex: Int, zoomLevel: Double, context: Context, marker: OSMMarker): Boolean {
        if (isImportant) {
            SearchableRenderer.createTextInBox(context,
                    subtitle.replace(' ', '\n'),
                    Color.BLACK,
                    context.resources.getDimension(R.dimen.map_item_font_size_small),
                    Color.WHITE,
                    Color.RED,
                    4f,
                    context.resources.getDimensionPixelOffset(R.dimen.map_vhf_item_padding).toFloat(),
                    false,
                    true,
                    null,
                    zoomIndex,
                    marker,
                    textSizeModifier(zoomIndex))
        } else {
            SearchableRenderer.createTextInBox(context,
                    subtitle.replace(' ', '\n'),
                    Color.BLACK,
                    context.resources.getDimension(R.dimen.map_item_font_size_small),
                    Color.WHITE,
                    Color.BLACK,
                    4f,
                    context.resources.getDimensionPixelOffset(R.dimen.map_vhf_item_padding).toFloat(),
                    false,
                    true,
                    null,
                    zoomIndex,
                    marker,
                    textSizeModifier(zoomIndex))
        }

        // Always reports that the marker was rendered.
        return true
    }

    val isImportant: Boolean
        get() {
            // Only an exact "MAIN_SECTOR" match counts, so a null or any other type is treated as
            // not important.
            return radio_call_in_point_type == "MAIN_SECTOR"
        }

    /**
     * Only these four types are hidden; any other value, including null, stays visible.
     */
    override fun shouldBeHidden(): Boolean {
        when (radio_call_in_point_type) {
            "LOCK", "BERTH", "BRIDGE", "NWB_HARBOUR" -> return true
        }
        return false
    }

    override fun textSizeModifier(zoomIndex: Int): Double {
        return if (isImportant) {
            super.textSizeModifier(zoomIndex)
        } else {
            // Non-main points get two thirds of the base size; for example, a base of 1.2 gives
            // 0.8.
            super.textSizeModifier(zoomIndex) / 1.5
        }
    }

    override fun getZ(boatData: BoatData): Int {
        // The z-order depends only on importance and ignores the boat data.
        return if (isImportant) 1000 else 30
    }

    override fun showAtZoomLevel(): Double {
        // Main-sector points appear from zoom 10, while other points need zoom 13.
        return if (isImportant) 10.0 else 13.0
    }

    override fun shouldCluster(with: Marker): Boolean {
        return false
    }

    override fun rendersAsStaticItem(): Boolean {
        return true
    }

    override fun turnClusterIntoDot(): Boolean {
        return false
    }

    override fun canBeHiddenByOverlappingPOI(): Boolean {
        return false
    }

    override fun forceClickable(): Boolean {
        return true
    }

    private fun addNamePOI(poiRoomHelper: PoiRoomHelper) {
        // A point without a name gets no separate label.
        if (name != null) {
            // Leading newlines shift the name label away from the marker position
            val text = "\n".repeat(11) + name

            val staticMapItem = StaticMapItem(
                    1L,
                    null,
                    latitude,
                    longitude,
                    text,
                    StaticMapItem.VHF_DATA,
                    null,
                    null,
                    false)
            staticMapItem.dataAlignment = 3
            // The label is registered together with this point as its second argument.
            poiRoomHelper.addTemporary(staticMapItem, this)
        }
    }

    override fun postProcess(poiRoomHelper: PoiRoomHelper, mapVisibilityManager: MapVisibilityManager, localizationService: LocalizationService, context: Context, searchable: Searchable?) {
        // render draws this subtitle, so rendering before postProcess would show whatever subtitle
        // was set before.
        subtitle = "${context.resources.getString(R.string.vhf)}\n$vhf_channel_list"
        displayTitle = name ?: ""

        if (isImportant) {
            addNamePOI(poiRoomHelper)
        }

        // The base processing runs last, after subtitle, title and label are in place.
        super.postProcess(poiRoomHelper, mapVisibilityManager, localizationService, context, searchable)
    }
}
