/*
 * Holds one operating-time record and builds its tree of periods and rules on request.
 * resolveRelations first loads the periods whose operating_time_id equals this id, then asks each
 * period to load its own rules, so both levels are filled before the call returns.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.OperatingTimePeriodDao
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.OperatingTimePeriodRuleDao

data class OperatingTime(
    val id: Long?,
    val sourceId: String,
    val name: String?,
    val customSourceName: String?,
    val customSourceUrl: String?,
    val note: String?,
    val dateModified: String
) {
    var periods: List<OperatingTimePeriod>? = null

    @Throws(InterruptedException::class)
    fun resolveRelations(
        periodDao: OperatingTimePeriodDao,
        periodRuleDao: OperatingTimePeriodRuleDao
    ) {

        periods = runBlocking {
            withContext(Dispatchers.IO) {
                periodDao.getAll("operating_time_period", "operating_time_id = $id")
            }
        }

        // A null result leaves periods null and loads no rules.
        periods?.forEach { it.resolveRelations(periodRuleDao) }
    }
}
