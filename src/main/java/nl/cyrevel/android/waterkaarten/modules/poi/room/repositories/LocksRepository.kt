/*
 * Gives locks a repository over the poi_lock table, supplying its table, coordinate, search, key
 * and lite column names to the shared searchable base. It also adds two lock-only calls: a bounds
 * query that goes through LockDao, and a search over name and city.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.repositories

import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.LocksLite
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.Lock
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.BaseSearchableDao
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.LockDao
import org.osmdroid.util.GeoPoint

class LocksRepository(private val baseSearchableDao: BaseSearchableDao<Lock, LocksLite>):
    BaseSearchableRepository<Lock, LocksLite>(baseSearchableDao)  {
    override val tableName: String = "poi_lock"
    override val latitudeField: String = "latitude"
    override val longitudeField: String = "longitude"
    override val searchFields: List<String> = listOf("name","city")
    override val primaryKey: String = "poi_id"
    override val liteFieldList: String = "poi_id, name, latitude, longitude, heightOpend, width, openingType, canOpen"


    suspend fun getAllLightInBoundsWithOpeningsOverride(sw: GeoPoint, ne: GeoPoint): List<LocksLite> {
        // The cast assumes the dao passed to the constructor is a LockDao; any other
        // BaseSearchableDao implementation makes this throw ClassCastException when the method
        // runs.
        val dao = (baseSearchableDao as LockDao)
        return dao.getAllLightInBoundsWithChambersOverride(sw, ne)
    }

    fun searchLocks(query: String): List<Lock> {
        return baseSearchableDao.search(tableName, searchFields, query, ArrayList())
    }


}
