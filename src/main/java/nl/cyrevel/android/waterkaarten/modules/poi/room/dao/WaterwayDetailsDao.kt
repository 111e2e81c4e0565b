/*
 * Room DAO for WaterwayDetails entities, adding nothing to what BaseSearchableDao declares.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.dao

import androidx.room.Dao

import nl.cyrevel.android.waterkaarten.modules.poi.models.WaterwayDetails

@Dao
abstract class WaterwayDetailsDao : BaseSearchableDao<WaterwayDetails, WaterwayDetails>()
