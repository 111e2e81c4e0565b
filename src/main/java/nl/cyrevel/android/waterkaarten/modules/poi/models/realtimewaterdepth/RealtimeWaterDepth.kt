/*
 * Models one water depth measuring point both as a map search item and as the content of its
 * detail screen. The constructor supplies the fixed fields, and the optional latest measurement
 * drives the depth text, timestamp, level and reference in the header accessory and the details.
 * getLite turns the point into a RealtimeWaterDepthLite for map rendering, passing along a
 * localized name and a depth string with its unit. Detail sections that do not apply are null, and
 * resolveRelations does nothing, so no relations have to be loaded before display.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models.realtimewaterdepth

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
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.SearchableLite
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.Bridge
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.BridgeOpening
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.LockChamber
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.modules.poi.room.ResolveRelationsLevel
import nl.cyrevel.android.waterkaarten.utils.LocalizationService

/**
 * latLng and actualMeasurement stay private: callers get coordinates through getLatitude and
 * getLongitude, which ignore the CoordinateMode, and see the measurement only through the derived
 * strings.
 */
class RealtimeWaterDepth(
    val id: Long,
    val source: String,
    val name: String,
    private val latLng: APICoordinate,
    val reference: String,
    private val actualMeasurement: RealtimeWaterDepthMeasurement?
) : Searchable(), PoiDetailContent {
    override fun getNameField(localizationService: LocalizationService): String = getNameString(localizationService)

    override val facilities: FacilitiesModel? = null

    override val connectedChannels: List<ConnectedChannel>? = null

    override val message: MessagesModel? = null

    override val openings: List<BridgeOpening>? = null

    override fun getReference(localizationService: LocalizationService): String? = null

    override val chambers: List<LockChamber>? = null

    override val ratings: ReviewsModel? = null

    override val photos: PhotosModel? = null

    override val headerModel: HeaderModel
        get() {
            // The title joins the resource string and the raw name with a single space; the other
            // four header slots are left empty.
            return HeaderModel(Text.ResourceWithRaw(R.string.water_depth_point_on_map, " ", name), null, null, null, null)
        }

    override val accessory: AccessoryModel
        get() {
            // The accessory is still built without a measurement: the timestamp becomes an empty
            // string and the level falls back to Normal. A reference other than the exact text NAP
            // or MSL falls back to Nap. The depth is given without a unit here, e.g. +12.
            return AccessoryModel.RealtimeWaterDepth(
                getWaterDepthString(false),
                actualMeasurement?.formattedTimeStamp() ?: "",
                actualMeasurement?.waterLevel ?: RealtimeWaterDepthWaterLevel.Normal,
                getParsedReference() ?: RealtimeWaterDepthReference.Nap
            )
        }

    override val information: List<InformationModel>? = emptyList()

    override fun resolveRelations(poiRoomHelper: PoiRoomHelper, level: ResolveRelationsLevel) {}

    override val details: List<DetailsModel>?
        get() {
            // Rows come in this order: the point name, then the last measurement moment (only when
            // a measurement exists and its timestamp formats), then the fixed source.
            val detailsList = mutableListOf<DetailsModel>()


            // Point
            detailsList.add(
                DetailsModel.Plain(
                R.string.water_depth_point,
                Text.Raw(name))
            )

            // Measurement Time
            actualMeasurement?.formattedTimeStamp()?.let {
                detailsList.add(DetailsModel.Plain(R.string.last_measure_moment, Text.Raw(it)))
            }

            detailsList.add(
                DetailsModel.Plain(
                R.string.source,
                Text.Raw("Rijkswaterstaat"))
            )

            return detailsList.ifEmpty { null }
        }
    override fun openingTimes(context: Context?): TimesModel? = null

    override fun getLite(
        poiRoomHelper: PoiRoomHelper,
        mapVisibilityManager: MapVisibilityManager,
        localizationService: LocalizationService,
        data: BoatData?,
        context: Context
    ): SearchableLite {
        // The lite copy gets the localized name and the depth with its unit as its on-map title,
        // e.g. valueCm 12 gives +12cm.
        return RealtimeWaterDepthLite(id, source, getNameString(localizationService), latLng, reference, actualMeasurement, getWaterDepthString())
    }

    override fun getCityName(): String = name

    override fun getLatitude(mode: CoordinateMode): Double {
        return latLng.latitude
    }

    override fun getLongitude(mode: CoordinateMode): Double {
        return latLng.longitude
    }

    override val childBridges: List<Bridge>? = null
    override fun getPoiID(): Long = id

    override val identifier: Long
        get() = id
    /**
     * This is the same type number that the lite object passes to SearchableLite.
     */
    override fun getTypePoi(): Int = 103

    override fun isTemporary(): Boolean = false

    fun getNameString(localizationService: LocalizationService): String {
        return "${localizationService.getString(R.string.water_depth_point_on_map)} $name"
    }

    fun getWaterDepthString(showUnit: Boolean = true): String {
        // A missing measurement reads as 0, so the result is 0cm rather than empty. Only positive
        // values get a plus sign: 12 gives +12cm, 0 gives 0cm and -5 gives -5cm, because toString
        // already supplies the minus.
        val value = actualMeasurement?.valueCm ?: 0
        val text = value.toString() + if (showUnit) "cm" else ""
        return if (value > 0) "+$text" else text
    }

    fun getParsedReference(): RealtimeWaterDepthReference? {
        // Matching is case-sensitive against the uppercased enum names, so NAP yields Nap while
        // nap yields null.
        return RealtimeWaterDepthReference.get(reference)
    }

    override val shouldUseNewPhotoReviewApi: Boolean = false

}
