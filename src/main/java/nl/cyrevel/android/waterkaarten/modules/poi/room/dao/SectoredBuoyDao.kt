/*
 * Room DAO for sectored light buoys, with SectoredLightBuoyLite as the light type and only the
 * queries it inherits from BaseSearchableDao.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.dao

import androidx.room.Dao
import androidx.room.RewriteQueriesToDropUnusedColumns
import nl.cyrevel.android.waterkaarten.modules.poi.models.SectoredLightBuoy
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.SectoredLightBuoyLite

@Dao
@RewriteQueriesToDropUnusedColumns
abstract class SectoredBuoyDao : BaseSearchableDao<SectoredLightBuoy, SectoredLightBuoyLite>()
