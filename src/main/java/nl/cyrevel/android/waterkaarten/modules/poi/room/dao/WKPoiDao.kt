/*
 * Room DAO for WKPoi rows, using that class as both its full and light type.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.dao

import androidx.room.Dao
import androidx.room.RewriteQueriesToDropUnusedColumns
import nl.cyrevel.android.waterkaarten.modules.poi.models.WKPoi

@Dao
@RewriteQueriesToDropUnusedColumns
abstract class WKPoiDao : BaseSearchableDao<WKPoi, WKPoi>()
