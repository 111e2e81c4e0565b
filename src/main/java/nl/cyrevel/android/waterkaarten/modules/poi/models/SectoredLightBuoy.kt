/*
 * Models a sectored light buoy as a searchable point of interest, holding a name, a position, a
 * range and a mutable list of light sectors. Most of the Searchable contract is met with fixed
 * values or the constructor fields as they are. The buoy has no city, no reference and no
 * relations. getLite is the one path with real work: it passes every field to a lite model and
 * then post-processes that model, with this object as its source.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models

import android.content.Context
import nl.cyrevel.android.waterkaarten.manager.MapVisibilityManager
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.SearchableLite
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.SectoredLightBuoyLite
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.modules.poi.room.ResolveRelationsLevel
import nl.cyrevel.android.waterkaarten.utils.LocalizationService

data class SectoredLightBuoy(
        val id: Long,
        val name: String?,
        val lat: Double,
        val lon: Double,
        val range: Double,
        var sectors: ArrayList<LightSector>
) : Searchable()
{ // abstract methods
    /**
     * The getter always returns id, and the setter discards any assignment, so writing
     * searchableID has no effect.
     */
    override var searchableID: Long
        get()
    {
        return id
    }
        set(value) {
        }

    override fun getCityName(): String
    {
        return ""
    }

    /**
     * This is always empty for this type, whatever the localization service holds.
     */
    override fun getReference(localizationService: LocalizationService): String
    {
        return ""
    }


    override fun getLatitude(mode: CoordinateMode): Double
    {
        return lat
    }

    override fun getLongitude(mode: CoordinateMode): Double
    {
        return lon
    }

    override fun getPoiID(): Long
    {
        return id
    }

    override fun getNameField(localizationService: LocalizationService): String
    {
        // A null name becomes an empty string, so callers never receive null.
        return name ?: ""
    }

    override fun getTypePoi(): Int
    {
        // Every instance reports the fixed type number 26.
        return 26
    }

    /**
     * Both resolve levels are a no-op, because the buoy keeps no related records.
     */
    override fun resolveRelations(poiRoomHelper: PoiRoomHelper, level: ResolveRelationsLevel)
    {
    }

    override fun getLite(poiRoomHelper: PoiRoomHelper, mapVisibilityManager: MapVisibilityManager, localizationService: LocalizationService, data: BoatData?, context: Context): SearchableLite
    {
        // The lite model has to exist before postProcess runs, because postProcess is called on it
        // and receives this buoy as its source.
        val lite = SectoredLightBuoyLite(id, name, lat, lon, range, sectors)
        lite.postProcess(poiRoomHelper, mapVisibilityManager, localizationService, context, this)

        return lite
    }

    override fun isTemporary(): Boolean
    {
        return false
    }
}
