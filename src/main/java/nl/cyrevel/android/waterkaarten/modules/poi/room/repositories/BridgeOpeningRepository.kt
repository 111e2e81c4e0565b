package nl.cyrevel.android.waterkaarten.modules.poi.room.repositories

import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.BridgeOpening
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.BaseSearchableDao

/**
 * This repository class contains the functionality to get data from the local database related to Bridge opening
 *
 * @param baseOpeningSearchableDao is the dao model that holds all the database related data for bridge openings
 */
class BridgeOpeningRepository(
    private val baseOpeningSearchableDao: BaseSearchableDao<BridgeOpening, BridgeOpening>,
) : BaseSearchableRepository<BridgeOpening, BridgeOpening>(baseOpeningSearchableDao) {
    /**
     * Only the table and key are set, so search gets an empty column list and bounds queries use
     * the lat/lon defaults.
     */
    override val tableName: String
        get() = "poi_bridge_opening"
    override val primaryKey: String
        get() = "poi_bridge_id"

}
