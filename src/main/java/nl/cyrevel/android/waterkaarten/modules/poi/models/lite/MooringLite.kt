/*
 * Lite map entry for a mooring that adds mooring attributes to SearchableLite and controls how the
 * mooring appears on the map. After the base postProcess, it attaches a temporary text item built
 * from the label, which can be translated through the Room translation table. It may also replace
 * subtype and legendId with a type read from the params string. render and showAtZoomLevel read
 * subtype to pick a zoom-indexed icon and a minimum zoom, so the params-derived type only takes
 * effect once postProcess has run.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models.lite

import android.content.Context
import android.graphics.drawable.Drawable

import kotlinx.coroutines.runBlocking

import nl.cyrevel.android.waterkaarten.manager.MapVisibilityManager
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData
import nl.cyrevel.android.waterkaarten.modules.osm.view.OSMMarker
import nl.cyrevel.android.waterkaarten.modules.poi.models.Searchable
import nl.cyrevel.android.waterkaarten.modules.poi.models.StaticMapItem
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.PoiMarker
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.utils.LocalizationService
import nl.cyrevel.android.waterkaarten.utils.Logger

import org.osmdroid.views.overlay.Marker

/**
 * A null label reaches the base as an empty string, but addMooringTextPOI checks the nullable
 * label itself, so no text item is created for it.
 */
class MooringLite(
    var id: Long,
    var label: String?,
    var lat: Double,
    var lng: Double,
    val lengthMeter: Int?,
    val isCommercialShipping: Boolean?,
    val hasShoreConnection: Boolean?,
    val hasWasteContainer: Boolean?,
    val hasCampsite: Boolean?,
    val numberOfBollard: Int?,
    val note: String?,
    val params: String?,
) : SearchableLite(
    id,
    24,
    label ?: "",
    "",
    lat,
    lng,
    BridgeColor.GREEN,
    null,
    31,
    31,
) {

    override fun postProcess(
        poiRoomHelper: PoiRoomHelper,
        visibilityManager: MapVisibilityManager,
        localizationService: LocalizationService,
        context: Context,
        searchable: Searchable?
    ) {
        // The base processing runs first so that the params-based subtype below overrides whatever
        // it sets.
        super.postProcess(poiRoomHelper, visibilityManager, localizationService, context, searchable)

        addMooringTextPOI(poiRoomHelper, localizationService)

        // When params is null or holds no type, subtype and legendId keep the values set by the
        // base.
        this.params?.let { paramstr ->
            val params = PoiMarker.parseParamMap(paramstr)
            PoiMarker.getType(params)?.let { type ->
                val staticType = paramTypeToStaticType(type)
                subtype = staticType
                legendId = staticType
            }
        }
    }

    override fun render(zoomIndex: Int, zoomLevel: Double, context: Context, marker: OSMMarker): Boolean {
        // Only markers with an empty subtitle get an icon here and report true; otherwise this
        // returns false and leaves the marker untouched.
        if (subtitle.isEmpty()) {
            (StaticMapItem.imageMap[subtype] as ArrayList<Drawable?>?)?.apply {
                marker.icon = get(zoomIndex)
            } ?: let {
                Logger.log(Logger.Tag.ERROR, "Failed to fetch marker icon for $subtype ; $type")
            }
            return true
        }
        return false
    }

    override fun showAtZoomLevel(): Double {
        return when {
            subtype != null -> {
                val intVal: Int = subtype!!
                // Check order settles overlaps: an id in both onLevel16 and onLevel12 yields 16.0,
                // and a non-empty subtitle only matters when the id is in none of the three sets.
                when {
                    StaticMapItem.onLevel16.contains(intVal) -> 16.0	    // Only show from the highest level.
                    StaticMapItem.notOnLowDetail.contains(intVal) -> 14.0
                    StaticMapItem.onLevel12.contains(intVal) -> 12.0
                    subtitle.isNotEmpty() -> 12.0
                    else -> super.showAtZoomLevel()
                }
            }
            else -> super.showAtZoomLevel()
        }
    }

    private fun addMooringTextPOI(poiRoomHelper: PoiRoomHelper, localizationService: LocalizationService) {
        label?.let {
            var content: String = PoiMarker.getMarkerLabel(localizationService, label!!)

            // runBlocking holds the calling thread until the DAO lookup finishes, so content is
            // final before the indentation below.
            runBlocking {
                PoiMarker.getTranslationId(content)?.let { translationId ->
                    poiRoomHelper.translationDao.getTranslationById(translationId)?.let { translation ->
                        val translatedString = when (localizationService.getLanguage()) {
                            "en" -> translation.en
                            "de" -> translation.de
                            else -> translation.nl
                        }
                        translatedString?.let {
                            content = PoiMarker.replaceTranslation(content, translatedString)
                        }
                    }
                }
            }

            // tekst laten inspringen
            content = "        $content"
            // en ook bij eerste regel na een newline (indien meer regels)
            content = content.replace("\n\n\n\n", "\n\n\n\n        ")

            // The text item uses this POI's coordinates and is handed to addTemporary together
            // with this mooring.
            val staticMapItem = StaticMapItem(1, null, this.latitude, this.longitude, content, StaticMapItem.MOORING_DATA, null, null, false)
            staticMapItem.dataAlignment = 1
            poiRoomHelper.addTemporary(staticMapItem, this)
        }
    }

    private fun paramTypeToStaticType(type: String): Int {
        return when (type) {
            "BUOY" -> 70
            "COMMERCIAL" -> 40
            else -> 31 // default
        }
    }

    override fun getZ(boatData: BoatData): Int {
        return 10
    }

    override fun isStaticItem(): Boolean {
        return true
    }

    /**
     * Clusters with any marker, whereas RestaurantLite only clusters with other restaurants.
     */
    override fun shouldCluster(with: Marker): Boolean {
        return true
    }

}
