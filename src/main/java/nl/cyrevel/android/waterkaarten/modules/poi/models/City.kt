/*
 * Models a city record that serves both as a search result and as detail-screen content, with
 * every value coming from the constructor fields. genonameID backs each identifier getter. The
 * name is chosen per language in getName and then fed through getNameField into getReference and
 * into the lite copy. In Navigation mode the water coordinates are preferred. getLite builds a
 * CityLite and then post-processes it with the helpers it is given. The PoiDetailContent members
 * return null, an empty list or fixed values, except the header, which shows the plain name.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models

import android.content.Context
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.extensions.correctUTF8Encoding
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
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.CityLite
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.SearchableLite
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.Bridge
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.BridgeOpening
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.LockChamber
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.modules.poi.room.ResolveRelationsLevel
import nl.cyrevel.android.waterkaarten.tabs.search.SearchCategory
import nl.cyrevel.android.waterkaarten.utils.LocalizationService

/**
 * A city (based on GeoNames data), usable as search result and as POI detail content.
 */
data class City(
    val index: Long?,
    val name: String?,
    val lat: Float?,
    val lon: Float?,

    val genonameID: Long,

    val ranking: Int?,
    val population: Int?,
    val nameNL: String?,
    val nameDE: String?,
    val nameEN: String?,
    val ASCIIName: String?,
    val countryCode: String?,
    val featureCode: String?,

    val waterLat : Float?,
    val waterLon : Float?,
    val geometry : String?,

    val nameFR: String?
):  Searchable(), PoiDetailContent
{
    // Reads always return genonameID and the setter discards any value, so this ID cannot be
    // changed and always equals getPoiID and identifier.
    override var searchableID: Long
        get() {
            return this.genonameID
        }
        set(_){}

    override fun searchableCategory(): SearchCategory {
        return SearchCategory.CITIES
    }

    // The reference for a city is its localized name, so it is identical to getNameField and is
    // null when the chosen name field is null.
    override fun getReference(localizationService: LocalizationService): String?
    {
        return this.getNameField(localizationService)
    }

    override fun getLatitude(mode: CoordinateMode): Double {
        return when (mode) {
            // Navigation mode tries waterLat first, then lat, while every other mode uses only
            // lat. If no candidate is set, the elvis return makes the function return 1.0
            // directly. Example: waterLat null and lat 52.1 gives 52.1 in both modes.
            CoordinateMode.Navigation -> this.waterLat?.toDouble() ?: this.lat?.toDouble() ?: return 1.0
            else -> this.lat?.toDouble() ?: return 1.0
        }
    }

    override fun getLongitude(mode: CoordinateMode): Double {
        return when (mode) {
            // Uses the same fallback order as getLatitude, with waterLon and lon, and the same 1.0
            // result when both are null.
            CoordinateMode.Navigation -> this.waterLon?.toDouble() ?: this.lon?.toDouble() ?: return 1.0
            else -> this.lon?.toDouble() ?: return 1.0
        }
    }

    override fun getPoiID(): Long {
        return this.genonameID
    }

    // This and getSearchableTypePoi return the same constant, so the two type codes never differ
    // for a city.
    override fun getTypePoi(): Int {
        return 100
    }

    override fun getSearchableTypePoi(): Int {
        return 100
    }

    // Takes the name picked by getName and passes it through correctUTF8Encoding. A null name
    // skips the conversion and is returned as null.
    override fun getNameField(localizationService: LocalizationService): String? {
        return this.getName(localizationService)?.correctUTF8Encoding()
    }

    /** Determine name:
     *  Get name for the current language, if present.
     *  Otherwise use the default name.
     */
    private fun getName(localizationService: LocalizationService): String? {

        val lang = localizationService.getLanguage()
        // A language-specific field wins only when the language code matches exactly and the field
        // is non-empty. Otherwise name is used, even if it is null. Example: language "de" with
        // nameDE "" returns name, and language "it" always returns name because no branch handles
        // it.
        val name1 = if (lang == "nl" && !this.nameNL.isNullOrEmpty()) {
            this.nameNL
        }
        else if (lang == "de" && !this.nameDE.isNullOrEmpty()) {
            this.nameDE
        }
        else if (lang == "en" && !this.nameEN.isNullOrEmpty()) {
            this.nameEN
        }
        else if (lang == "fr" && !this.nameFR.isNullOrEmpty()) {
            this.nameFR
        }
        else {
            this.name
        }

        return name1
    }

    override fun getLite(
        poiRoomHelper: PoiRoomHelper,
        mapVisibilityManager: MapVisibilityManager,
        localizationService: LocalizationService,
        data: BoatData?,
        context: Context
    ): SearchableLite {

        // CityLite receives both the unconverted name from getName and the converted one from
        // getNameField. Its coordinates come from the getLatitude/getLongitude calls made without
        // a mode argument. A null featureCode becomes an empty string.
        val lite = CityLite(
            this.getPoiID(),
            this.getName(localizationService),
            this.getNameField(localizationService),
            this.getLatitude(),
            this.getLongitude(),
            this.ranking,
            this.nameNL,
            this.nameEN,
            this.nameDE,
            this.featureCode ?: ""
        )

        // Post-processing runs on the new lite object, with this city as its source, before it is
        // returned, so callers always get an already processed object.
        lite.postProcess(poiRoomHelper, mapVisibilityManager, localizationService, context, this)
        return lite
    }

    /** Property required in PoiDetailContent */
    override val identifier: Long
        get() = this.genonameID

    /** Property required in PoiDetailContent */
    override val shouldUseNewPhotoReviewApi: Boolean
        get() = false

    /** Property required in PoiDetailContent */
    override fun isTemporary(): Boolean = false

    /** Property required in PoiDetailContent */
    override fun getCityName(): String? {
        // A city has no city name, lock chambers, connected channels, child bridges, openings or
        // details, so these getters all return null.
        return null
    }

    /** Property required in PoiDetailContent */
    override val chambers: MutableList<LockChamber>? get() {
        return null
    }

    /** Property required in PoiDetailContent */
    override val connectedChannels: MutableList<ConnectedChannel>? get() {
        return null
    }

    /** Property required in PoiDetailContent */
    override val childBridges: MutableList<Bridge>? get() {
        return null
    }

    /** Property required in PoiDetailContent */
    override val openings: MutableList<BridgeOpening>? get() {
        return null
    }

    /** Property required in PoiDetailContent */
    override val information: List<InformationModel>? get() {
        // Unlike the neighbouring getters, information returns an empty list rather than null, so
        // callers get a present but empty collection.
        return emptyList()
    }

    /** Property required in PoiDetailContent */
    override val details: MutableList<DetailsModel>? get() {
        return null
    }

    /** Property required in PoiDetailContent */
    override val headerModel: HeaderModel get() {
        // The header uses the name field directly, not getName, so the title does not follow the
        // current language. An empty or null name falls back to the bridge_name_unknown string
        // resource.
        val text = if (!this.name.isNullOrEmpty()) {
            val s = this.name as String
            Text.Raw(s.correctUTF8Encoding())
        } else {
            Text.Resource(R.string.bridge_name_unknown)
        }
        // Only the title is filled in; the four other header arguments are null.
        return HeaderModel(
            text, null, null, null, null
        )
    }

    /** Property required in PoiDetailContent */
    override val ratings: ReviewsModel? get() {
        // Ratings, photos, accessory, facilities, messages and opening times are all absent for a
        // city, so each of these returns null whatever its input.
        return null
    }

    /** Property required in PoiDetailContent */
    override val photos: PhotosModel? get() {
        return null
    }

    /** Property required in PoiDetailContent */
    override val accessory: AccessoryModel? get() {
        return null
    }

    /** Property required in PoiDetailContent */
    override val facilities: FacilitiesModel? get() {
        return null
    }

    /** Property required in PoiDetailContent */
    override val message: MessagesModel? get() {
        return null
    }

    /** Property required in PoiDetailContent */
    override fun openingTimes(context: Context?): TimesModel? {
        return null
    }

    /** Property required in PoiDetailContent */
    override fun resolveRelations(poiRoomHelper: PoiRoomHelper, level: ResolveRelationsLevel) {
        // nothing to resolve
    }

}
