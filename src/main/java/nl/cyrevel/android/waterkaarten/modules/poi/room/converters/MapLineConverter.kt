package nl.cyrevel.android.waterkaarten.modules.poi.room.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import nl.cyrevel.android.waterkaarten.modules.poi.models.HideableGeoPoint

/**
 * Stores coordinate lists (nested JSON arrays of numbers) and labelled display points as JSON
 * text columns. Numbers come back as Double, nested arrays as ArrayList. Null stays null.
 */
class MapLineConverter {
    private val gson = Gson()

    @TypeConverter
    fun fromAnyListToString(list: ArrayList<Any>?): String? {
        return list?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun fromStringToAnyList(value: String?): ArrayList<Any>? {
        val type = object : TypeToken<ArrayList<Any>>() {}.type
        return value?.let { gson.fromJson(it, type) }
    }

    @TypeConverter
    fun fromHideableGeoPointListToString(points: HashMap<String, HideableGeoPoint>?): String? {
        return points?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun fromStringToHideableGeoPointList(value: String?): HashMap<String, HideableGeoPoint>? {
        val type = object : TypeToken<HashMap<String, HideableGeoPoint>>() {}.type
        return value?.let { gson.fromJson(it, type) }
    }
}
