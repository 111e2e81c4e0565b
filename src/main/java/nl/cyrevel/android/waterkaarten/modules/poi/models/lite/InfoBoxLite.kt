/*
 * Describes a map info box: a static text label that never clusters, draws at a fixed z of 40, and
 * is drawn as coloured text inside a bordered box. Construction seeds the subtitle with the
 * English text. It also sets the position from the display coordinates, falling back to lat and
 * lon when they are missing. postProcess must run before render, because it replaces that subtitle
 * with the text for the current language, which is what render draws.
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
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.utils.LocalizationService

import org.osmdroid.views.overlay.Marker

/**
 * The display coordinates win only for the position passed to the base class; lat and lon
 * themselves keep their raw values.
 */
class InfoBoxLite(
    var id: Long,
    var lat: Double,
    var lon: Double,
    var dutch: String?,
    private var german: String?,
    var english: String?,
    private var foregroundColor: String?,
    private var backgroundColor: String?,
    var centerText: Boolean?,
    var boldText: Boolean?,
    var borderWidth: Float?,
    var displayLat: Double?,
    var displayLon: Double?,
) : SearchableLite(
    liteId = id,
    type = 27,
    displayTitle = "",
    subtitle = english ?: "",
    latitude = displayLat ?: lat,
    longitude = displayLon ?: lon,
    bridgeColor = BridgeColor.GREEN,
    searchable = null) {

    override fun shouldCluster(with: Marker): Boolean {
        return false
    }

    override fun getZ(boatData: BoatData): Int {
        return 40
    }

    override fun isStaticItem(): Boolean {
        return true
    }

    override fun rendersAsStaticItem(): Boolean {
        return true
    }

    override fun postProcess(
        poiRoomHelper: PoiRoomHelper,
        mapVisibilityManager: MapVisibilityManager,
        localizationService: LocalizationService,
        context: Context,
        searchable: Searchable?
    ) {
        super.postProcess(
            poiRoomHelper,
            mapVisibilityManager,
            localizationService,
            context,
            searchable
        )
        // Each language falls back to Dutch when its own text is null or empty, Dutch falls back
        // to English, and a null result becomes an empty string; e.g. language "de" with german ""
        // and dutch "Brug" gives "Brug".
        subtitle = when (localizationService.getLanguage()) {
            "en" -> if (english.isNullOrEmpty()) dutch else english
            "de" -> if (german.isNullOrEmpty()) dutch else german
            else -> if (dutch.isNullOrEmpty()) english else dutch
        } ?: ""
    }

    override fun render(
        zoomIndex: Int,
        zoomLevel: Double,
        context: Context,
        marker: OSMMarker
    ): Boolean {
        val foregroundColor: Int = findForegroundColor()
        val backgroundColor: Int = findBackgroundColor()
        // The foreground colour is used for both the text and the border stroke; a missing border
        // width becomes 10, and missing bold or centre flags become false.
        SearchableRenderer.createTextInBox(
            context = context,
            text = subtitle,
            textColor = foregroundColor,
            textSize = context.resources.getDimension(R.dimen.map_item_font_size),
            backgroundColor = backgroundColor,
            strokeColor = foregroundColor,
            strokeSize = borderWidth ?: 10.0f,
            padding = context.resources.getDimensionPixelOffset(R.dimen.map_vhf_item_padding).toFloat(),
            boldText = boldText ?: false,
            centerText = centerText ?: false,
            cornerRadius = null,
            zoomIndex = zoomIndex,
            marker = marker,
            textSizeModifier = textSizeModifier(zoomIndex),
        )
        return true
    }

    fun findForegroundColor(): Int {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse; a null
        // colour gives 0, which is fully transparent.
        return foregroundColor?.let {
            Color.parseColor(it)
        } ?: 0
    }

    fun findBackgroundColor(): Int {
        // Same rules as the foreground: null gives transparent 0, and an unparsable string throws.
        return backgroundColor?.let {
            Color.parseColor(it)
        } ?: 0
    }
}
