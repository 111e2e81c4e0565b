package nl.cyrevel.android.waterkaarten.modules.poi.room.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import nl.cyrevel.android.waterkaarten.modules.poi.models.LightSector

/**
 * Stores the light sectors of a buoy as one JSON text column. Null stays null both ways.
 */
class BuoyConverter {
    private val gson = Gson()

    @TypeConverter
    fun fromLightSectorListToString(sectors: ArrayList<LightSector>?): String? {
        return sectors?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun fromStringToLightSectorList(value: String?): ArrayList<LightSector>? {
        val type = object : TypeToken<ArrayList<LightSector>>() {}.type
        return value?.let { gson.fromJson(it, type) }
    }
}
