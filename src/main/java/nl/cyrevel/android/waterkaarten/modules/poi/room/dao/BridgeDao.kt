package nl.cyrevel.android.waterkaarten.modules.poi.room.dao

import android.util.Log
import androidx.annotation.WorkerThread
import kotlin.coroutines.cancellation.CancellationException
import androidx.room.Dao
import androidx.sqlite.db.SimpleSQLiteQuery
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.BridgeLite
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.Bridge
import org.osmdroid.util.GeoPoint
import org.osmdroid.util.isValid

@Dao
abstract class BridgeDao : BaseSearchableDao<Bridge, BridgeLite>() {
    // The bridge table is a detail table, so the inherited queries join the `poi` table.
    override fun hasDetailTable(): Boolean = true

    /**
     * Only top-level BRIDGE rows inside the box are returned. Each row carries city, fairway name
     * and marker data.
     */
    @WorkerThread
    suspend fun getAllLightInBoundsWithOpeningsOverride(sw: GeoPoint, ne: GeoPoint): List<BridgeLite> {
        if (!sw.isValid() || !ne.isValid()) return emptyList()
        try {
            // Column aliases are what Room maps onto BridgeLite. The LEFT JOINs keep bridges that
            // have no detail, fairway or marker rows. GROUP BY poi.id collapses the rows
            // that several markers would produce into one per bridge.
            val query = "SELECT\n" +
                "    poi.id AS bridgeID,\n" +
                "    poi.name,\n" +
                "    poi_bridge.city AS city,\n" +
                "    fairway.name AS fairwayName,\n" +
                "    poi.latitude AS lat,\n" +
                "    poi.longitude AS lng,\n" +
                "    poi_bridge.can_open AS canOpen,\n" +
                "    poi_marker.label AS markerLabel,\n" +
                "    poi_marker.param_map as paramMap\n" +
                "FROM\n" +
                "    poi\n" +
                "LEFT JOIN\n" +
                "    poi_bridge ON poi_bridge.poi_id = poi.id\n" +
                "LEFT JOIN fairway ON poi_bridge.fairway_id = fairway.id\n" +
                "LEFT JOIN poi_marker ON poi.id = poi_marker.poi_id\n" +
                "WHERE\n" +
                "    poi.type = 'BRIDGE'\n" +
                "    AND poi.parent_id IS NULL AND poi.latitude BETWEEN ${sw.latitude} AND ${ne.latitude} AND poi.longitude BETWEEN ${sw.longitude} AND ${ne.longitude}\n" +
                "GROUP BY\n" +
                "    poi.id;"
            val replQuery = SimpleSQLiteQuery(query)
            Log.d("WATApp", "Query: " + replQuery.sql)
            return getLightInBounds(replQuery)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // Any other failure is logged and returned as an empty list, the same result as having no
            // bridges in view.
            Log.e("WKApp", "Failed to query bridges", e)
        }
        return emptyList()
    }
}
