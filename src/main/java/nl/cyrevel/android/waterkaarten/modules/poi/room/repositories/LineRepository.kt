package nl.cyrevel.android.waterkaarten.modules.poi.room.repositories

import nl.cyrevel.android.waterkaarten.modules.poi.models.MapLine
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.BaseSearchableDao

/**
 * This repository class contains the functionality to get data from the local database related to Lines
 *
 * @param baseSearchableDao is the dao model that holds all the database related data for lines
 */
class LineRepository(baseSearchableDao: BaseSearchableDao<MapLine, MapLine>) :
    BaseSearchableRepository<MapLine, MapLine>(baseSearchableDao) {

    /**
     * Only the table name is set; every other column property keeps the base default, and MapLine
     * serves as both row types.
     */
    override val tableName: String
        get() = "MapLines"
}
