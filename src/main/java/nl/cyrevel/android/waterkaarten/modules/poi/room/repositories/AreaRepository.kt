package nl.cyrevel.android.waterkaarten.modules.poi.room.repositories

import nl.cyrevel.android.waterkaarten.modules.poi.models.MapPolygonArea
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.BaseSearchableDao

/**
 * This repository class contains the functionality to get data from the local database related to Areas
 *
 * @param baseSearchableDao is the dao model that holds all the database related data for areas
 */
class AreaRepository(private val baseSearchableDao: BaseSearchableDao<MapPolygonArea, MapPolygonArea>) :
    BaseSearchableRepository<MapPolygonArea, MapPolygonArea>(
        baseSearchableDao
    ) {
    /**
     * Only the table name is set here; primaryKey, searchFields and the coordinate columns keep
     * the base class defaults.
     */
    override val tableName: String
        get() = "MapPolygonAreas"
}
