/*
 * Room DAO for poi markers that looks one up by the poi it belongs to, matching poi_marker.poi_id
 * rather than a marker id, through the inherited get; the result is nullable.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.dao

import androidx.room.Dao
import androidx.room.RewriteQueriesToDropUnusedColumns
import androidx.sqlite.db.SimpleSQLiteQuery
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.PoiMarker

@Dao
@RewriteQueriesToDropUnusedColumns
abstract class PoiMarkerDao : BaseSearchableDao<PoiMarker, PoiMarker>() {
    fun getPoiMarkerById(id: Int): PoiMarker? {
        val query = "SELECT * FROM poi_marker WHERE poi_marker.poi_id = $id"
        return get(SimpleSQLiteQuery(query))
    }
}
