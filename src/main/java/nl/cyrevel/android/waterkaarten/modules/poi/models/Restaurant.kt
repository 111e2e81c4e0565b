/*
 * Models one restaurant point of interest and turns its raw string attributes into the shapes used
 * by search and by the detail screen. The Searchable overrides expose the id, coordinates that
 * prefer the display position, and a fallback name, while getLite builds a reduced RestaurantLite
 * for lists. The PoiDetailContent getters rebuild their header, accessory, information and details
 * models from the same fields on every access. Reading information calls getFormattedAddress,
 * which rewrites housenumber in place, so that getter changes this instance.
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
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.toBool
import nl.cyrevel.android.waterkaarten.modules.poi.detail.reviews.api.ApiPoiType
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.RestaurantLite
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.SearchableLite
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.Bridge
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.BridgeOpening
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.LockChamber
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.modules.poi.room.ResolveRelationsLevel
import nl.cyrevel.android.waterkaarten.tabs.search.SearchCategory
import nl.cyrevel.android.waterkaarten.utils.LocalizationService

/**
 * Nearly every attribute is kept as the raw string it arrived with. housenumber is a var only
 * because getFormattedAddress strips quotes from it, and as a data class property it takes part in
 * equals and hashCode, so that rewrite can change equality.
 */
data class Restaurant(
    val id: Long,
    val name: String?,
    val lat: Double,
    val lon: Double,
    val bistro: String?,
    val breakfast: String?,
    val brunch: String?,
    val brewery: String?,
    val cafe: String?,
    val buffet: String?,
    val lunch: String?,
    val capacity: String?,
    val biergarten: String?,
    val beds: String?,
    val city: String?,
    val coffee: String?,
    val cocktails: String?,
    val cuisine: String?,
    val diet: String?,
    val dogs: String?,
    val email: String?,
    val website: String?,
    var housenumber: String?,
    val outdoor_seating: String?,
    val phone: String?,
    val street: String?,
    val postcode: String?,
    val reservation: String?,
    val smoking: String?,
    val takeaway: String?,
    val wheelchair: String?,
    val wifi: String?,
    val vegetarian: String?,
    val vegan: String?,
    val delivery: String?,
    val displayLat: Double?,
    val displayLon: Double?
) : Searchable(), PoiDetailContent {
    /**
     * Returns the same code as getTypePoi, so a change to one must be made to the other.
     */
    override fun getSearchableTypePoi(): Int {
        return 29
    }

    /**
     * The setter discards writes, so searchableID always reads back as id.
     */
    override var searchableID: Long
        get() {
        return id
    }
        set(value) {
            // Intentionally left blank
        }


    override fun getReference(localizationService: LocalizationService): String = ""

    override fun searchableCategory(): SearchCategory = SearchCategory.RESTAURANT

    /**
     * mode is ignored. Each axis falls back on its own, e.g. displayLat 52.1 with lat 52.0 gives
     * 52.1, and a null displayLat gives 52.0.
     */
    override fun getLatitude(mode: CoordinateMode): Double {
        return displayLat ?: lat
    }

    override fun getLongitude(mode: CoordinateMode): Double {
        return displayLon ?: lon
    }

    override fun getPoiID(): Long = id

    /**
     * Only a null name gets the fallback; an empty name is returned as is, whereas headerModel
     * treats empty as unknown too.
     */
    override fun getNameField(localizationService: LocalizationService): String {
        return name
            ?: localizationService.getString(R.string.bridge_name_unknown)
    }

    override fun getCityName(): String? {
        return this.city
    }

    override fun getLite(
        poiRoomHelper: PoiRoomHelper,
        mapVisibilityManager: MapVisibilityManager,
        localizationService: LocalizationService,
        data: BoatData?,
        context: Context
    ): SearchableLite {
        // A null name becomes an empty string, and both the raw and the display coordinates are
        // handed to the lite model.
        val model = RestaurantLite(id,
            name ?: "", lat, lon, displayLat, displayLon)
        // postProcess receives this full object, so the lite model is finished only after this
        // call.
        model.postProcess(poiRoomHelper, mapVisibilityManager, localizationService, context, this)
        return model
    }

    override val shouldUseNewPhotoReviewApi: Boolean
        get() = false

    private fun getFormattedAddress(): String? {
        // A value that starts with a quote keeps the text between the first and second quote, e.g.
        // "\"12a\"" splits into "", "12a", "" and becomes 12a. The result is stored back, so later
        // calls see the stripped value.
        housenumber = if (housenumber?.startsWith("\"") == true) housenumber?.split("\"")?.get(1) else housenumber
        // Null parts are dropped, and so is the literal text "null", e.g. street Kade, housenumber
        // "null", city Delft gives "Kade, Delft". Empty strings are not filtered and still appear
        // between separators.
        val address = listOfNotNull(street, housenumber, postcode, city).filterNot { it == "null"}
        // Returns null when no part survives, which makes information leave out the Location
        // entry.
        return if (address.isNotEmpty()) address.joinToString(separator = ", ") else null
    }

    /**
     * A restaurant has no related objects to load, so every level is a no-op.
     */
    override fun resolveRelations(
        poiRoomHelper: PoiRoomHelper,
        level: ResolveRelationsLevel
    ) {
        // Intentionally left blank
    }

    /**
     * Title falls back to the unknown-name resource for both a null and an empty name;
     * requireNotNull cannot fail here because of that check.
     */
    override val headerModel: HeaderModel get() {
        return HeaderModel(
            title = if (name.isNullOrEmpty()) Text.Resource(R.string.bridge_name_unknown) else Text.Raw(requireNotNull(name)),
            icon = Icon.Resource(R.drawable.ic_poi_restaurant),
            email = email,
            phone = phone,
            website = website
        )
    }

    /**
     * Only the exact lowercase string yes turns a flag on; values such as Yes or limited give
     * false, and so does null.
     */
    override val accessory: AccessoryModel get() {
        return AccessoryModel.Restaurant(
            hasWifi = wifi == "yes",
            hasDogAllowed = dogs == "yes",
            hasDelivery = delivery == "yes",
            hasSmoking = smoking == "yes",
            hasReservation = reservation == "yes",
            hasWeelchair = wheelchair == "yes"
        )
    }

    /**
     * Entries are added in the order phone, contact, address, website, which fixes their display
     * order. A field that is present but empty is still added.
     */
    override val information: List<InformationModel>? get() {
        val information = mutableListOf<InformationModel>()
        phone?.let {
            information.add(InformationModel.Phone(it))
        }
        email?.let {
            information.add(InformationModel.Contact(it))
        }
        getFormattedAddress()?.let {
            information.add(InformationModel.Location(it))
        }
        website?.let {
            information.add(InformationModel.Website(it))
        }
        // An empty list is reported as null rather than as an empty list.
        return information.ifEmpty {
            null
        }
    }

    override val details: List<DetailsModel>? get() {
        val details = mutableListOf<DetailsModel>()
        // toBool returns a nullable model, and any value it maps to null is left out, so a present
        // field can still produce no row.
        this.wifi?.let { it.toBool(R.string.facility_wifi, R.drawable.ic_poi_acc_wifi)?.let { model -> details.add(model) } }
        this.dogs?.let { it.toBool(R.string.restaurant_dogs, R.drawable.ic_poi_acc_dog)?.let { model -> details.add(model) } }
        this.wheelchair?.let { it.toBool(R.string.restaurant_wheelchair, R.drawable.ic_poi_acc_wheelchair)?.let { model -> details.add(model) } }
        this.delivery?.let { it.toBool(R.string.restaurant_delivery, R.drawable.ic_poi_acc_delivery)?.let { model -> details.add(model) } }
        this.smoking?.let { it.toBool(R.string.restaurant_smoking, R.drawable.ic_poi_acc_smoking)?.let { model -> details.add(model) } }
        this.reservation?.let { it.toBool(R.string.restaurant_reservation, R.drawable.ic_poi_acc_reservation)?.let { model -> details.add(model) } }
        this.outdoor_seating?.let { it.toBool(R.string.restaurant_outdoor_seating, R.drawable.ic_poi_acc_outdoor)?.let { model -> details.add(model) } }
        // Cuisine is shown as text, not as a flag, e.g. "italian;fast_food" becomes "italian, fast
        // food".
        this.cuisine?.let {
            details.add(DetailsModel.Plain(
                keyRes = R.string.restaurant_cuisine,
                value = Text.Raw(it.replace(";", ", ").replace("_", " ")),
                logo = R.drawable.ic_poi_acc_restaurant
            ))
        }
        this.vegetarian?.let { it.toBool(R.string.restaurant_vegetarian, R.drawable.ic_poi_acc_restaurant)?.let { model -> details.add(model) } }
        this.vegan?.let { it.toBool(R.string.restaurant_vegan, R.drawable.ic_poi_acc_restaurant)?.let { model -> details.add(model) } }

        // As in information, no rows yields null.
        return details.ifEmpty { null }
    }

    override val identifier: Long
        get() = this.id
    /**
     * Reviews and photos are fetched remotely under the restaurant type, and reviews ask for full
     * content.
     */
    override val ratings: ReviewsModel?
        get() = ReviewsModel.Remote(type = ApiPoiType.RESTAURANT, contentType = ContentType.FULL)
    override val photos: PhotosModel?
        get() = PhotosModel.Remote(type = ApiPoiType.RESTAURANT)
    /**
     * Must match getSearchableTypePoi.
     */
    override fun getTypePoi(): Int = 29
    /**
     * Openings, chambers, channels, child bridges, facilities and messages all return null here,
     * so the detail screen gets none of those sections for a restaurant.
     */
    override val openings: List<BridgeOpening>?
        get() = null
    override val chambers: List<LockChamber>?
        get() = null
    override val connectedChannels: List<ConnectedChannel>?
        get() = null
    override val childBridges: List<Bridge>?
        get() = null
    override fun isTemporary(): Boolean = false
    override val facilities: FacilitiesModel?
        get() = null
    /**
     * The context is not used and no opening times are returned.
     */
    override fun openingTimes(context: Context?): TimesModel? {
        return null
    }
    override val message: MessagesModel?
        get() = null
}
