/*
 * Responds to system memory-trim callbacks by emptying the app's static caches and, when memory is
 * short while running, hiding map items. onTrimMemory calls clearCache for every level first, then
 * branches on the level only for logging and for the running cases.
 */
package nl.cyrevel.android.waterkaarten.utils.lifecycle

import android.content.ComponentCallbacks2.TRIM_MEMORY_BACKGROUND
import android.content.ComponentCallbacks2.TRIM_MEMORY_COMPLETE
import android.content.ComponentCallbacks2.TRIM_MEMORY_MODERATE
import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL
import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW
import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE
import android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
import android.util.Log
import nl.cyrevel.android.waterkaarten.manager.MapVisibilityManager
import nl.cyrevel.android.waterkaarten.modules.osm.OSMMapManager
import nl.cyrevel.android.waterkaarten.modules.poi.models.SeaMark
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.SearchableLite
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.utils.Logger

class MemoryManagement {
    companion object {
        /**
         * Clears the seamark image map, the map manager's cache when one is given, the searchable
         * cache and both searchable id caches; an exception in one step skips the steps after it.
         */
        fun clearCache(mapManager: OSMMapManager?) {
            SeaMark.clearImageMap()
            mapManager?.clearCache()
            SearchableLite.cache.clear()
            PoiRoomHelper.tempSearchableIdCache.clear()
            PoiRoomHelper.searchableIdCache.clear()
            Log.d("WKApp", "Clearing cache")
        }

        fun onTrimMemory(level: Int, mapVisibilityManager: MapVisibilityManager, mapManager: OSMMapManager?) {
            try {
                // Failures while clearing are swallowed so the level handling below still runs.
                clearCache(mapManager)
            } catch (exception: Exception) {
                // Continue.
            }

            // Any other level value gets only the cache clearing above.
            when (level) {
                // Indicates that your app's UI is no longer visible to the user.
                TRIM_MEMORY_UI_HIDDEN -> Logger.v("WK", "application onLowMemory UI_HIDDEN")
                // The app is running while the system is running low on memory.
                TRIM_MEMORY_RUNNING_MODERATE, TRIM_MEMORY_RUNNING_LOW, TRIM_MEMORY_RUNNING_CRITICAL -> {
                    Logger.v("WK", "application onLowMemory RUNNING_ISSUE")
                    // Only the three running levels change the map; the UI-hidden and background
                    // levels just log.
                    mapVisibilityManager.hideNonEssentialItemsForMemorySaving()
                }
                //A background process is in danger of being killed.
                TRIM_MEMORY_BACKGROUND, TRIM_MEMORY_MODERATE, TRIM_MEMORY_COMPLETE -> Logger.v("WK", "application onLowMemory TERMINATING_ISSUE")
            }
        }

    }
}
