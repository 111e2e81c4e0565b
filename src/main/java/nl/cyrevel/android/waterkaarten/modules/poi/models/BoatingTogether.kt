/*
 * A map point for a boating-together junction that also supplies its own detail-screen content.
 * Its position prefers the display coordinates and falls back to the gt coordinates. Its name
 * starts as `general` and is replaced by a localized string once resolveRelations runs. Clicking
 * its marker selects and restyles the area-type-8 polygons whose name lists this indexName, clears
 * the selection on others, and zooms to the first match. getLite builds a smaller copy and
 * post-processes it with this object; most detail sections are null, leaving the header, accessory
 * and message.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models

import android.content.Context

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.manager.MapManagerSupplier
import nl.cyrevel.android.waterkaarten.manager.MapVisibilityManager
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.AccessoryModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.ConnectedChannel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.DetailsModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.FacilitiesModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.HeaderModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Icon
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.InformationModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.MessagesModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PhotosModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PoiDetailContent
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.ReviewsModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Text
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.TimesModel
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.BoatingTogetherLite
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.SearchableLite
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.Bridge
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.BridgeOpening
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.LockChamber
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.modules.poi.room.ResolveRelationsLevel
import nl.cyrevel.android.waterkaarten.utils.LocalizationService

import org.osmdroid.views.MapView

data class BoatingTogether(
    val boatingTogetherID: Long,
    val gtLat: Double,
    val gtLong: Double,
    var general: String? = "",
    val indexName: String,
    val displayLat: Double?,
    val displayLon: Double?,
    val isHidden: Boolean?
) : Searchable(), PoiDetailContent {

    /**
     * Copied from general only at construction, so later changes to general do not reach it;
     * resolveRelations overwrites it.
     */
    var name: String? = general

    /**
     * The setter discards its value, so the ID always equals boatingTogetherID.
     */
    override var searchableID: Long
        get() = boatingTogetherID
        set(value) {
            // we can't set the ID
        }

    override fun getCityName(): String? = name

    override fun getReference(localizationService: LocalizationService): String? = name

    /**
     * The mode is ignored; displayLat wins whenever it is non-null, and the same holds for the
     * longitude.
     */
    override fun getLatitude(mode: CoordinateMode) = displayLat ?: gtLat

    override fun getLongitude(mode: CoordinateMode) = displayLon ?: gtLong


    override fun resolveRelations(poiRoomHelper: PoiRoomHelper, level: ResolveRelationsLevel) {
        // The level is unused and every instance gets the same resource string, which getCityName,
        // getReference and getNameField then return.
        name = poiRoomHelper.context.resources.getString(R.string.preferences_varendoejesamen)
    }

    override fun getPoiID() = boatingTogetherID

    override fun getNameField(localizationService: LocalizationService) = name

    override val shouldUseNewPhotoReviewApi: Boolean get() = false

    /**
     * Dots in indexName become hyphens, so an indexName of 12.3 gives a path ending in
     * knooppunt-12-3.
     */
    private val website get() = "https://www.varendoejesamen.nl/kenniscentrum/artikel/knooppunt-${indexName.replace(".", "-")}"

    override fun onMarkerClicked(mapView: MapView, poiRoomHelper: PoiRoomHelper, mapManager: MapManagerSupplier) {
        val context = mapView.context
        // Without a context, no polygon is selected or restyled and no zoom happens.
        context ?: return

        // Area type 8 holds the boating-together polygons; their name lists the index names they belong to
        val clickedPolygons = poiRoomHelper.getMapPolygonAreaList().filter {
            if (it.type == 8) {
                // Only the whole string is trimmed, so each comma-separated entry must equal
                // indexName exactly, spaces included.
                val indexNames = it.name?.trim()?.split(",")
                if (indexNames != null) {
                    if (indexNames.contains(indexName)) {
                        it.isSelected = true
                        it.readCoordinates(mapView)
                        it.restyle(context)
                        return@filter true
                    } else if (it.isSelected) {
                        it.isSelected = false
                        it.restyle(context)
                    }
                }
            }
            // Polygons of other types, or with a null name, are kept out of the result and keep
            // their selection state.
            false
        }

        // If several polygons match, only the first one's bounds are used. If none match or the
        // bounds are null, the map does not move.
        clickedPolygons.firstOrNull()?.getBounds()?.let {
            mapManager.mapManager?.zoomToSpan(
                it.latNorth,
                    it.lonEast,
                    it.latSouth,
                    it.lonWest,
                    true
            )
        }
    }

    override fun getLite(
        poiRoomHelper: PoiRoomHelper,
        mapVisibilityManager: MapVisibilityManager,
        localizationService: LocalizationService,
        data: BoatData?,
        context: Context
    ): SearchableLite = BoatingTogetherLite(boatingTogetherID, gtLat, gtLong, general, displayLat, displayLon).apply {
        // The lite copy gets general rather than the resolved name, and this object is passed
        // along for post-processing.
        postProcess(poiRoomHelper, mapVisibilityManager, localizationService, context, this@BoatingTogether)
    }

    override fun getTypePoi() = 19

    /**
     * The website built above becomes the header's link, and the icon is a fixed drawable.
     */
    override val headerModel get() = HeaderModel(
        Text.Raw(name),
        Icon.Resource(R.drawable.ic_poi_vdjs),
        null,
        null,
        website,
        false,
        false
    )

    override val accessory get() = AccessoryModel.BoatingTogether(general)

    override val details: List<DetailsModel>? get() = null

    override fun openingTimes(context: Context?): TimesModel? = null

    override val ratings: ReviewsModel? get() = null

    override val information: List<InformationModel>? get() = null

    override val connectedChannels: List<ConnectedChannel>? get() = null

    override val identifier: Long get() = boatingTogetherID

    override val facilities: FacilitiesModel? get() = null

    override val photos: PhotosModel? get() = null

    override val openings: List<BridgeOpening>? get() = null

    override val chambers: List<LockChamber>? get() = null

    override val childBridges: List<Bridge>? get() = null

    /**
     * Apart from the header and accessory, this is the only section that is not null.
     */
    override val message: MessagesModel? get() = MessagesModel(R.string.detailadapter_vdsj_desc, Text.Resource(R.string.detailadapter_vdsj_desc_value))

    override fun isTemporary(): Boolean = false
}
