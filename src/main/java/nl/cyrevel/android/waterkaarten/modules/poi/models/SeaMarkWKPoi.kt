/*
 * Holds a sea mark point of interest as raw, nullable attribute strings and adapts it to
 * Searchable. City and reference are empty, coordinates do not depend on the coordinate mode, and
 * there are no relations to resolve. For display, getLite copies the attributes into a SeaMarkLite
 * and post-processes it with this object as the source.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models

import android.content.Context
import nl.cyrevel.android.waterkaarten.manager.MapVisibilityManager
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.SeaMarkLite
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.SearchableLite
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.modules.poi.room.ResolveRelationsLevel
import nl.cyrevel.android.waterkaarten.utils.LocalizationService

data class SeaMarkWKPoi(
    val poi_id: Long,
    val name: String,
    private val latitude: Double,
    private val longitude: Double,
    val type: String?,
    val underground: String?,
    val object_shape: String?,
    val object_color_list: String?,
    val object_color_pattern: String?,
    val topmark_shape: String?,
    val topmark_color_list: String?,
    val topmark_color_pattern: String?,
    val light_color_list: String?,
    val light_characteristic: String?,
    val racon: String?,
    ) : Searchable() {

    /**
     * The setter discards its value, so the ID always reads back as poi_id.
     */
    override var searchableID: Long
        get() = poi_id
        set(value) {}
    override fun getCityName(): String = ""
    override fun getReference(localizationService: LocalizationService): String = ""
    /**
     * The mode is ignored, so every mode returns the same stored coordinate.
     */
    override fun getLatitude(mode: CoordinateMode): Double = latitude
    override fun getLongitude(mode: CoordinateMode): Double = longitude

    override fun getPoiID(): Long = poi_id
    override fun getNameField(localizationService: LocalizationService): String = name
    /**
     * Left empty, so calling this at any level changes nothing.
     */
    override fun resolveRelations(
        poiRoomHelper: PoiRoomHelper,
        level: ResolveRelationsLevel
    ) {

    }

    /**
     * Every attribute except type is passed positionally, so the order must match the SeaMarkLite
     * constructor.
     */
    override fun getLite(
        poiRoomHelper: PoiRoomHelper,
        mapVisibilityManager: MapVisibilityManager,
        localizationService: LocalizationService,
        data: BoatData?,
        context: Context
    ): SearchableLite {
        val result = SeaMarkLite(
            poi_id,
            name,
            latitude,
            longitude,
            underground,
            object_shape,
            object_color_list,
            object_color_pattern,
            topmark_shape,
            topmark_color_list,
            topmark_color_pattern,
            light_color_list,
            light_characteristic,
            racon
        )
        // Post-processing runs before the result is returned, so callers only receive a completed
        // lite object.
        result.postProcess(
            poiRoomHelper,
            mapVisibilityManager,
            localizationService,
            context,
            this
        )

        return result
    }

    /**
     * A fixed type code that is the same for every sea mark.
     */
    override fun getTypePoi(): Int {
        return 25
    }

    override fun isTemporary(): Boolean {
        return false
    }

}
