/*
 * Room DAO for OperatingTimePeriodRule rows, using that entity as both its full and light type.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.dao

import androidx.room.Dao
import nl.cyrevel.android.waterkaarten.modules.poi.models.OperatingTimePeriodRule

@Dao
abstract class OperatingTimePeriodRuleDao : BaseSearchableDao<OperatingTimePeriodRule, OperatingTimePeriodRule>() {
}
