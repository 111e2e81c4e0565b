/*
 * Represents a radio call-in point for the water map, used both as a searchable point of interest
 * and as the content of its detail screen. It is built from coordinates, a channel list and
 * string-coded type, traffic and status fields. `getLite` turns it into a `VHFLite` search entry.
 * The `PoiDetailContent` members build a header, a details list of labelled rows and a VHF
 * accessory. The three `get…String` helpers translate the codes in the companion object into
 * display text, and most other detail sections are null or empty.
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
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.InformationModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.MessagesModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PhotosModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PoiDetailContent
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.ReviewsModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Text
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.TimesModel
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.SearchableLite
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.VHFLite
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.Bridge
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.BridgeOpening
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.LockChamber
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.modules.poi.room.ResolveRelationsLevel
import nl.cyrevel.android.waterkaarten.tabs.search.SearchCategory
import nl.cyrevel.android.waterkaarten.utils.LocalizationService

/**
 * Equality and hashing as a data class cover all ten properties, including the private
 * coordinates, which are read only through the `getLatitude`/`getLongitude` overrides.
 */
data class RadioCallInPointWKPoi(
    val poi_id: Long,
    val name: String,
    private val latitude: Double,
    private val longitude: Double,
    val radio_call_in_point_type: String,
    val radio_traffic: String,
    val radio_orientation: Double,
    val radio_status: String?,
    val vhf_channel_list: String,
    val note: String?,
) : Searchable(), PoiDetailContent {
    /**
     * These are the exact, case-sensitive codes the `when` branches below compare against; any
     * other value falls into their `else` branches.
     */
    companion object {
        // Radio call in point types
        const val VHF_TYPE_LOCK = "LOCK"
        const val VHF_TYPE_BERTH = "BERTH"
        const val VHF_TYPE_BRIDGE = "BRIDGE"
        const val VHF_TYPE_NWB_HARBOUR = "NWB_HARBOUR"
        const val VHF_TYPE_VIN_HARBOUR = "VIN_HARBOUR"
        const val VHF_TYPE_VTS_SECTOR = "VTS_SECTOR"
        const val VHF_TYPE_MAIN_SECTOR = "MAIN_SECTOR"

        // Radio traffic types
        const val RADIO_TRAFFIC_INBOUND = "INBOUND"
        const val RADIO_TRAFFIC_OUTBOUND = "OUTBOUND"
        const val RADIO_TRAFFIC_TWO_WAY = "TWO_WAY"

        // Radio status types
        const val RADIO_STATUS_PUBLIC = "PUBLIC"
        const val RADIO_STATUS_MANDATORY = "MANDATORY"
        const val RADIO_STATUS_RECOMMENDED = "RECOMMENDED"
    }

    /**
     * A radio call-in point is never reported as temporary.
     */
    override fun isTemporary(): Boolean = false

    /**
     * Returns the same number as `getTypePoi`.
     */
    override fun getSearchableTypePoi(): Int {
        return 102
    }

    /**
     * The setter discards its argument, so reading `searchableID` always gives `poi_id`, even
     * after an assignment.
     */
    override var searchableID: Long
        get() = poi_id
        set(_) {}
    override fun getLite(
        poiRoomHelper: PoiRoomHelper,
        mapVisibilityManager: MapVisibilityManager,
        localizationService: LocalizationService,
        data: BoatData?,
        context: Context,
    ): SearchableLite {
        // The lite entry receives the raw type code and the raw channel string, not the localized
        // text from the helpers below.
        val searchableLite = VHFLite(
            poi_id,
            name,
            getLatitude(),
            getLongitude(),
            radio_call_in_point_type,
            vhf_channel_list
        )
        // `postProcess` is handed this full object as its source before the lite entry is
        // returned.
        searchableLite.postProcess(
            poiRoomHelper,
            mapVisibilityManager,
            localizationService,
            context,
            this
        )
        return searchableLite
    }

    override fun shouldAppearInSearch(): Boolean {
        // Berth, bridge, NWB harbour and lock points are hidden from search, while VIN harbour,
        // VTS sector, main sector and any unrecognised code are shown; for example, "VTS_SECTOR"
        // returns true.
        return when (radio_call_in_point_type) {
            VHF_TYPE_BERTH, VHF_TYPE_BRIDGE, VHF_TYPE_NWB_HARBOUR, VHF_TYPE_LOCK -> false
            else -> true
        }
    }

    /**
     * Every radio call-in point is grouped under the VHF search category.
     */
    override fun searchableCategory(): SearchCategory {
        return SearchCategory.VHFS
    }

    // Human readable radio call in point type
    fun getRadioCallInPointTypeString(): Text {
        // An unrecognised type code maps to the generic "other" resource rather than being shown
        // raw, unlike the traffic and status helpers.
        return when (radio_call_in_point_type) {
            VHF_TYPE_LOCK -> Text.Resource(R.string.radio_call_in_point_lock)
            VHF_TYPE_BERTH -> Text.Resource(R.string.radio_call_in_point_berth)
            VHF_TYPE_BRIDGE -> Text.Resource(R.string.radio_call_in_point_bridge)
            VHF_TYPE_NWB_HARBOUR -> Text.Resource(R.string.radio_call_in_point_nwbharbour)
            VHF_TYPE_VIN_HARBOUR -> Text.Resource(R.string.radio_call_in_point_vinharbour)
            VHF_TYPE_VTS_SECTOR -> Text.Resource(R.string.radio_call_in_point_vtssector)
            VHF_TYPE_MAIN_SECTOR -> Text.Resource(R.string.radio_call_in_point_mainsector)
            else -> Text.Resource(R.string.radio_call_in_point_other)
        }
    }

    // Human readable radio traffic type
    fun getTrafficString(): Text {
        // An unrecognised traffic code is shown verbatim through `Text.Raw`; for example, "X"
        // displays as "X".
        return when (radio_traffic) {
            RADIO_TRAFFIC_INBOUND -> Text.Resource(R.string.radio_call_in_point_inbound)
            RADIO_TRAFFIC_OUTBOUND -> Text.Resource(R.string.radio_call_in_point_outbound)
            RADIO_TRAFFIC_TWO_WAY -> Text.Resource(R.string.radio_call_in_point_twoway)
            else -> Text.Raw(radio_traffic)
        }
    }

    // Human readable radio status type
    fun getStatusString(): Text? {
        // A null status yields null, which makes `details` leave out the status row, while an
        // unrecognised non-null status is shown raw.
        if (radio_status != null) {
            return when (radio_status) {
                RADIO_STATUS_PUBLIC -> Text.Resource(R.string.radio_call_in_point_public)
                RADIO_STATUS_MANDATORY -> Text.Resource(R.string.radio_call_in_point_mandatory)
                RADIO_STATUS_RECOMMENDED -> Text.Resource(R.string.radio_call_in_point_recommended)
                else -> Text.Raw(radio_status)
            }
        } else {
            return null
        }
    }

    /**
     * The reference is always an empty string for these points.
     */
    override fun getReference(localizationService: LocalizationService): String {
        return ""
    }

    override val identifier: Long
        get() = poi_id

    override val shouldUseNewPhotoReviewApi: Boolean
        get() = false

    override val childBridges: List<Bridge>?
        get() = null

    override val chambers: List<LockChamber>?
        get() = null

    override val openings: List<BridgeOpening>?
        get() = null

    /**
     * The mode argument is ignored, so every coordinate mode returns the same stored latitude.
     */
    override fun getLatitude(mode: CoordinateMode): Double {
        return latitude
    }

    /**
     * Likewise ignores the mode and returns the stored longitude.
     */
    override fun getLongitude(mode: CoordinateMode): Double {
        return longitude
    }

    override fun getPoiID(): Long {
        return poi_id
    }

    override fun getNameField(localizationService: LocalizationService): String {
        return name
    }

    override fun getTypePoi(): Int = 102
    /**
     * No city is associated, so this returns an empty string.
     */
    override fun getCityName(): String = ""

    //region PoiDetailContent
    override val headerModel: HeaderModel
        get() = HeaderModel(if (!name.isEmpty()) {
            Text.Raw(name)
        } else {
            Text.Resource(R.string.bridge_name_unknown)
        }, null, null, null, null)

    override val details: List<DetailsModel>?
        get() {
            // A new list is built on each access, with rows in the order type, traffic, status,
            // note. Type and traffic are always added, so the result holds two to four rows; with
            // a null status and the note "ch 20", it holds three rows.
            val items = mutableListOf<DetailsModel>()
            // Radio call in point type
            val typeText = getRadioCallInPointTypeString()
            items.add(DetailsModel.Plain(R.string.radio_call_in_point_type, typeText))

            // Traffic type
            val trafficText = getTrafficString()
            items.add(DetailsModel.Plain(R.string.radio_call_in_point_traffic, trafficText))

            // Status
            val statusText = getStatusString()
            if (statusText != null) {
                items.add(DetailsModel.Plain(R.string.radio_call_in_point_status, statusText!!))
            }

            // Note
            if (note != null) {
                // The note row is added whenever the note is non-null, so an empty note string
                // still produces a row with empty text.
                items.add(
                    DetailsModel.Plain(
                        R.string.radio_call_in_point_note,
                        Text.Raw(note!!)
                    )
                )
            }

            return items.ifEmpty { null }
        }

    override val accessory: AccessoryModel get() {
        // The channel list string is passed to the accessory unchanged, without parsing.
        return AccessoryModel.VHF(vhf_channel_list)
    }

    /**
     * There is nothing to load, so a call at any level leaves the object unchanged.
     */
    override fun resolveRelations(
        poiRoomHelper: PoiRoomHelper,
        level: ResolveRelationsLevel,
    ) {
        // Nothing to resolve for radio points
    }

    override val information: List<InformationModel>? get() {
        // Returns an empty list rather than null, unlike the other optional sections below.
        return emptyList()
    }

    override val connectedChannels: MutableList<ConnectedChannel>? get() {
        return null
    }

    override val facilities: FacilitiesModel? get() {
        return null
    }

    override val message: MessagesModel? get() {
        return null
    }

    override val photos: PhotosModel? get() {
        return null
    }

    override val ratings: ReviewsModel? get() {
        return null
    }

    /**
     * The context is not used, and no opening times are ever returned.
     */
    override fun openingTimes(context: Context?): TimesModel? {
        return null
    }

//endregion
}
