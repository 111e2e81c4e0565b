package nl.cyrevel.android.waterkaarten.modules.poi.room.repositories

import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.BridgeLite
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.Bridge
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.BaseSearchableDao
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.BridgeDao
import org.osmdroid.util.GeoPoint

/**
 * This repository class contains the functionality to get data from the local database related to a Bridge
 *
 * @param baseSearchableDao is the dao model that holds all the database related data for bridges
 */
class BridgeRepository(private val baseSearchableDao: BaseSearchableDao<Bridge, BridgeLite>) :
    BaseSearchableRepository<Bridge, BridgeLite>(baseSearchableDao) {

    override val tableName: String
        get() = "poi_bridge"

    /**
     * Bridges use full latitude/longitude column names instead of lat/lon.
     */
    override val latitudeField: String
        get() = "latitude"

    override val longitudeField: String
        get() = "longitude"


    override val searchFields: List<String>
        get() = listOf("name", "city")

    override val primaryKey: String
        get() = "poi_id"

    override val liteFieldList: String
        get() = "poi_id, name, latitude, longitude, heightOpend, width, openingType, canOpen"

    /**
     * @see BridgeDao
     */
    suspend fun getAllLightInBoundsWithOpeningsOverride(
        sw: GeoPoint,
        ne: GeoPoint
    ): List<BridgeLite> {
        // The cast throws ClassCastException unless the dao given to the constructor is a
        // BridgeDao.
        return (baseSearchableDao as BridgeDao).getAllLightInBoundsWithOpeningsOverride(sw, ne)
    }


    /**
     * Same as the base search with no extra queries; it matches on the name and city columns.
     */
    fun searchBridges(query: String): List<Bridge> {
        return baseSearchableDao.search(tableName, searchFields, query, arrayListOf())
    }
}
