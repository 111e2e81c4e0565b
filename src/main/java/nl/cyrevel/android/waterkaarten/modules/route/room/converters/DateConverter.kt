/*
 * Room type converters between Date and its epoch-millisecond Long, passing null through in both
 * directions.
 */
package nl.cyrevel.android.waterkaarten.modules.route.room.converters

import androidx.room.TypeConverter
import java.util.Date

class DateConverter {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }
}
