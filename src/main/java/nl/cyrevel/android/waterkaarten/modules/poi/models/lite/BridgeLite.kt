/*
 * Map marker for a bridge: type 3 when it can open, 5 otherwise, with a null canOpen counting as
 * closed. After the base postProcess it sets the display title and takes its color from cached
 * boat data and paramMap. It then registers a temporary text item whose label is built from
 * visibility settings and a translation lookup. The same color sets the drawing order, red above
 * orange above the rest. Overlap handling never blocks rendering against facilities.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models.lite

import android.content.Context

import kotlinx.coroutines.runBlocking

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.manager.MapVisibilityManager
import nl.cyrevel.android.waterkaarten.model.VisibilityId
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.bridgeColor
import nl.cyrevel.android.waterkaarten.modules.poi.models.Searchable
import nl.cyrevel.android.waterkaarten.modules.poi.models.StaticMapItem
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.PoiMarker
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.utils.LocalizationService

/**
 * The subtitle falls back from city to fairwayName to an empty string.
 */
class BridgeLite(bridgeID: Long, var name: String?, var city: String?, var fairwayName: String?, var lat: Double, var lng: Double, var canOpen: Boolean?, var markerLabel: String? = null, var paramMap: String? = null): SearchableLite(liteId = bridgeID, type = getType(canOpen ?: false), displayTitle = name ?: "", subtitle = city ?: fairwayName ?: "", latitude = lat, longitude = lng, bridgeColor = SearchableLite.BridgeColor.GREEN, searchable = null) {

    /**
     * A separate mutable copy of the ID; changing it does not change the liteId already passed to
     * the superclass.
     */
    var bridgeID: Long = bridgeID

    companion object {
        /**
         * Alignment codes for the label item; only LEFT is used in this class.
         */
        const val TEXT_ALIGN_TYPE_LEFT = 0
        const val TEXT_ALIGN_TYPE_RIGHT = 1
        const val TEXT_ALIGN_TYPE_TOP = 2
        const val TEXT_ALIGN_TYPE_BOTTOM = 3

        /**
         * For example, getType(true) gives 3 and getType(false) gives 5; both get zoom 10.0 in
         * showAtZoomLevel.
         */
        fun getType(canOpen: Boolean): Int {
            return if (canOpen) 3 else 5
        }
    }

    override fun postProcess(
        poiRoomHelper: PoiRoomHelper,
        visibilityManager: MapVisibilityManager,
        localizationService: LocalizationService,
        context: Context,
        searchable: Searchable?,
    ) {
        // The base processing runs first, then the fields below overwrite what it needs.
        super.postProcess(
            poiRoomHelper,
            visibilityManager,
            localizationService,
            context,
            searchable
        )
        // Replaces the title set at construction, so a null or blank name now shows the
        // unknown-bridge string instead of "".
        displayTitle = getName(context, name) ?: ""
        bridgeColor = BoatData.getCached(context).bridgeColor(paramMap)
        // Runs after the title is set, so the title keeps double spaces while the label uses the
        // cleaned name; each "  " pair is removed entirely, so "A  B" becomes "AB".
        name = name?.replace("  ", "")
        // Called last because it reads the cleaned name and the final latitude and longitude.
        addBridgeTextPOI(poiRoomHelper, visibilityManager, localizationService)
    }

    override fun shouldPreventOverlappingRender(with : SearchableLite?): Boolean {
        // The base result is checked first; this override can only turn a true into false.
        val setting = super.shouldPreventOverlappingRender(with)

        if (!setting) {
            return false
        }

        // return false when colliding with a facility, otherwise true
        return with == null || with !is FacilityLite
    }

    override fun showAtZoomLevel(): Double {
        // Types from getType always take the 10.0 branch; the super value covers any other type.
        return if (type == 3 || type == 5) {
            10.0
        } else {
            super.showAtZoomLevel()
        }
    }

    override fun getZ(boatData: BoatData): Int {
        // Higher z for a stronger color: red 53, orange 52, and 51 for every other color.
        when (boatData.bridgeColor(paramMap)) {
            SearchableLite.BridgeColor.RED -> return 53
            SearchableLite.BridgeColor.ORANGE -> return 52
            else -> return 51
        }
    }

    private fun addBridgeTextPOI(poiRoomHelper: PoiRoomHelper, visibilityManager: MapVisibilityManager, localizationService: LocalizationService) {
        // Adds a temporary text item with the bridge label at the bridge position
        val text = getTextForBridgeDataPOI(poiRoomHelper, localizationService, visibilityManager)
        if (text != null) {
            // Text item with ID 1 at this bridge's own coordinates, aligned to the left of the
            // point.
            val datalistpoi = StaticMapItem(1L, null, latitude, longitude, text, StaticMapItem.BRIDGE_DATA, null, null, false)
            datalistpoi.dataAlignment = TEXT_ALIGN_TYPE_LEFT

            // No item is added when the label text is null.
            poiRoomHelper.addTemporary(datalistpoi, this)
        }
    }

    private fun isMovingBridge(): Boolean
    {
        return canOpen == true
    }

    fun getTextForBridgeDataPOI(poiRoomHelper: PoiRoomHelper, localizationService: LocalizationService, visibilityManager: MapVisibilityManager): String?
    {
        var text: String

        // The name is shown only if visibility 0 is on and the name is non-empty and not the
        // generic "bridge" or "brug".
        val showBridgePOIName = visibilityManager.getVisibility(VisibilityId(0), "static_item") && !name.isNullOrEmpty() && name != "bridge" && name != "brug"
        // Visibility IDs 3000 to 3003 switch each label part on or off; the 3003 value goes to
        // isMoveableBridgeEnabled.
        val showBridgePOIMinMasts = visibilityManager.getVisibility(VisibilityId(3003), "static_item")
        val showBridgePOIMinHeight = visibilityManager.getVisibility(VisibilityId(3002), "static_item")
        val showBridgePOIMinWidth = visibilityManager.getVisibility(VisibilityId(3001), "static_item")
        val showBridgePOIMaxLength = visibilityManager.getVisibility(VisibilityId(3000), "static_item")

        text = PoiMarker.getMarkerLabel(
            localizationService,
            markerLabel,
            showBridgePOIName,
            isLengthEnabled = showBridgePOIMaxLength,
            isMoveableBridgeEnabled = showBridgePOIMinMasts,
            isWidthEnabled = showBridgePOIMinWidth,
            isHeightEnabled = showBridgePOIMinHeight
        )

        // Replace the translation placeholder in the label with the text in the current language
        runBlocking {
            PoiMarker.getTranslationId(text)?.let { translationID ->
                val translation = poiRoomHelper.translationDao.getTranslationById(translationID)
                translation?.let {
                    // English and German have their own columns; every other language falls back
                    // to Dutch.
                    val textName = when (localizationService.getLanguage()) {
                        "en" -> it.en
                        "de" -> it.de
                        else -> it.nl
                    }
                    textName?.let {
                        text = PoiMarker.replaceTranslation(text, it)
                    }
                }
            }
        }

        // An empty label becomes null, so addBridgeTextPOI adds no item.
        return if (text.isNotEmpty()) text else null
    }

    /**
     * Null or blank names, including all-space ones, map to the unknown-bridge resource string.
     */
    private fun getName(context: Context, name: String?): String? {
        return if (name.isNullOrBlank()) {
            context.getString(R.string.bridge_name_unknown)
        } else name
    }
}
