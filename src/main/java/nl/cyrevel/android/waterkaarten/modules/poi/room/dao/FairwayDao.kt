/*
 * Room DAO for Fairway, which serves as both full and light result type.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.dao

import androidx.room.Dao
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.Fairway

@Dao
abstract class FairwayDao : BaseSearchableDao<Fairway, Fairway>()
