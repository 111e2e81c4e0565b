package nl.cyrevel.android.waterkaarten.modules.poi.room.repositories

import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.LockChamber
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.BaseSearchableDao

/**
 * This repository class contains the functionality to get data from the local database related to Locks opening
 *
 * @param baseOpeningSearchableDao is the dao model that holds all the database related data for lock openings
 */
class LocksOpeningRepository(private val baseOpeningSearchableDao: BaseSearchableDao<LockChamber, LockChamber>) :
    BaseSearchableRepository<LockChamber, LockChamber>(baseOpeningSearchableDao) {
    /**
     * Only the table and key are set; bounds queries fall back to lat/lon, and search gets no
     * columns.
     */
    override val tableName: String
        get() = "poi_lock_chamber"
    override val primaryKey: String
        get() = "poi_lock_id"
}
