/*
 * A fairway that serves both as a search result and as content for the point-of-interest detail
 * screen. Its name, center coordinates and id come straight from the constructor fields. getPoiID
 * turns the nullable id into a Long, and the search id, the detail identifier and the lite model
 * all reuse that value. Most detail sections return null or an empty value, so the header built
 * from the name is the only section with fairway data.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure

import android.content.Context
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.manager.MapVisibilityManager
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.AccessoryModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.ConnectedChannel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.DetailsModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.FacilitiesModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.HeaderModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.InformationModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.MessagesModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PhotosModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PoiDetailContent
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.ReviewsModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Text
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.TimesModel
import nl.cyrevel.android.waterkaarten.modules.poi.models.CoordinateMode
import nl.cyrevel.android.waterkaarten.modules.poi.models.Searchable
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.FairwayLite
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.SearchableLite
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.modules.poi.room.ResolveRelationsLevel
import nl.cyrevel.android.waterkaarten.tabs.search.SearchCategory
import nl.cyrevel.android.waterkaarten.utils.LocalizationService

data class Fairway(
    val id: Int?,
    val name: String,
    val translationIdDescription: Int?,
    val centerLatitude: Double,
    val centerLongitude: Double,
    val dateModified: String,
    val coordinateList: String,
) : Searchable(),
    PoiDetailContent {

    override fun getTypePoi(): Int {
        return 2
    }

    override fun getPoiID(): Long {
        // A null id becomes 0, so every fairway without an id reports the same id of 0.
        return id?.toLong() ?: 0
    }

    /**
     * The coordinate mode is ignored; both coordinate getters return the stored center point.
     */
    override fun getLatitude(mode: CoordinateMode): Double {
        return centerLatitude
    }

    override fun getLongitude(mode: CoordinateMode): Double {
        return centerLongitude
    }

    override var searchableID: Long
        get() {
        return getPoiID()
    }
        set(value) = Unit


    override fun searchableCategory(): SearchCategory {
        return SearchCategory.WATERWAY
    }

    /**
     * Resolving relations does nothing here, whatever the level.
     */
    override fun resolveRelations(poiRoomHelper: PoiRoomHelper, level: ResolveRelationsLevel) = Unit

    override fun getNameField(localizationService: LocalizationService): String? {
        return name
    }

    override fun getLite(
        poiRoomHelper: PoiRoomHelper,
        mapVisibilityManager: MapVisibilityManager,
        localizationService: LocalizationService,
        data: BoatData?,
        context: Context,
    ): SearchableLite {
        // Only the id, name and center go into the lite copy, and the other arguments are not
        // read.
        return FairwayLite(getPoiID(), name, centerLatitude, centerLongitude)
    }

    override val accessory: AccessoryModel? get() = null
    override val chambers: List<LockChamber>? get() = null
    override val childBridges: List<Bridge>? get() = null
    override fun getCityName(): String? = null
    override val connectedChannels: List<ConnectedChannel>? get() = null
    override val details: List<DetailsModel>? get() {
        val details = mutableListOf<DetailsModel>()
        // The list has no entries when it is checked, so this getter returns null.
        return if (details.isEmpty()) null else details
    }

    override val facilities: FacilitiesModel? get() = null
    override val headerModel: HeaderModel get() {
        // An empty name falls back to the bridge_name_unknown resource. For example, "" gives
        // Text.Resource, while "A" gives Text.Raw("A").
        val text = if (name.isEmpty())
            Text.Resource(R.string.bridge_name_unknown)
        else
            Text.Raw(name)

        return HeaderModel(
            title = text,
            icon = null,
            email = null,
            phone = null,
            website = null,
        )
    }
    override val identifier: Long get() = getPoiID()
    /**
     * Unlike most other sections, information is a non-null empty list.
     */
    override val information: List<InformationModel> get() = listOf()
    override val message: MessagesModel? get() = null
    override val openings: List<BridgeOpening>? get() = null
    override val photos: PhotosModel? get() = null
    override val ratings: ReviewsModel? get() = null
    override fun getReference(localizationService: LocalizationService): String? = null
    override val shouldUseNewPhotoReviewApi: Boolean get() = false
    override fun isTemporary(): Boolean = false
    override fun openingTimes(context: Context?): TimesModel? = null
}
