/*
 * Migration that wipes osmdroid's on-disk tile cache. handle deletes the cache directory and
 * everything in it when the directory exists, then logs the run. It always returns true, even when
 * nothing was there to delete.
 */
package nl.cyrevel.android.waterkaarten.modules.migrations

import android.content.Context
import android.util.Log
import kotlin.io.deleteRecursively
import org.osmdroid.config.Configuration

class MapCacheClearMigration(codeVersion: Int) : Migration(codeVersion) {
    override fun handle(context: Context) : Boolean {
        deleteMapCacheFiles(context)
        Log.d("WKApp", "Map cache clear migration ran")
        return true
    }

    private fun deleteMapCacheFiles(context: Context) {
        // delete osmdroid cache location
        val osmTileCache = Configuration.getInstance().getOsmdroidTileCache(context)
        if (osmTileCache.exists()) {
            osmTileCache.deleteRecursively()
        }
    }
}
