package nl.cyrevel.android.waterkaarten.tabs.map

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import nl.cyrevel.android.waterkaarten.modules.poi.models.Searchable
import nl.cyrevel.android.waterkaarten.modules.poi.models.TemporaryMarker
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.utils.Logger
import org.osmdroid.api.IGeoPoint

class MapModel(val context: Context) {

    // Time of the last map save, used to limit how often it is saved.
    private var lastMapSave: Long = -1

    /**
     * Return the destination of the route, as saved in the PreferenceManager.
     */
    fun getDestination(poiRoomHelper: PoiRoomHelper): Searchable? {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // A missing key gives -2, meaning no destination; -1, also used when the stored value is
        // unreadable, means a temporary marker built from the stored fields.
        val pk = try {
            // `getLong()` can throw a ClassCastException.
            prefs.getLong("destination_pk", -2)
        } catch (e: java.lang.Exception) {
            Logger.error(e)
            -1L
        }
        // Missing coordinates default to 0 and missing texts to empty strings.
        val lat = prefs.getFloat("destination_lat", 0F)
        val lon = prefs.getFloat("destination_lon", 0F)
        val name = prefs.getString("destination_name", "")
        val woonplaats = prefs.getString("destination_woonplaats", "")
        val type = prefs.getInt("destination_type", 0)

        return when {
            pk == -1L -> {
                TemporaryMarker(21, name ?: "", woonplaats ?: "", lat.toDouble(), lon.toDouble())
            }
            pk != -2L -> {
                poiRoomHelper.getPoiFromCoroutine(pk, type)
            }
            else -> null
        }
    }

    /**
     * Save the map center and zoom level, so it later can be retrieved again.
     */
    fun saveMapCenter(center: IGeoPoint, zoomLevel: Double) {
        // Only save once a while.
        val now = System.currentTimeMillis()
        // lastMapSave starts at -1, so the first call always saves; later calls within 5000 ms are
        // dropped, e.g. after a save at 10_000 nothing is saved until 15_001.
        if (now - lastMapSave <= 5_000) {
            return
        }

        val editor: SharedPreferences.Editor =
            PreferenceManager.getDefaultSharedPreferences(context).edit()

        editor.putFloat(LAST_LATITUDE, center.latitude.toFloat())
        editor.putFloat(LAST_LONGITUDE, center.longitude.toFloat())
        editor.putFloat(LAST_ZOOM_LEVEL, zoomLevel.toFloat())
        editor.apply()

        lastMapSave = now
    }

    /**
     * Retrieve the map center and zoom level that was saved.
     */
    fun getSavedMapCenter(): MapCoordinate? {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val lat = prefs.getFloat(LAST_LATITUDE, 0F)
        val lon = prefs.getFloat(LAST_LONGITUDE, 0F)
        val zoom = prefs.getFloat(LAST_ZOOM_LEVEL, 0F)

        // A zero in any field counts as not saved, matching the 0F defaults read above.
        return if (lat == 0F || lon == 0F || zoom == 0F) {
            // There isn't a good saved value.
            null
        } else {
            MapCoordinate(lat, lon, zoom.toDouble())
        }
    }

    companion object {
        private const val LAST_LATITUDE = "last_latitude"
        private const val LAST_LONGITUDE = "last_longitude"
        private const val LAST_ZOOM_LEVEL = "last_zoom_level"

        /**
         * Holds exactly the three map-center keys, which saveMapCenter rewrites often.
         */
        val ignoreListenKeys: ArrayList<String> = arrayListOf(
            LAST_LATITUDE,
            LAST_LONGITUDE,
            LAST_ZOOM_LEVEL
        )
    }
}
