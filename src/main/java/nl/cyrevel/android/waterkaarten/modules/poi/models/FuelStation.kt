/*
 * Models a fuel station point of interest for search results, map markers and the detail screen.
 * getLite turns it into a lightweight FuelStationLite for lists. The detail-screen getters build
 * header, accessory, information, details, times, reviews and photos models from the same fields.
 * Fuel availability is a set of integer flags shared by the accessory and details models through
 * getFuelTypes. Bridge, lock and channel relations don't apply, so those getters return null.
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
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.FuelStationLite
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.SearchableLite
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.Bridge
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.BridgeOpening
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.LockChamber
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.modules.poi.room.ResolveRelationsLevel
import nl.cyrevel.android.waterkaarten.tabs.search.SearchCategory
import nl.cyrevel.android.waterkaarten.utils.LocalizationService

/**
 * Each fuel_* flag counts as available only when it equals 1; null, 0 and any other value are
 * treated as not offered. displayLat and displayLon, when set, take precedence over the gt
 * coordinates.
 */
data class FuelStation(
    val fuelID: Long,
    var name: String?,
    val toelichting: String?,
    val gtLat: Double,
    val gtLong: Double,
    val fuel_pump_type: String?,
    val fuel_diesel: Int?,
    val fuel_lpg: Int?,
    val fuel_octane_95: Int?,
    val fuel_octane_92: Int?,
    val fuel_brand: String?,
    val fuel_1_50: Int?,
    val fuel_gtl: Int?,
    val web: String?,
    val email: String?,
    val telefoon: String?,
    val openingstijden: String?,
    val displayLat: Double?,
    val displayLon: Double?,
    val isHidden: Boolean?
) : Searchable(), PoiDetailContent {
    companion object {
        /**
         * Returned unchanged by getPoiOnRouteTolorance, so every fuel station shares one on-route
         * tolerance.
         */
        private const val FUELSTATION_ON_ROUTE_TOLORANCE = 1000.0
        /**
         * Held once per class rather than per instance; the terms cover electric charging as well
         * as liquid fuel.
         */
        val searchTerms: List<String> =
            listOf(
                "pomp",
                "tankstation",
                "tanken",
                "laden",
                "oplaadpunt",
                "brandstof",
                "fuel",
                "charge",
                "charging"
            )
    }

    /**
     * The setter discards its value, so the searchable ID always reads back as fuelID.
     */
    override var searchableID: Long
        get() = fuelID
        set(value) {
        }


    /**
     * Fuel stations have no city name or reference text, so both return an empty string.
     */
    override fun getCityName() = ""

    override fun getReference(localizationService: LocalizationService) = ""

    override fun searchableCategory() = SearchCategory.FUEL_STATIONS

    /**
     * The mode argument is ignored; for example, displayLat null and gtLat 52.1 gives 52.1.
     */
    override fun getLatitude(mode: CoordinateMode): Double = displayLat ?: gtLat

    override fun getLongitude(mode: CoordinateMode): Double = displayLon ?: gtLong

    override fun getPoiID() = fuelID

    override fun getNameField(localizationService: LocalizationService) = getName(localizationService)

    /**
     * Resolves the name in three cases: the literal placeholder "Fuel Station" becomes the
     * localized fuel label, and null or blank becomes the unknown-name label. Any other value is
     * returned as stored.
     */
    private fun getName(localizationService: LocalizationService): String {
        return if (name == "Fuel Station") {
            localizationService.getString(R.string.searchable_fuel)
        } else if (name.isNullOrBlank()) {
            localizationService.getString(R.string.bridge_name_unknown)
        } else {
            // At this point name is non-blank; the elvis operator only satisfies the nullable
            // type.
            name ?: ""
        }
    }

    override fun getLite(
        poiRoomHelper: PoiRoomHelper,
        mapVisibilityManager: MapVisibilityManager,
        localizationService: LocalizationService,
        data: BoatData?,
        context: Context
    ): SearchableLite {
        // The lite entry copies the raw name with null replaced by "", and it does not apply the
        // placeholder handling that getName does.
        val entry = FuelStationLite(
            fuelID = fuelID,
            name = name ?: "",
            gtLat = gtLat,
            gtLong = gtLong,
            displayLat = displayLat,
            displayLon = displayLon,
        )
        // postProcess receives this full object as its source and runs before the entry is handed
        // out.
        entry.postProcess(poiRoomHelper, mapVisibilityManager, localizationService, context, this)
        return entry
    }

    // String resources of the fuel types flagged with 1, or null when there are none
    private fun getFuelTypes(): Text.ResourceList? =
        mapOf(
            R.string.detailadapter_fuel_diesel to fuel_diesel,
            R.string.detailadapter_fuel_octane_92 to fuel_octane_92,
            R.string.detailadapter_fuel_octane_95 to fuel_octane_95,
            R.string.detailadapter_fuel_1_50 to fuel_1_50,
            R.string.detailadapter_fuel_lpg to fuel_lpg,
            R.string.detailadapter_fuel_GTL to fuel_gtl,
        ).filter { it.value == 1 }
            .takeIf { it.isNotEmpty() }
            ?.keys
            ?.toList()
            ?.let {
                // The order of the map entries fixes the display order. For example, fuel_diesel =
                // 1, fuel_lpg = 0 and fuel_octane_95 = 1 yield [diesel, octane_95].
                Text.ResourceList(it)
            }

    /**
     * Repeats the getName cases but produces a Text that is resolved later, so no
     * LocalizationService is needed here; keep both in step when changing the placeholder rules.
     */
    override val headerModel get() = HeaderModel(
        title = when {
            name == "Fuel Station" -> Text.Resource(R.string.searchable_fuel)
            name.isNullOrBlank() -> Text.Resource(R.string.bridge_name_unknown)
            else -> Text.Raw(name ?: "")
        },
        icon = Icon.Resource(R.drawable.ic_poi_fuel_station),
        email = email,
        phone = telefoon,
        website = web
    )

    /**
     * Receives null when no fuel flag equals 1.
     */
    override val accessory: AccessoryModel get() =
        AccessoryModel.FuelStation(getFuelTypes())

    /**
     * Phone is added before website; when both are null the getter returns null rather than an
     * empty list.
     */
    override val information: List<InformationModel>? get() {
        val information = mutableListOf<InformationModel>()
        telefoon?.let { information += InformationModel.Phone(it) }
        web?.let { information += InformationModel.Website(it) }

        if (information.isNotEmpty()) {
            return information
        }
        return null
    }

    /**
     * Entries appear in the order brand, fuel types, explanation. A field whose toPlain call
     * yields null is skipped.
     */
    override val details: List<DetailsModel>? get() {
        val details = mutableListOf<DetailsModel>()

        fuel_brand?.let { it.toPlain(R.string.detailadapter_fuel_brand)?.let { model -> details += model } }
        getFuelTypes()?.let { details += DetailsModel.Plain(R.string.detailadapter_fuel, it) }
        toelichting?.let { it.toPlain(R.string.detailadapter_toelichting)?.let { model -> details += model } }

        if (details.isNotEmpty()) {
            return details
        }
        return null
    }

    /**
     * The context is not used; the stored opening-hours string is wrapped as is, or null is
     * returned when it is absent.
     */
    override fun openingTimes(context: Context?): TimesModel? {
        openingstijden?.let {
            return TimesModel(it)
        }
        return null
    }

    override val identifier: Long
        get() = fuelID

    override val message: MessagesModel?
        get() = null

    override val facilities: FacilitiesModel?
        get() = null

    /**
     * Reviews and photos are both fetched remotely under the FUEL_STATION API type.
     */
    override val ratings: ReviewsModel get() = ReviewsModel.Remote(ApiPoiType.FUEL_STATION, ContentType.FULL)

    override val photos: PhotosModel get() = PhotosModel.Remote(ApiPoiType.FUEL_STATION)

    /**
     * Fuel stations hold no relations, so resolving at any level does nothing.
     */
    override fun resolveRelations(poiRoomHelper: PoiRoomHelper, level: ResolveRelationsLevel) {}

    override fun getPoiOnRouteTolorance(): Double = FUELSTATION_ON_ROUTE_TOLORANCE

    /**
     * getSearchableTypePoi and getTypePoi both return the same code, 23.
     */
    override fun getSearchableTypePoi(): Int = 23

    override val shouldUseNewPhotoReviewApi: Boolean
        get() = false

    override fun getTypePoi(): Int = 23

    /**
     * Bridge openings, child bridges, connected channels and lock chambers never apply to a fuel
     * station.
     */
    override val openings: List<BridgeOpening>?
        get() = null

    override val childBridges: List<Bridge>?
        get() = null

    override val connectedChannels: List<ConnectedChannel>?
        get() = null

    override val chambers: List<LockChamber>?
        get() = null

    /**
     * A fuel station is never marked temporary.
     */
    override fun isTemporary(): Boolean = false
}
