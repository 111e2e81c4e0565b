/*
 * Models a lock point of interest whose flat columns are enriched on demand: resolveRelations
 * loads its map point, marker translation, chambers, child bridges, fairway and operating time
 * through the room helper's DAOs, depending on the requested level. After that, the same fields
 * feed both the Searchable overrides used in search and the PoiDetailContent properties used on
 * the detail screen. Most sizes shown come from the chamber picked by getBiggestChamber, while the
 * name suffix and clearance heights come from the child bridges. Detail properties are rebuilt on
 * every read, so they show whatever has been resolved by then.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure

import android.content.Context

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import kotlin.math.max
import kotlin.math.roundToInt

import nl.cyrevel.android.anwbwaterkaarten.R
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
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PoiDimensions
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.ReviewsModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Text
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.TimesModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.toMeasurement
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.toPlain
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.toPlainRes
import nl.cyrevel.android.waterkaarten.modules.poi.detail.reviews.api.ApiPoiType
import nl.cyrevel.android.waterkaarten.modules.poi.models.CoordinateMode
import nl.cyrevel.android.waterkaarten.modules.poi.models.OperatingTime
import nl.cyrevel.android.waterkaarten.modules.poi.models.Searchable
import nl.cyrevel.android.waterkaarten.modules.poi.models.WKPoi
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.modules.poi.room.ResolveRelationsLevel
import nl.cyrevel.android.waterkaarten.tabs.search.SearchCategory
import nl.cyrevel.android.waterkaarten.utils.LocalizationService
import nl.cyrevel.android.waterkaarten.utils.Logger
import nl.cyrevel.android.waterkaarten.utils.Units
import nl.cyrevel.android.waterkaarten.utils.extensions.round

/**
 * Only the constructor properties take part in the generated equals, hashCode and copy; the
 * resolved relations declared as vars in the body are left out, so a copy starts unresolved.
 */
data class Lock(
    val id: Int?,
    val poiId: Int,
    val fairwayId: Int?,
    val operatingTimeId: Int?,
    val translationIdMarkerText: Int?,
    val callSign: String?,
    val isRemoteControlled: Boolean?,
    val isSelfService: Boolean?,
    val city: String?,
    val phoneNumber: String?,
    val vhf: String?,
    val passageFee: String?,
    val note: String?,
    val decline: Double?,
) : Searchable(), PoiDetailContent {

    /**
     * Starts as an empty list, not null, and keeps that value until resolveRelations runs at All
     * or Navigation level with a non-null id; the DAO result then replaces it.
     */
    var lockChamberList: List<LockChamber>? = emptyList()

    /**
     * While null, latitude and longitude read as 0.0 and the name falls back to the unknown-name
     * resource.
     */
    var wkPoi: WKPoi? = null

    var translation: Translation? = null

    var fairway: Fairway? = null

    var operatingTime: OperatingTime? = null

    /**
     * Null means the children were never loaded, and the count helpers and accessory heights then
     * yield null; an empty list means a lock with no child bridges.
     */
    var localChildBridges: List<Bridge>? = null

    override fun isTemporary(): Boolean = false

    override fun searchableCategory(): SearchCategory = SearchCategory.SLUICES

    override fun getCityName(): String? = city

    override fun getReference(localizationService: LocalizationService): String = ""

    /**
     * The coordinate mode is not used; both getters return the resolved point's stored values.
     */
    override fun getLatitude(mode: CoordinateMode): Double = wkPoi?.latitude ?: 0.0

    override fun getLongitude(mode: CoordinateMode): Double = wkPoi?.longitude ?: 0.0

    override fun getPoiID(): Long = poiId.toLong()

    override fun resolveRelations(poiRoomHelper: PoiRoomHelper, level: ResolveRelationsLevel) {
        // Work is skipped only when the requested level equals the last one; any other level,
        // higher or lower, reloads the relations that level covers.
        if (relationsResolvedLevel == level) return
        relationsResolvedLevel = level
        wkPoi = resolveWKPoi(poiRoomHelper, poiId)
        translationIdMarkerText?.let { translation = resolveTranslation(poiRoomHelper, it) }

        if(level == ResolveRelationsLevel.All || level == ResolveRelationsLevel.Navigation) {
            // Each query runs on the IO dispatcher while runBlocking holds the calling thread
            // until it returns, so the whole method is synchronous for its caller.
            id?.let { lockId ->
                lockChamberList =
                    runBlocking { withContext(Dispatchers.IO) { poiRoomHelper.lockChamberDao.getAllChambersForLockId(lockId) } }

                // Create and resolve the bridges that are children of this lock.
                localChildBridges = runBlocking { withContext(Dispatchers.IO) { poiRoomHelper.bridgeDao.getAll("poi_bridge", "poi.parent_id = $lockId") } }
                // Children are resolved at the same level as the lock, so their own relations are
                // in place before accessory and the name builder read them.
                localChildBridges?.forEach {
                    it.resolveRelations(poiRoomHelper, level)
                }
                Logger.log(Logger.Tag.DEBUG, "Lock: Found ${localChildBridges?.size} children")
            }
            // Only the All level loads the fairway and operating time; a Navigation call leaves
            // them as they were.
            if(level == ResolveRelationsLevel.All) {
                // Find the fairway referenced by fairwayId.
                fairwayId?.let { fId ->
                    fairway = runBlocking { withContext(Dispatchers.IO) { poiRoomHelper.fairwayDao.get("fairway", "id", fId.toLong()) } }
                }

                // Find the operating time referenced by operatingTimeId.
                operatingTimeId?.let { otId ->
                    operatingTime = runBlocking { withContext(Dispatchers.IO) { poiRoomHelper.operatingTimeDao.get("operating_time", "id", otId.toLong()) } }
                    // The loaded operating time still needs its periods and rules, which it
                    // fetches through these two DAOs.
                    operatingTime?.resolveRelations(
                        poiRoomHelper.operatingTimePeriodDao,
                        poiRoomHelper.operatingTimePeriodRuleDao
                    )
                }
            }
        }
    }

    private fun getPoiDimensions(): PoiDimensions = PoiDimensions(
        width = getBiggestChamber()?.length ?: 0.0,
        length = getBiggestChamber()?.length ?: 0.0,

        height = 0.0,
        depth = getBiggestChamber()?.width ?: 0.0,

        isMovingBridge = false,
        movingBridgeHasMaxHeight = false,
        openedBridgeHeight = 0.0,
    )

    /**
     * A child whose canOpen is null is counted by neither helper; for example, children with true,
     * false and null give one movable and one fixed.
     */
    private fun amountOfMovableBridgeChildren(): Int? {
        return localChildBridges?.count { it.canOpen == true }
    }

    private fun amountOfFixedBridgeChildren(): Int? {
        return localChildBridges?.count { it.canOpen == false }
    }

    /**
     * A null context gives null without formatting; a null formatter result also gives null
     * instead of an empty TimesModel.
     */
    override fun openingTimes(context: Context?): TimesModel? =
        context?.let {
            OpeningTimesFormatter.getNewOpeningTimesHtml(
                context = it,
                operatingTime = operatingTime,
                note = note,
            )
        }?.let { TimesModel(html = it) }

    /**
     * Builds the name from parts; for a lock named "X" with two movable bridges and one fixed
     * bridge, the parts are "X", " + ", "2x", the movable label, " + " and the fixed label. A
     * count of one adds no "1x" prefix.
     */
    private fun getNameTextInformation(): Text {
        val children = arrayListOf<Text>(
            wkPoi?.name?.takeIf { it.isNotBlank() }?.let { Text.Raw(wkPoi?.name) }
                ?: Text.Resource(R.string.bridge_name_unknown),
        )
        amountOfMovableBridgeChildren()?.let { amountOfMovableBridges ->
            if (amountOfMovableBridges > 0) {
                children.add(Text.Raw(" + "))
                if (amountOfMovableBridges > 1) children.add(Text.Raw("${amountOfMovableBridges}x"))
                children.add(Text.Resource(R.string.poi_acc_bridge_movable))
            }
        }
        amountOfFixedBridgeChildren()?.let { amountOfFixedBridges ->
            if (amountOfFixedBridges > 0) {
                children.add(Text.Raw(" + "))
                if (amountOfFixedBridges > 1) children.add(Text.Raw("${amountOfFixedBridges}x"))
                children.add(Text.Resource(R.string.poi_acc_bridge_static))
            }
        }
        return Text.Combined(children)
    }

    override fun getNameField(localizationService: LocalizationService): String? =
        getNameTextInformation().asString(localizationService.getLocalizedContext())

    override fun getVHFChannel(): String? = vhf

    // The chamber with the largest width.
    fun getBiggestChamber(): LockChamber? {
        // A chamber with a null width counts as 0.0. On ties maxByOrNull keeps the first chamber,
        // and an empty or null list gives null.
        return lockChamberList?.maxByOrNull { it.width ?: 0.0 }
    }

    /**
     * getSearchableTypePoi below returns this same code.
     */
    override fun getTypePoi(): Int = 4

    override val shouldUseNewPhotoReviewApi: Boolean
        get() = true

    override fun getSearchableTypePoi(): Int = 4

    override val headerModel: HeaderModel
        get() = HeaderModel(
            title = getNameTextInformation(),
            icon = Icon.Resource(nl.cyrevel.android.anwbwaterkaarten.R.drawable.ic_poi_sluice),
            email = null,
            phone = phoneNumber,
            website = null,
        )
    /**
     * The lock itself is never shown as a bridge. Both heights come from child bridges, and the
     * sizes come from the biggest chamber.
     */
    override val accessory: AccessoryModel
        get() = AccessoryModel.LocksBridge(
            isBridge = false,
            isMovable = false,
            height = localChildBridges?.minByOrNull {
                // Each child is ranked by the higher of its biggest opening's closed and opened
                // heights, with missing values counted as 0.0. The lowest-ranked child supplies
                // the closed height; for example, children ranked 40 and 25 give the one at 25.
                max(
                        it.getBiggestOpening()?.heightClosed ?: 0.0,
                        it.getBiggestOpening()?.heightOpened ?: 0.0
                    )
            }?.getBiggestOpening()?.heightClosed,
            heightOpen = localChildBridges?.minByOrNull {
                // The same ranking picks the same child as above, and here its opened height is
                // read instead.
                max(
                    it.getBiggestOpening()?.heightClosed ?: 0.0,
                    it.getBiggestOpening()?.heightOpened ?: 0.0
                )
            }?.getBiggestOpening()?.heightOpened,
            depth = getBiggestChamber()?.depth,
            width = getBiggestChamber()?.width,
            length = getBiggestChamber()?.length,
            units = Units.UNIT_DECIMETER,
            paramMap = null,
            channel = vhf,
            passageFee = passageFee,
        )
    override val ratings: ReviewsModel
        get() = ReviewsModel.Remote(type = ApiPoiType.BRIDGE, contentType = ContentType.TIP)
    override val photos: PhotosModel
        get() = PhotosModel.Remote(type = ApiPoiType.BRIDGE)

    override val childBridges: List<Bridge>?
        get() = localChildBridges

    /**
     * Rows are added in a fixed order, and each one is left out when its source value is null or
     * the conversion helper returns null.
     */
    override val details: List<DetailsModel>
        get() = mutableListOf<DetailsModel>().apply {
            if (isRemoteControlled == true) add(
                DetailsModel.Bool(
                    keyRes = R.string.detailadapter_opafstandbediend,
                    value = true,
                )
            )
            if(!note.isNullOrEmpty()) {
                note.toPlain(R.string.detailadapter_toelichting)?.let { add(it) }
            }
            vhf?.let {
                it.toPlain(R.string.detailadapter_marifoonkanaal)?.let { model -> add(model) }
            }
            // The value is multiplied by ten, rounded to one decimal and labelled in decimetres;
            // for example, a depth of 3.25 becomes 32.5.
            getBiggestChamber()?.let {
                it.depth?.let {depth ->
                    (depth * 10).round(1).toMeasurement(
                        R.string.detailadapter_maximalediepte,
                        Units.UNIT_DECIMETER,
                    )?.let { model -> add(model) }
                }
            }
            getBiggestChamber()?.let {
                it.length?.let { length ->
                    (length * 10).round(1).toMeasurement(
                        R.string.detailadapter_maximalelengte,
                        Units.UNIT_DECIMETER,
                    )?.let { model -> add(model) }
                }
            }
            // Unlike depth and length, the decline is rounded to a whole number; for example, 1.47
            // becomes 14.7 and then 15.0.
            decline?.let {
                (it * 10).roundToInt().toDouble().toMeasurement(
                    R.string.detailadapter_verval,
                    Units.UNIT_DECIMETER,
                )?.let { model -> add(model) }
            }
            getBiggestChamber()?.chamberType?.let {
                // Enum valueOf throws IllegalArgumentException when the stored chamber type
                // matches no LockChamberType constant, so that name must be exact.
                LockChamberType.valueOf(it).stringResId.toPlainRes(
                    R.string.detailadapter_type,
                )?.let { model -> add(model) }
            }
            city?.let {
                it.toPlain(R.string.detailadapter_plaats)?.let { model -> add(model) }
            }
            passageFee?.let {
                it.toPlain(R.string.detailadapter_passage_fee)?.let { model -> add(model) }
            }
        }
    override val message: MessagesModel?
        get() = null
    override val facilities: FacilitiesModel?
        get() = null
    override val information: List<InformationModel>
        get() = mutableListOf<InformationModel>().apply {
            // A phone number is the only information entry, so the list is empty when it is null.
            phoneNumber?.let {
                add(InformationModel.Phone(it))
            }
        }
    /**
     * Builds a single channel from the resolved fairway, using its id for both identifiers and 0
     * when the id is null; there are no channels until the All level has loaded the fairway.
     */
    override val connectedChannels: List<ConnectedChannel>?
        get() = fairway?.let { listOf(ConnectedChannel(it.id?.toLong() ?: 0, it.id?.toLong() ?: 0, it.name)) }
    override val chambers: List<LockChamber>?
        get() = lockChamberList
    override val openings: List<BridgeOpening>?
        get() = null
    /**
     * A null id, as for a lock that was never stored, becomes 0.
     */
    override val identifier: Long
        get() = id?.toLong() ?: 0
    /**
     * The value is always derived from id, so assigning to it has no effect.
     */
    override var searchableID: Long
        get() = id?.toLong() ?: 0
        set(value) {}
}
