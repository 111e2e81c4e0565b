/*
 * A generic repository that turns per-table settings held in open properties into calls on a
 * WKSearchableDao, so each subclass only names its table, key, coordinate, search and lite
 * columns. Every method reads those properties when it is called and forwards them, with its own
 * arguments, to the dao. Because the property reads go through Kotlin's virtual dispatch, a
 * subclass's overrides are the values actually used.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.repositories

import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.WKSearchableDao
import org.osmdroid.util.GeoPoint

open class WKSearchableRepository<T,H, U>(val baseSearchableDao: WKSearchableDao<T,H, U>) {
    open val tableName: String = ""
    open val primaryKey: String = ""
    open val latitudeField: String = "lat"
    open val longitudeField: String = "lon"
    open val searchFields: List<String> = emptyList()
    open val liteFieldList: String = ""

    fun getAll():List<H>{
        return baseSearchableDao.getAll(tableName)
    }

    suspend fun getInBounds(sw: GeoPoint, ne: GeoPoint):List<H>{
        return baseSearchableDao.getInBounds(tableName, latitudeField, longitudeField, sw, ne)
    }
    suspend fun getLightInBounds(sw: GeoPoint, ne: GeoPoint):List<U>{
        return baseSearchableDao.getLightInBounds(tableName,liteFieldList, latitudeField, longitudeField, sw, ne)
    }

    fun search(query: String):List<H>{
        return  baseSearchableDao.search(tableName, searchFields, query)
    }

    /**
     * The result is nullable, so callers must handle the case where the dao finds no row for this
     * id under primaryKey.
     */
    open suspend fun get(id: Long): H? {
        return  baseSearchableDao.get(tableName, primaryKey, id)
    }


}
