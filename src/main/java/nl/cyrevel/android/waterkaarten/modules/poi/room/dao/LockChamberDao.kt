/*
 * Loads a lock's chambers by joining poi through poi_lock to poi_lock_chamber. LockChamber serves
 * as both full and light type.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.dao

import android.util.Log
import androidx.room.Dao
import androidx.sqlite.db.SimpleSQLiteQuery
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.LockChamber

@Dao
abstract class LockChamberDao : BaseSearchableDao<LockChamber, LockChamber>() {
    /**
     * poiId is the lock's poi.id. The query runs synchronously, so call this off the main thread
     * as Room requires by default. A failure is logged at debug level and returns an empty list,
     * the same result as a lock with no chambers.
     */
    fun getAllChambersForLockId(poiId: Int): List<LockChamber> {
        try {
            // Because of the inner JOIN, a lock with no chambers yields no rows.
            val query = "SELECT poi_lock_chamber.id, poi_lock_chamber.poi_lock_id, poi_lock_chamber.number, poi_lock_chamber.chamber_type, poi_lock_chamber.width, poi_lock_chamber.length, poi_lock_chamber.depth, poi_lock_chamber.note FROM poi\n" +
                "                        JOIN poi_lock ON  poi_lock.poi_id = poi.id\n" +
                "                        JOIN poi_lock_chamber ON poi_lock_chamber.poi_lock_id = poi_lock.id" +
                "                       WHERE poi.id is $poiId"
            return getAll(SimpleSQLiteQuery(query))
        } catch (e: Exception) {
            Log.d("WKApp", "Failed to query lock openings", e)
        }
        return emptyList()
    }
}
