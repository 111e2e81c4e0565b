package nl.cyrevel.android.waterkaarten.modules.poi.room.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * FacilityRoomDatabase's converter: stores a list of ids (a facility's waterwayIDs) as one JSON
 * text column. Null stays null both ways.
 */
class VarietyTypeConverter {
    private val gson = Gson()

    @TypeConverter
    fun fromLongListToString(list: List<Long>?): String? {
        return list?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun fromStringToLongList(value: String?): List<Long>? {
        val type = object : TypeToken<List<Long>>() {}.type
        return value?.let { gson.fromJson(it, type) }
    }
}
