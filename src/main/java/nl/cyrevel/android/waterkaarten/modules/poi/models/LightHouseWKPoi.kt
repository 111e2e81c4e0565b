/*
 * Adapts one lighthouse record to both the search side and the detail-screen side of the POI code,
 * from a single immutable set of constructor fields. Search callers get its id, stored
 * coordinates, name, category and a lightweight LightHouseLite copy. Detail callers get a header,
 * an accessory carrying the light characteristic, and a details list assembled from whichever
 * optional fields are present. Every other detail section (openings, facilities, ratings, photos,
 * chambers, channels, messages) is reported as null or empty. Each getter rebuilds its value on
 * every access, so nothing is cached between calls.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models

import android.content.Context
import nl.cyrevel.android.anwbwaterkaarten.R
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
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.LightHouseLite
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.SearchableLite
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.Bridge
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.BridgeOpening
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.LockChamber
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.modules.poi.room.ResolveRelationsLevel
import nl.cyrevel.android.waterkaarten.tabs.search.SearchCategory
import nl.cyrevel.android.waterkaarten.utils.LocalizationService
import nl.cyrevel.android.waterkaarten.utils.Units

data class LightHouseWKPoi(
    val poi_id: Long,
    val name: String,
    private val latitude: Double,
    private val longitude: Double,
    val light_characteristic: String?,
    val light_range_nautical_miles: Int?,
    val building_height_meters: Double,
    val building_structure: String?,
    val is_active: Int,
    val note: String?
) : Searchable(), PoiDetailContent
{
    // The ID always mirrors poi_id, and any assignment is discarded, so the ID cannot drift away
    // from the record's own key.
    override var searchableID: Long
        get() {
        return poi_id
    }
        set(value) {
            // no op
        }


    override fun getReference(localizationService: LocalizationService): String {
        return ""
    }

    // The mode argument is ignored, so every coordinate mode yields the same stored latitude.
    override fun getLatitude(mode: CoordinateMode): Double {
        return latitude
    }

    // As with latitude, the stored value is returned whatever the mode.
    override fun getLongitude(mode: CoordinateMode): Double {
        return longitude
    }

    override fun getPoiID(): Long {
        return poi_id
    }

    override fun getNameField(localizationService: LocalizationService): String {
        return name
    }

    override fun getCityName(): String {
        return ""
    }

    override fun searchableCategory(): SearchCategory = SearchCategory.LIGHTHOUSE

    override fun getLite(
        poiRoomHelper: PoiRoomHelper,
        mapVisibilityManager: MapVisibilityManager,
        localizationService: LocalizationService,
        data: BoatData?,
        context: Context
    ): SearchableLite {
        // The lite copy carries only the id, name and coordinates. It is then post-processed with
        // this full object passed as its searchable source.
        return LightHouseLite(poi_id, name, latitude, longitude).apply {
            postProcess(
                poiRoomHelper,
                mapVisibilityManager,
                localizationService,
                context,
                searchable = this@LightHouseWKPoi,
            )
        }
    }

    // Built fresh on each access. An empty name falls back to a string resource, so the title is
    // never blank.
    override val headerModel: HeaderModel get() =
        HeaderModel(
            title = if (name.isNotEmpty()) Text.Raw(name) else Text.Resource(R.string.bridge_name_unknown),
            icon = Icon.Resource(R.drawable.ic_poi_lighthouse),
            email = null,
            phone = null,
            website = null
        )

    // A null characteristic becomes an empty string here, while the details list below simply
    // leaves that entry out.
    override val accessory: AccessoryModel get() = AccessoryModel.LightHouse(
        characteristic = light_characteristic ?: "",
    )

    override val information: List<InformationModel> get() = emptyList()
    override val openings: List<BridgeOpening>? get() = null
    override val facilities: FacilitiesModel? get() = null
    override val ratings: ReviewsModel? get() = null
    override val photos: PhotosModel? get() = null
    override fun openingTimes(context: Context?): TimesModel? = null

    // Entries appear in a fixed order: characteristic, note, height, status. Height and status are
    // added unconditionally, so the list always holds at least two entries.
    override val details: List<DetailsModel>? get() {
        val details = mutableListOf<DetailsModel>()

        // Only added when the characteristic is non-null. An empty string still produces an entry.
        light_characteristic?.let { characteristic ->
            details += DetailsModel.Plain(
                keyRes = R.string.lighthouse_characteristic,
                value = Text.Raw(characteristic)
            )
        }

        note?.let {
            details += DetailsModel.Plain(
                keyRes = R.string.lighthouse_note,
                value = Text.Raw(it)
            )
        }

        // Height is a non-null Double, so it is always shown, even when it is 0.0.
        details += DetailsModel.Measurement(
            keyRes = R.string.lighthouse_height,
            value = building_height_meters,
            units = Units.UNIT_METER
        )

        // Only the exact value 1 counts as active. For example, is_active = 0, 2 or -1 all select
        // the inactive text.
        val statusRes = if (is_active == 1) R.string.lighthouse_status_active else R.string.lighthouse_status_inactive
        details += DetailsModel.Plain(
            keyRes = R.string.lighthouse_status,
            value = Text.Resource(statusRes)
        )

        return if (details.isNotEmpty()) details else null
    }

    override val shouldUseNewPhotoReviewApi: Boolean get() = false

    override fun resolveRelations(poiRoomHelper: PoiRoomHelper, level: ResolveRelationsLevel) {
    }

    override fun isTemporary(): Boolean {
        return false
    }

    override val identifier: Long get() {
        return poi_id
    }

    override val chambers: List<LockChamber>? get() {
        return null
    }

    // The search type and the POI type return the same constant.
    override fun getSearchableTypePoi(): Int {
        return 101
    }

    override val connectedChannels: List<ConnectedChannel>? get() {
        return null
    }

    override fun getTypePoi(): Int {
        return 101
    }

    override val message: MessagesModel? get() = null

    override val childBridges: List<Bridge>? get() = null
}
