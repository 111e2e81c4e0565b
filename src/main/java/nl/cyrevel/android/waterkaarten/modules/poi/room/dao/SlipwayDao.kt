/*
 * Room DAO for slipways, with SlipwayLite as the light type and only the queries it inherits from
 * BaseSearchableDao.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.dao

import androidx.room.Dao
import androidx.room.RewriteQueriesToDropUnusedColumns
import nl.cyrevel.android.waterkaarten.modules.poi.models.Slipway
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.SlipwayLite

@Dao
@RewriteQueriesToDropUnusedColumns
abstract class SlipwayDao : BaseSearchableDao<Slipway, SlipwayLite>() {
}
