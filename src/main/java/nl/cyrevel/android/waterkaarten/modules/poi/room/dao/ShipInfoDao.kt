/*
 * Room cache of ship info keyed by shipId: insertShipInfo inserts a row or updates the row with an
 * existing key, and get returns null when no row has that id.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import nl.cyrevel.android.waterkaarten.captainai.model.CachedShipInfo

@Dao
interface ShipInfoDao {
    @Upsert
    suspend fun insertShipInfo(shipInfo: CachedShipInfo)

    @Query("SELECT * FROM CachedShipInfo WHERE shipId = :id")
    suspend fun get(id: String): CachedShipInfo?

    @Query("SELECT * FROM CachedShipInfo")
    suspend fun getAll(): List<CachedShipInfo>
}
