/*
 * Models a bridge row and turns it, together with related rows loaded on demand, into the POI
 * detail screen models and the search data. resolveRelations must run first: it fills wkPoi,
 * translation, the openings, paramMap, fairway and operating time, depending on the level asked
 * for. The getters then read those fields and fall back to defaults while they are still null: an
 * "unknown" name, 0.0 coordinates and sizes, or a sluice icon. Each load blocks the calling thread
 * through runBlocking on Dispatchers.IO.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure

import android.content.Context
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.AccessoryModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.BoatDimensions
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
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.bridgeColor
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.toPlain
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.toPlainRes
import nl.cyrevel.android.waterkaarten.modules.poi.detail.reviews.api.ApiPoiType
import nl.cyrevel.android.waterkaarten.modules.poi.models.CoordinateMode
import nl.cyrevel.android.waterkaarten.modules.poi.models.OperatingTime
import nl.cyrevel.android.waterkaarten.modules.poi.models.Searchable
import nl.cyrevel.android.waterkaarten.modules.poi.models.WKPoi
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.SearchableLite
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.modules.poi.room.ResolveRelationsLevel
import nl.cyrevel.android.waterkaarten.tabs.search.SearchCategory
import nl.cyrevel.android.waterkaarten.utils.LocalizationService
import nl.cyrevel.android.waterkaarten.utils.Units

/**
 * Constructor values come straight from the stored row; nullable Booleans are three-state, and the
 * getters treat only an explicit true as set.
 */
data class Bridge(
    val id: Int?,
    val poiId: Int,
    val fairwayId: Int?,
    val operatingTimeId: Int?,
    val translationIdMarkerText: Int?,
    val callSign: String?,
    val canOpen: Boolean?,
    val isRemoteControlled: Boolean?,
    val isSelfService: Boolean?,
    val waterLevelId: Int?,
    val waterLevelReference: String?,
    val city: String?,
    val phoneNumber: String?,
    val vhf: String?,
    val passageFee: String?,
    val note: String?) : Searchable(), PoiDetailContent
{

    // Filled by resolveRelations at every level; until then the name falls back to the resource
    // string and the coordinates to 0.0.
    var wkPoi: WKPoi? = null
    var fairway: Fairway? = null
    var operatingTime: OperatingTime? = null
    var translation: Translation? = null
    // Starts as an empty list and is replaced only by resolveOpenings, so it stays empty when id
    // is null or the level is neither All nor Navigation.
    var bridgeOpeningList: List<BridgeOpening>? = listOf()
    // Stays null, or keeps its earlier value, when the marker lookup in resolveParamMap fails; it
    // feeds the header icon, the accessory and the search color.
    var paramMap: String? = null


    override val headerModel: HeaderModel get() {
        // A null, empty or whitespace-only name all give the resource title rather than raw text.
        val title = if(wkPoi?.name.isNullOrBlank())
            Text.Resource(R.string.bridge_name_unknown)
        else Text.Raw(wkPoi?.name)
        val haveAccesoryView: Boolean = false
        // canOpen true picks the movable drawables, false the fixed ones, and null a plain sluice
        // icon; both colored variants get the color-to-drawable map plus paramMap.
        val icon = if(canOpen == true) {
            Icon.Colored(mapOf(
                SearchableLite.BridgeColor.RED to R.drawable.ic_poi_movable_bridge_red,
                SearchableLite.BridgeColor.ORANGE to R.drawable.ic_poi_movable_bridge_orange,
                SearchableLite.BridgeColor.GREEN to R.drawable.ic_poi_movable_bridge_green
            ), paramMap)
        } else if(canOpen == false) {
            Icon.Colored(mapOf(
                SearchableLite.BridgeColor.RED to R.drawable.ic_poi_normal_bridge_red,
                SearchableLite.BridgeColor.ORANGE to R.drawable.ic_poi_normal_bridge_orange,
                SearchableLite.BridgeColor.GREEN to R.drawable.ic_poi_normal_bridge_green
            ), paramMap)
        } else {
            Icon.Resource(R.drawable.ic_poi_sluice)
        }
        return HeaderModel(
            title,
            icon,
            null,
            phoneNumber,
            null,
            haveAccesoryView
        )
    }

    // Compares openings by getNavigationBlockingHeight; returns null when the list is null or
    // empty.
    fun getBiggestOpening(): BridgeOpening? {
        return bridgeOpeningList?.maxByOrNull { it.getNavigationBlockingHeight() }
    }
    override val accessory: AccessoryModel get() {
        // Sizes come from the biggest opening only, with 0.0 when there is none. Depth and length
        // are always 0.0 for a bridge.
        val opening = getBiggestOpening()
        return AccessoryModel.LocksBridge(
                isBridge = true,
                isMovable = canOpen == true,
                height = opening?.heightClosed ?: 0.0,
                heightOpen = opening?.heightOpened ?: 0.0,
                depth = 0.0,
                width = opening?.width ?: 0.0,
                length = 0.0,
                units = Units.UNIT_DECIMETER,
                paramMap = paramMap,
                channel = vhf,
                passageFee = passageFee
        )
    }

    fun getMovableText(context: Context): String {
        // A null canOpen reads as "no".
        return  if (canOpen == true) context.getString(R.string.yes) else context.getString(R.string.no)
    }

    override val information : List<InformationModel> get() {

        val information = ArrayList<InformationModel>()

        // The phone number is the only information entry, so a bridge without one gives an empty
        // list.
        phoneNumber?.let { phoneNumber ->
            information += InformationModel.Phone(phoneNumber)
        }
        return information
    }

    override val details : List<DetailsModel> get() {
        val details = ArrayList<DetailsModel>()
        // The movable row is always present, with null counted as false. The remote-control row
        // appears only when that flag is true.
        details += DetailsModel.Bool(R.string.detailadapter_beweegbaar, canOpen == true)
        if (isRemoteControlled == true) {
            details += DetailsModel.Bool(R.string.detailadapter_opafstandbediend, true)
        }
        // Empty notes are skipped, but a whitespace-only note is still shown.
        note?.takeIf { it.isNotEmpty() }?.let {
            it.toPlain(R.string.detailadapter_toelichting)
        }?.let(details::add)
        vhf?.let {
            it.toPlain(R.string.detailadapter_marifoonkanaal)
        }?.let(details::add)
        // Only the first opening's type is shown. Enum valueOf throws IllegalArgumentException
        // when the stored string matches no constant name.
        bridgeOpeningList?.firstOrNull()?.openingType?.let { openType ->
            val type = BridgeOpeningType.valueOf(openType)
            type.stringResId.toPlainRes(R.string.detailadapter_type)
        }?.let(details::add)
        city?.let {
            it.toPlain(R.string.detailadapter_plaats)
        }?.let(details::add)
        passageFee?.let {
            it.toPlain(R.string.detailadapter_passage_fee)
        }?.let(details::add)
        return details
    }

    override val connectedChannels : List<ConnectedChannel>? get() {
        // Null until the fairway is loaded, which only the All level does. A fairway with a null
        // id gives 0 for both ids.
        return fairway?.let { f ->
            ConnectedChannel(f.id?.toLong() ?: 0, f.id?.toLong() ?: 0, f.name)
        }?.let { connectedChannel -> listOf(connectedChannel) }
    }

    override fun openingTimes(context: Context?) : TimesModel? {
        // Without a context nothing can be formatted, so the times section is left out.
        if (context == null) return null
        return OpeningTimesFormatter.getNewOpeningTimesHtml(context, operatingTime, note)?.let { TimesModel(it) }
    }

    override val openings : List<BridgeOpening>? get() {
        return bridgeOpeningList
    }

    override val identifier: Long get() {
        // Falls back to 0 when the row has no id yet.
        return id?.toLong() ?: 0
    }

    override val ratings: ReviewsModel
        get() = ReviewsModel.Remote(
            type = ApiPoiType.BRIDGE,
            contentType = ContentType.TIP,
        )
    override val photos: PhotosModel
        get() = PhotosModel.Remote(
            type = ApiPoiType.BRIDGE
        )

    override fun getNameField(localizationService: LocalizationService): String? {
        return if (wkPoi?.name.isNullOrBlank())
            localizationService.getString(R.string.bridge_name_unknown)
        else
            wkPoi?.name
    }

    // A null canOpen falls into the non-movable value 5.
    override fun getTypePoi(): Int {
        return if (canOpen == true) {
            3
        } else {
            5
        }
    }

    override fun searchableCategory() = SearchCategory.BRIDGES

    override fun getVHFChannel(): String? {
        return vhf
    }
    override fun getCityName(): String? {
        return city
    }

    override fun getReference(localizationService: LocalizationService): String {
        return ""  // note: bruggen hebben geen referentie punt
    }

    // mode is ignored; both coordinates come from wkPoi and are 0.0 before it is resolved.
    override fun getLatitude(mode: CoordinateMode): Double {
        return wkPoi?.latitude ?: 0.0
    }

    override fun getLongitude(mode: CoordinateMode): Double {
        return wkPoi?.longitude ?: 0.0
    }

    override fun getPoiID(): Long {
        return poiId.toLong()
    }

    // Always derived from id; the setter discards every write.
    override var searchableID: Long
        get() = id?.toLong() ?: 0
        set(_) {}

    override fun resolveRelations(poiRoomHelper: PoiRoomHelper, level: ResolveRelationsLevel) {
        // A repeat call with the same level returns at once. Any other level, higher or lower,
        // runs again. Fields loaded earlier are never cleared, so dropping from All to a lower
        // level keeps the fairway and operating time.
        if (relationsResolvedLevel == level) {
            return
        } else {
            relationsResolvedLevel = level
        }
        // wkPoi and the marker text translation load at every level; the translation only loads
        // when its id is set.
        wkPoi = resolveWKPoi(poiRoomHelper, poiId)
        translationIdMarkerText?.also { id ->
                translation = resolveTranslation(poiRoomHelper, id)
        }
        // Navigation adds openings and paramMap; All adds the fairway and operating time on top of
        // those.
        if (level == ResolveRelationsLevel.All || level == ResolveRelationsLevel.Navigation) {
            resolveOpenings(poiRoomHelper)
            resolveParamMap(poiRoomHelper)
            if (level == ResolveRelationsLevel.All) {
                fairwayId?.also { id ->
                    val fairway = runBlocking {
                        withContext(Dispatchers.IO) {
                            poiRoomHelper.fairwayDao.get("fairway", "id", id.toLong())
                        }
                    }
                    this.fairway = fairway
                }
                operatingTimeId?.also { id ->
                        val operatingTime = runBlocking {
                            withContext(Dispatchers.IO) {
                                poiRoomHelper.operatingTimeDao.get("operating_time", "id", id.toLong())
                            }
                        }
                        this.operatingTime = operatingTime
                        // The operating time's periods and rules are loaded right after it; the
                        // safe call skips this when no row was found.
                        this.operatingTime?.resolveRelations(poiRoomHelper.operatingTimePeriodDao, poiRoomHelper.operatingTimePeriodRuleDao)
                }
            }
        }
    }

    // The checked exception is declared for Java callers; runBlocking can be interrupted while it
    // waits.
    @Throws(InterruptedException::class)
    fun resolveOpenings(poiRoomHelper: PoiRoomHelper) {
        // Without an id there is nothing to query, so the list keeps its current value.
        if (id != null) {
            this@Bridge.bridgeOpeningList = runBlocking {
                withContext(Dispatchers.IO) {
                    poiRoomHelper.bridgeOpeningDao.getAllOpeningsForBridgeId(id)
                }
            }
        }
    }

    fun resolveParamMap(poiRoomHelper: PoiRoomHelper) {
        val poiId = poiId
        try {
            paramMap = runBlocking {
                withContext(Dispatchers.IO) {
                    val dao = poiRoomHelper.poiMarkerDao
                    val poiMarker = dao.getPoiMarkerById(poiId)
                    // A missing marker throws NullPointerException here; the catch below absorbs
                    // it.
                    poiMarker!!.paramMap
                }
            }
        } catch (e: java.lang.Exception) {
            // Failures are only logged. paramMap keeps its previous value, and resolveRelations
            // continues.
            Log.e("Bridge","resolveParamMap() failed: ${e.message}")
        }
    }

    // Example: with no boat dimensions, or when bridgeColor gives null for this paramMap, the
    // result is GREEN.
    override fun getBridgeColorForLite(boatDimensions: BoatDimensions?): SearchableLite.BridgeColor {
        if (boatDimensions != null) {
            val color = boatDimensions.bridgeColor(paramMap)
            if (color != null) return color
        }
        return SearchableLite.BridgeColor.GREEN
    }

    // Always 3, whatever canOpen is, unlike getTypePoi.
    override fun getSearchableTypePoi(): Int {
        return 3
    }
    // The lock-only and group-only sections below are null for a bridge, so the detail screen has
    // nothing to show for them.
    override val childBridges: List<Bridge>? get() {
        return null
    }
    override fun isTemporary(): Boolean {
        return false
    }
    override val chambers: List<LockChamber>? get() {
        return null
    }
    override val facilities: FacilitiesModel? get() {
        return null
    }
    override val message: MessagesModel?
        get() = null
    // Fixed to true, matching the Remote photo and review models above.
    override val shouldUseNewPhotoReviewApi: Boolean
        get() = true
}
