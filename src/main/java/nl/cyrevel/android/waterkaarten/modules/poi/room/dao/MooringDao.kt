/*
 * Room DAO for moorings that reads one light map row per mooring inside a bounding box. The rows
 * come from raw SQL over poi, poi_mooring and poi_marker, and the inherited getLightInBounds maps
 * them to MooringLite.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.dao

import android.util.Log
import androidx.room.Dao
import androidx.room.RewriteQueriesToDropUnusedColumns
import androidx.sqlite.db.SimpleSQLiteQuery
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.MooringLite
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.Mooring
import org.osmdroid.util.GeoPoint
import org.osmdroid.util.isValid
import kotlin.coroutines.cancellation.CancellationException

@Dao
@RewriteQueriesToDropUnusedColumns
abstract class MooringDao : BaseSearchableDao<Mooring, MooringLite>() {
    /**
     * Returns moorings inside the box. The inner join on poi_marker leaves out moorings with no
     * marker row. Invalid corners or a failed query give an empty list; cancellation is passed on.
     */
    suspend fun getAllLightInBoundsOverride(sw: GeoPoint, ne: GeoPoint): List<MooringLite> {
        if (!sw.isValid() || !ne.isValid()) return listOf()

        // Only the join to poi_mooring limits the rows to moorings, since there is no poi.type
        // filter. Without GROUP BY, a mooring with two marker rows comes back twice. The column
        // aliases must match MooringLite's field names, because raw query results are mapped by
        // column name.
        return try {
            val select = """SELECT
    poi.id AS id,
    poi_marker.label AS label,
    poi.latitude AS lat,
    poi.longitude AS lng,
    poi_mooring.length_meter AS lengthMeter,
    poi_mooring.is_commercial_shipping AS isCommercialShipping,
    poi_mooring.has_shore_connection AS hasShoreConnection,
    poi_mooring.has_waste_container AS hasWasteContainer,
    poi_mooring.has_campsite AS hasCampsite,
    poi_mooring.number_of_bollard AS numberOfBollard,
    poi_mooring.note AS note,
    poi_marker.param_map AS params
FROM
    poi
 JOIN poi_mooring on poi_mooring.poi_id = poi.id
 JOIN poi_marker on poi_marker.poi_id = poi.id
WHERE
 poi.latitude BETWEEN ${sw.latitude} AND ${ne.latitude} AND poi.longitude BETWEEN ${sw.longitude} AND ${ne.longitude}
"""
            val query = SimpleSQLiteQuery(select)
            Log.d("WATApp", "Query: ${query.sql}")
            getLightInBounds(query)
        } catch(exception: Exception) {
            // Rethrown so that coroutine cancellation is not turned into an empty list.
            if (exception is CancellationException) throw exception
            Log.e("WKApp", "Failed to query Moorings", exception)
            emptyList()
        }
    }


}
