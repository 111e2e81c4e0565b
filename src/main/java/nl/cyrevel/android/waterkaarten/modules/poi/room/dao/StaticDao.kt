/*
 * Room DAO for static map items that lists light rows inside a bounding box while leaving out a
 * fixed set of item types.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.dao

import androidx.room.Dao
import androidx.sqlite.db.SimpleSQLiteQuery
import nl.cyrevel.android.waterkaarten.modules.poi.models.StaticMapItem
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.StaticMapItemLite
import org.osmdroid.util.GeoPoint
import org.osmdroid.util.isValid

@Dao
abstract class StaticDao : BaseSearchableDao<StaticMapItem, StaticMapItemLite>() {
    suspend fun getLightInBoundsExclude(sw: GeoPoint, ne: GeoPoint): List<StaticMapItemLite> {
        if (!sw.isValid() || !ne.isValid()) return listOf()

        // Filters on the lat and lon columns of StaticMapItems itself, with no poi join; unlike
        // the lock and mooring queries, a failure here is not caught.
        val select = "SELECT * FROM StaticMapItems WHERE itemType NOT IN (2, 31, 70, 71, 72, 73, 74, 75, 40) " +
                "AND lat BETWEEN ${sw.latitude} AND ${ne.latitude} " +
                "AND lon BETWEEN ${sw.longitude} AND ${ne.longitude}"
        val query = SimpleSQLiteQuery(select)
        return getLightInBounds(query)
    }
}
