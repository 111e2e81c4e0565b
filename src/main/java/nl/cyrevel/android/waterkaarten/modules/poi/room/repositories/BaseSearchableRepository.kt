package nl.cyrevel.android.waterkaarten.modules.poi.room.repositories

import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.BaseSearchableDao
import nl.cyrevel.android.waterkaarten.modules.route.models.TraversedRouteBounds
import org.osmdroid.util.GeoPoint

/**
 * Base module for all class and main logic between the interface DAO
 *
 * @param baseSearchableDao is the dao model that holds the data variable for this class
 */
open class BaseSearchableRepository<T, U>(
    private val baseSearchableDao: BaseSearchableDao<T, U>,
) {
    /**
     * Subclasses replace these with getters. The base class reads them only inside its methods,
     * never during construction, so the overrides are always the values used.
     */
    open val tableName: String = ""
    open val primaryKey: String = ""
    open val latitudeField: String = "lat"
    open val longitudeField: String = "lon"

    open val searchFields: List<String> = emptyList()
    /**
     * Comma-separated column names for the lite row type.
     */
    open val liteFieldList: String = ""

    /**
     * @return all the objects stored in the table of this repository
     */
    fun getAll(): List<T> {
        return baseSearchableDao.getAll(tableName)
    }

    /**
     * @param routeBounds is the boundary of the traversed route
     * @return a list of objects that where inside the drawn route boundaries
     */
    suspend fun getInBounds(routeBounds: TraversedRouteBounds): List<T> {
        // The south-west corner is passed before the north-east corner, the same order as in
        // getLightInBounds.
        return baseSearchableDao.getInBounds(
            tableName,
            latitudeField,
            longitudeField,
            routeBounds.southWestCoordinate,
            routeBounds.northEastCoordinate
        )
    }

    /**
     * @param sw is the south west boundary of the screen
     * @param ne is the north east boundary of the screen
     * @return all the lite POI objects that are in the bounds of the map currently are shown
     */
    suspend fun getLightInBounds(sw: GeoPoint, ne: GeoPoint): List<U> {
        // The second argument is always null here; only the table and coordinate columns vary per
        // subclass.
        return baseSearchableDao.getLightInBounds(
            tableName,
            null,
            latitudeField, longitudeField, sw, ne
        )
    }

    /**
     * extraSearchQueries defaults to an empty list, so callers may pass just the query text.
     */
    fun search(query: String, extraSearchQueries: ArrayList<String> = arrayListOf()): List<T> {
        return baseSearchableDao.search(tableName, searchFields, query, extraSearchQueries)
    }

    fun updateOrInsert(item: T, isHidden: Boolean = false) {
        baseSearchableDao.updateOrInsert(item, isHidden)
    }

    /**
     * Matches id against the primaryKey column of tableName; open so a subclass can change the
     * lookup.
     */
    open suspend fun get(id: Long): T? {
        return baseSearchableDao.get(tableName, primaryKey, id)
    }

}
