/*
 * Repository for WaterWays rows. It tells BaseSearchableRepository the table, key, coordinate and
 * searchable name columns. It also overrides single-item lookup so that the returned waterway
 * carries its detail rows from WaterwayDetailsRepository.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.repositories

import nl.cyrevel.android.waterkaarten.modules.poi.models.WaterWays
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.BaseSearchableDao
import nl.cyrevel.android.waterkaarten.modules.poi.room.databases.WaterwayRoomDatabase

internal class WaterwaysRepository(
    private val waterwaysSearchableDao: BaseSearchableDao<WaterWays, WaterWays>,
    private val waterwaysDetailsRepository: WaterwayDetailsRepository,
) : BaseSearchableRepository<WaterWays, WaterWays>(
    waterwaysSearchableDao
) {
    override val tableName: String
        get() = WaterwayRoomDatabase.TABLE_WATERWAY_NAME

    override val primaryKey: String
        get() = "waterwayID"

    override val latitudeField: String
        get() = "lat"

    override val longitudeField: String
        get() = "lon"

    override val searchFields: List<String>
        get() = listOf("name")

    /**
     * Runs two queries: the waterway by id, then all details with the same waterwayID. If no
     * waterway is found, the detail query still runs, but the safe call drops its results.
     */
    override suspend fun get(id: Long): WaterWays? {
        val waterways = waterwaysSearchableDao.get(tableName, primaryKey, id)

        waterwaysDetailsRepository
            .getFromWaterwayId(primaryKey, id)
            .forEach { waterways?.addWaterwayDetails(it) }

        return waterways
    }
}
