/*
 * Repository for WaterwayDetails rows. Besides the inherited queries, it fetches every detail row
 * whose waterway key matches a given id, which WaterwaysRepository uses to fill in a waterway.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.repositories

import nl.cyrevel.android.waterkaarten.modules.poi.models.WaterwayDetails
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.BaseSearchableDao
import nl.cyrevel.android.waterkaarten.modules.poi.room.databases.WaterwayRoomDatabase

internal class WaterwayDetailsRepository(
    private val baseSearchableDao: BaseSearchableDao<WaterwayDetails, WaterwayDetails>
) : BaseSearchableRepository<WaterwayDetails, WaterwayDetails>(
    baseSearchableDao
) {
    override val tableName: String
        get() = WaterwayRoomDatabase.TABLE_WATERWAY_DETAILS_NAME

    override val primaryKey: String
        get() = "waterwayDetailsID"

    /**
     * Builds the filter as raw text: ("waterwayID", 42) gives "waterwayID = 42". The caller
     * supplies the column name that both tables share.
     */
    fun getFromWaterwayId(waterwayPrimaryKey: String, waterwayID: Long): List<WaterwayDetails> =
        baseSearchableDao.getAll(tableName, "$waterwayPrimaryKey = $waterwayID")
}
