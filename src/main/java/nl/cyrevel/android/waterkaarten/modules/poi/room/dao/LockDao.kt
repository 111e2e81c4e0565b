/*
 * Room DAO for locks that adds a bounding-box query for the map. It builds raw SQL that joins poi
 * with its poi_lock detail row, the optional fairway name and the optional marker label. It then
 * hands that SQL to the inherited getLightInBounds, which returns the rows as LocksLite.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.dao

import android.util.Log
import androidx.room.Dao
import androidx.room.RewriteQueriesToDropUnusedColumns
import androidx.sqlite.db.SimpleSQLiteQuery
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.LocksLite
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.Lock
import org.osmdroid.util.GeoPoint
import org.osmdroid.util.isValid
import kotlin.coroutines.cancellation.CancellationException

@Dao
@RewriteQueriesToDropUnusedColumns
abstract class LockDao : BaseSearchableDao<Lock, LocksLite>() {
    override fun hasDetailTable(): Boolean = true


    /**
     * Returns only top-level locks (no parent_id) inside the box. Invalid corners, or any
     * failure of the query, give an empty list. Cancellation is passed on.
     */
    suspend fun getAllLightInBoundsWithChambersOverride(sw: GeoPoint, ne: GeoPoint): List<LocksLite> {
        if (!sw.isValid() || !ne.isValid()) return listOf()

        return try {
            // sw gives the lower bounds and ne the upper ones. For example, sw (52.0, 4.8) and ne
            // (52.4, 5.1) give latitude BETWEEN 52.0 AND 52.4, and swapped corners match no rows.
            // When a lock has several marker rows, GROUP BY keeps the label of one of them, and
            // SQLite does not say which.
            val select = "SELECT poi.id as lockID, poi.name, poi_lock.city as city, fairway.name as fairwayName, " +
                    "poi.latitude as lat, poi.longitude as lng, poi_marker.label AS markerLabel FROM poi\n" +
                    "JOIN poi_lock ON  poi_lock.poi_id = poi.id\n" +
                    "LEFT JOIN fairway ON poi_lock.fairway_id = fairway.id\n" +
                    "LEFT JOIN poi_marker ON poi.id = poi_marker.poi_id\n" +
                    "WHERE poi.type = 'LOCK' AND poi.parent_id IS NULL " +
                    "AND poi.latitude BETWEEN ${sw.latitude} AND ${ne.latitude} " +
                    "AND poi.longitude BETWEEN ${sw.longitude} AND ${ne.longitude}" +
                    "\nGROUP BY poi.id" // group by hides duplicate rows from the joins.
            val query = SimpleSQLiteQuery(select)
            Log.d("WATApp", "Query: ${query.sql}")
            getLightInBounds(query)
        } catch(exception: Exception) {
            // Catching Exception also catches coroutine cancellation, so it is rethrown to keep
            // cancelling the caller instead of returning an empty list.
            if (exception is CancellationException) throw exception
            Log.e("WKApp", "Failed to query locks", exception)
            emptyList()
        }
    }
}
