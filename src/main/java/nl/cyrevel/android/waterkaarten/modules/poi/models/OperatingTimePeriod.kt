/*
 * Holds one dated period of an operating time, parcelable so it can be passed between Android
 * components, and Gson reads dateString from the key date. Its rules stay null until
 * resolveRelations runs, which OperatingTime calls for each period it loads.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize

import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.OperatingTimePeriodRuleDao

@Parcelize
data class OperatingTimePeriod(
    val id: Long?,
    val operatingTimeId: Int,
    @SerializedName("date") val dateString: String,
    val note: String?,
    val sequence: Int
) : Parcelable {
    var rules: List<OperatingTimePeriodRule>? = null

    @Throws(InterruptedException::class)
    fun resolveRelations(dao: OperatingTimePeriodRuleDao) {
        rules = runBlocking {
            withContext(Dispatchers.IO) {
                dao.getAll("operating_time_period_rule", "operating_time_period_id = $id")
            }
        }
    }
}
