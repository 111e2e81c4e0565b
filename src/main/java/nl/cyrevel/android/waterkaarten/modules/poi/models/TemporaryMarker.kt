/*
 * Represents an ad-hoc map location, known only by type, name, city and coordinates, both as a
 * Searchable and as the content of a POI detail screen. Every identifier it exposes is -1 and
 * isTemporary returns true, so it has no database identity. The detail screen gets a header with
 * the name and a pin icon and a latitude/longitude list; every other section is null. Resolving
 * relations does nothing, so the object needs no setup before use.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models

import android.content.Context

import nl.cyrevel.android.anwbwaterkaarten.R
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
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.Bridge
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.BridgeOpening
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.LockChamber
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.modules.poi.room.ResolveRelationsLevel
import nl.cyrevel.android.waterkaarten.utils.LocalizationService

class TemporaryMarker(
    private val typePoi: Int,
    val name : String,
    private val city : String,
    val lat : Double,
    val lon: Double
): Searchable(), PoiDetailContent
{
    // Reads always give -1 and assignments are dropped, so setting an ID never changes what is
    // returned.
    override var searchableID: Long
        get()
    {
        return -1;
    }
        set(value) {
            //not useable
        }


    override fun isTemporary(): Boolean = true

    override val shouldUseNewPhotoReviewApi: Boolean
        get() = false
    override fun getPoiID(): Long = -1
    override val identifier: Long
        get() = -1

    override fun getTypePoi(): Int = typePoi

    override fun getCityName(): String
    {
        return city
    }

    // Both the reference and the name field return the plain name; the localization service is not
    // used.
    override fun getReference(localizationService: LocalizationService) : String  {
        return name
    }

    // The coordinate mode is ignored here and in getLongitude, so every mode returns the
    // constructor values.
    override fun getLatitude(mode: CoordinateMode) : Double  {
        return lat
    }

    override fun getLongitude(mode: CoordinateMode) : Double  {
        return lon
    }

    override fun getNameField(localizationService: LocalizationService) : String  {
        return name
    }

    // A new HeaderModel is built on each read: the name as raw text, the marker pin drawable as
    // icon, null for the three middle arguments and false for the last.
    override val headerModel: HeaderModel? get() {
        return HeaderModel(
            title = Text.Raw(name),
            icon = Icon.Resource(R.drawable.marker_pin),
            null,
            null,
            null,
            false
        )
    }

    override val information: List<InformationModel>? get() {
        return null
    }
    // The two rows are rebuilt on each read; getLatitude() and getLongitude() use the supertype's
    // default mode argument and return lat and lon, so a lat of 52.5 shows as "52.5" through
    // Double.toString.
    override val details: List<DetailsModel> get() {
        return listOf(
            DetailsModel.Plain(
                keyRes = R.string.detailadapter_latitude,
                value = Text.Raw(getLatitude().toString())
            ),
            DetailsModel.Plain(
                keyRes = R.string.detailadapter_longitude,
                value = Text.Raw(getLongitude().toString())
            )
        )
    }
    // This and every section below return null, so the detail screen shows no openings, accessory,
    // facilities, ratings, photos, times, messages, chambers, bridges or channels.
    override val openings: List<BridgeOpening>? get() {
        return null
    }
    override val accessory: AccessoryModel? get() {
        return null
    }

    override val facilities: FacilitiesModel? get() {
        return null
    }

    override val ratings: ReviewsModel? get() {
        return null
    }
    override val photos: PhotosModel? get() {
        return null
    }

    override fun resolveRelations(poiRoomHelper: PoiRoomHelper, level: ResolveRelationsLevel) {
        // Not usable
    }

    override fun openingTimes(context: Context?): TimesModel? = null

    override val message: MessagesModel? get() {
        return null
    }

    override val chambers: List<LockChamber>? get() {
        return null
    }

    override val childBridges: List<Bridge>? get() {
        return null
    }

    override val connectedChannels: List<ConnectedChannel>? get() {
        return null
    }
}
