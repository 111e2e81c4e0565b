/*
 * Lock point on the map, shown from zoom 10 at z 50. Its postProcess fills in a display title and
 * then adds a temporary bridge-data text item at the lock's position. PoiMarker builds that text
 * from the marker label and the visibility switches for name, height, length, depth and width. Any
 * translation id found in the label is then looked up in the translation table and replaced with
 * the text for the current language. The whole chain runs inside postProcess, so the database
 * lookup happens synchronously there.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models.lite

import android.content.Context

import kotlinx.coroutines.runBlocking

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.manager.MapVisibilityManager
import nl.cyrevel.android.waterkaarten.model.VisibilityId
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData
import nl.cyrevel.android.waterkaarten.modules.poi.models.Searchable
import nl.cyrevel.android.waterkaarten.modules.poi.models.StaticMapItem
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.PoiMarker
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.utils.LocalizationService

class LocksLite(
    var lockID: Long,
    var name: String?,
    var city: String?,
    var fairwayName: String?,
    var lat: Double,
    var lng: Double,
    var markerLabel: String? = null,
    var translationId: Int? = null

) : SearchableLite(
    liteId = lockID,
    type = 4,
    displayTitle = name ?: "",
    subtitle = city ?: fairwayName ?: "",
    latitude = lat,
    longitude = lng,
    bridgeColor = BridgeColor.GREEN,
    searchable = null
) {

    override fun showAtZoomLevel(): Double {
        // type is 4 as constructed, which gives zoom 10; any other value defers to the base class.
        return if (type == 4) {
            10.0
        } else {
            super.showAtZoomLevel()
        }
    }

    override fun getZ(boatData: BoatData): Int {
        return 50
    }

    override fun shouldPreventOverlappingRender(with: SearchableLite?): Boolean {
        // Overlap is prevented only when the base class asks for it and the other item is not a
        // FacilityLite, so locks may overlap facilities.
        if (!super.shouldPreventOverlappingRender(with)) {
            return false
        }
        return with == null || with !is FacilityLite
    }

    override fun postProcess(
        poiRoomHelper: PoiRoomHelper,
        visibilityManager: MapVisibilityManager,
        localizationService: LocalizationService,
        context: Context,
        searchable: Searchable?
    ) {
        super.postProcess(poiRoomHelper, visibilityManager, localizationService, context, searchable)
        // The title is taken from the name before the double-space stripping below, and a null or
        // blank name becomes the unknown-bridge string resource.
        displayTitle = getName(context, name)
        // strip double spaces from the stored name
        name = name?.replace("  ", "")

        // Runs after the name is stripped, so the name checks in getTextForBridgeDataPOI see the
        // stripped value.
        addBridgeTextPOI(
            poiRoomHelper = poiRoomHelper,
            visibilityManager = visibilityManager,
            localizationService = localizationService
        )
    }

    private fun getName(context: Context, name: String?): String {
        return if (name.isNullOrBlank()) {
            context.getString(R.string.bridge_name_unknown)
        } else name
    }

    private fun addBridgeTextPOI(
        poiRoomHelper: PoiRoomHelper,
        visibilityManager: MapVisibilityManager,
        localizationService: LocalizationService
    ) {

        getTextForBridgeDataPOI(poiRoomHelper, localizationService, visibilityManager)?.let {
            // Nothing is added when the label text is null. Otherwise a left-aligned bridge-data
            // item at this lock's own latitude and longitude is passed to addTemporary together
            // with this lock.
            poiRoomHelper.addTemporary(
                StaticMapItem(
                    1L,
                    null,
                    latitude,
                    longitude,
                    it,
                    StaticMapItem.BRIDGE_DATA,
                    null,
                    null,
                    false
                ).apply {
                    dataAlignment = BridgeLite.TEXT_ALIGN_TYPE_LEFT
                },
                this
            )
        }
    }

    fun getTextForBridgeDataPOI(
        poiRoomHelper: PoiRoomHelper,
        localizationService: LocalizationService,
        visibilityManager: MapVisibilityManager
    ): String? {

        // The name is included only when its visibility switch is on and the name is non-empty and
        // not literally "bridge" or "brug"; the other four parts each follow their own visibility
        // id.
        var markerLabelText: String = PoiMarker.getMarkerLabel(
            localizationService = localizationService,
            inputLabel = markerLabel,
            isNameEnabled = visibilityManager.getVisibility(
                VisibilityId(0),
                "static_item"
            ) && !name.isNullOrEmpty() && name != "bridge" && name != "brug",
            isHeightEnabled = visibilityManager.getVisibility(
                VisibilityId(3003),
                "static_item"
            ),
            isLengthEnabled = visibilityManager.getVisibility(
                VisibilityId(3002),
                "static_item"
            ),
            isDepthEnabled = visibilityManager.getVisibility(
                VisibilityId(3001),
                "static_item"
            ),
            isWidthEnabled = visibilityManager.getVisibility(
                VisibilityId(3000),
                "static_item"
            )
        )

        // runBlocking blocks the calling thread until the translation lookup finishes, since this
        // method is not a suspend function.
        runBlocking {
            PoiMarker.getTranslationId(markerLabelText)?.let {
                // Languages other than en and de use the Dutch text; a null translation for the
                // chosen language leaves the label unchanged.
                poiRoomHelper.translationDao.getTranslationById(it)?.let { translation ->
                    val translatedText: String? = when (localizationService.getLanguage()) {
                        "en" -> translation.en
                        "de" -> translation.de
                        else -> translation.nl // default is NL
                    }

                    translatedText?.let {
                        markerLabelText = PoiMarker.replaceTranslation(markerLabelText, it)
                    }
                }
            }
        }

        // An empty label becomes null, which makes addBridgeTextPOI skip adding the item.
        return markerLabelText.takeIf { it.isNotEmpty() }
    }
}
