/*
 * Room DAO typing the shared helpers with DepthPoint rows and DeptPointLite bounds projections,
 * queried without the poi join.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.dao

import androidx.room.Dao
import nl.cyrevel.android.waterkaarten.modules.poi.models.DeptPointLite
import nl.cyrevel.android.waterkaarten.modules.poi.models.DepthPoint

@Dao
abstract class DepthPointDao : BaseSearchableDao<DepthPoint, DeptPointLite>()
