/*
 * Room DAO for restaurants, with RestaurantLite as the light type and no queries of its own beyond
 * those inherited.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.dao

import androidx.room.Dao
import androidx.room.RewriteQueriesToDropUnusedColumns
import nl.cyrevel.android.waterkaarten.modules.poi.models.Restaurant
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.RestaurantLite

@Dao
@RewriteQueriesToDropUnusedColumns
abstract class RestaurantDao : BaseSearchableDao<Restaurant, RestaurantLite>()
