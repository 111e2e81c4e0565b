/*
 * Room DAO for WaterWays entities, whose queries all come from BaseSearchableDao.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.dao

import androidx.room.Dao

import nl.cyrevel.android.waterkaarten.modules.poi.models.WaterWays

@Dao
abstract class WaterwayDao : BaseSearchableDao<WaterWays, WaterWays>()
