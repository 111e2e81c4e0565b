/*
 * Room DAO for FairwayDepthLine, with all of its queries inherited from the generic
 * BaseSearchableDao.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.dao

import androidx.room.Dao

import nl.cyrevel.android.waterkaarten.modules.poi.models.FairwayDepthLine

@Dao
abstract class FairwayDepthDao : BaseSearchableDao<FairwayDepthLine, FairwayDepthLine>()
