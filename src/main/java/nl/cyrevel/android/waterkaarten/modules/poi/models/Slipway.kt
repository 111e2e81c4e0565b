/*
 * Models a slipway that serves two roles: a searchable map point, through Searchable, and the
 * content of a detail screen, through PoiDetailContent. Display coordinates, when present,
 * override the raw position for search and map placement. A missing or blank name falls back to
 * the same string resource in both the search name and the detail header. Each detail property is
 * a computed getter, so every read builds new model objects. The companion holds the search terms
 * for this category.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models

import android.content.Context
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.manager.MapVisibilityManager
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.AccessoryModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.ConnectedChannel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.ContentType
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
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.toPlain
import nl.cyrevel.android.waterkaarten.modules.poi.detail.reviews.api.ApiPoiType
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.SearchableLite
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.SlipwayLite
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.Bridge
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.BridgeOpening
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.LockChamber
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.modules.poi.room.ResolveRelationsLevel
import nl.cyrevel.android.waterkaarten.tabs.search.SearchCategory
import nl.cyrevel.android.waterkaarten.utils.LocalizationService

class Slipway(
        val id: Long,
        val comment: String?,
        val name: String?,
        val fee: String?,
        val website: String?,
        val lat: Double,
        val lon: Double,
        var isHidden: Boolean?,
        val displayLat: Double?,
        val displayLon: Double?
) : Searchable(), PoiDetailContent
{
    // abstract methods
    override var searchableID: Long
        get()
    {
        return id
    }
        set(value) {
        }

    override fun getCityName(): String
    {
        return ""
    }

    override fun searchableCategory(): SearchCategory
    {
        return SearchCategory.SLIPWAYS
    }

    override fun getReference(localizationService: LocalizationService): String
    {
        return ""
    }


    override fun getLatitude(mode: CoordinateMode): Double
    {
        // The mode argument is ignored here. If displayLat is 52.1 and lat is 52.0, the result is
        // 52.1; if displayLat is null, it is 52.0.
        return displayLat ?: lat
    }

    override fun getLongitude(mode: CoordinateMode): Double
    {
        return displayLon ?: lon
    }

    override fun getPoiID(): Long
    {
        return id
    }

    override fun getNameField(localizationService: LocalizationService): String
    {
        // isNullOrBlank also catches whitespace-only names such as "  ". Smart casting lets the
        // else branch return name as non-null.
        return if (name.isNullOrBlank()) localizationService.getString(R.string.bridge_name_unknown) else name
    }

    override fun getTypePoi(): Int
    {
        // This must stay equal to getSearchableTypePoi, which also returns 28.
        return 28
    }

    override fun resolveRelations(poiRoomHelper: PoiRoomHelper, level: ResolveRelationsLevel)
    {
    }

    override fun getLite(poiRoomHelper: PoiRoomHelper, mapVisibilityManager: MapVisibilityManager, localizationService: LocalizationService, data: BoatData?, context: Context): SearchableLite
    {
        // The lite model receives both the raw and the display coordinates, so it can make the
        // same fallback choice.
        val lite = SlipwayLite(id, name, lat, lon, displayLat, displayLon)
        lite.postProcess(poiRoomHelper, mapVisibilityManager, localizationService, context, this)

        return lite
    }

    override fun isTemporary(): Boolean
    {
        return false
    }

    // Details
    override val headerModel: HeaderModel? get()
    {
        // The title follows the same null-or-blank rule as getNameField, but as a Text value
        // rather than a resolved string. The website is passed on as it is, even when it is null.
        return HeaderModel(
                if (name.isNullOrBlank()) Text.Resource(R.string.bridge_name_unknown) else Text.Raw(name),
                Icon.Resource(R.drawable.ic_poi_slipway),
                null,
                null,
                website,
                false,
        )
    }

    override val accessory: AccessoryModel? get()
    {
        // A Slipway accessory is returned with both of its arguments null.
        return AccessoryModel.Slipway(null, null)
    }

    override val details: List<DetailsModel>? get()
    {
        // Optional fields are added in a fixed order, comment before fee, and a field is skipped
        // when it is null or when toPlain yields null. When both are skipped, the result is an
        // empty list, not null.
        val details = mutableListOf<DetailsModel>()
        comment?.toPlain(R.string.slipway_comment)?.let { details.add(it) }
        fee?.toPlain(R.string.slipway_fee)?.let { details.add(it) }
        return details
    }

    override val ratings: ReviewsModel? get()
    {
        // Reviews are fetched remotely under the slipway API type with full content, and photos
        // below use the same type.
        return ReviewsModel.Remote(ApiPoiType.SLIPWAY, ContentType.FULL)
    }

    override val photos: PhotosModel? get()
    {
        return PhotosModel.Remote(ApiPoiType.SLIPWAY)
    }

    // Interface that needs to be here
    override val message: MessagesModel? get() = null
    // The slipway has no facilities, bridges, chambers, openings, channels or extra information,
    // so these members return null. The newer photo/review API flag stays false.
    override val facilities: FacilitiesModel? get() = null
    override val childBridges: List<Bridge>? get() = null
    override val chambers: List<LockChamber>? get() = null
    override val shouldUseNewPhotoReviewApi: Boolean get() = false
    override val openings: List<BridgeOpening>? get() = null
    override fun openingTimes(context: Context?): TimesModel? = null
    override val connectedChannels: List<ConnectedChannel>? get() = null
    override val information: List<InformationModel>? get() = null
    // identifier and searchableID both resolve to the same id.
    override val identifier: Long get() = id
    override fun getSearchableTypePoi(): Int = 28

    companion object
    {
        // These terms are lowercase and include word fragments, so partial queries in several
        // languages can match the slipway category.
        val searchTerms: List<String> = listOf(
                "trailerhelling", "trailer",
                "helling", "slipway", "slip", "way", "gleitbahn", "gleit", "bahn"
        )
    }
}
