/*
 * Loads a bridge's openings by joining poi through poi_bridge to poi_bridge_opening. BridgeOpening
 * serves as both full and light type for the inherited helpers.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.dao

import android.util.Log
import androidx.annotation.WorkerThread
import androidx.room.Dao
import androidx.sqlite.db.SimpleSQLiteQuery
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.BridgeOpening

@Dao
abstract class BridgeOpeningDao : BaseSearchableDao<BridgeOpening, BridgeOpening>() {
    /**
     * poiId is the bridge's poi.id, not poi_bridge.id. Each opening column is aliased to its own
     * name, so Room maps only these columns onto BridgeOpening.
     */
    @WorkerThread
    fun getAllOpeningsForBridgeId(poiId: Int): List<BridgeOpening> {
        try {
            // Because of the inner JOIN, a bridge with no openings yields no rows, so an empty
            // list is returned.
            val query = "SELECT poi_bridge_opening.id as id, poi_bridge_opening.poi_bridge_id as poi_bridge_id, poi_bridge_opening.number as number, poi_bridge_opening.opening_type as opening_type, poi_bridge_opening.width as width, poi_bridge_opening.height_closed as height_closed, poi_bridge_opening.height_opened as height_opened, poi_bridge_opening.note as note FROM poi\n" +
                "                        JOIN poi_bridge ON  poi_bridge.poi_id = poi.id\n" +
                "                        JOIN poi_bridge_opening ON poi_bridge_opening.poi_bridge_id = poi_bridge.id" +
                "                       WHERE poi.id is $poiId"
            return getAll(SimpleSQLiteQuery(query))
        } catch (e: Exception) {
            // Any failure is logged at debug level and returns an empty list, the same result as a
            // bridge with no openings.
            Log.d("WKApp", "Failed to query bridge openings", e)
        }
        return emptyList()
    }
}
