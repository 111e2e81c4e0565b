/*
 * Finds, checks and deletes the permanent offline map database inside osmdroid's tile cache
 * directory. It also removes leftover map files from fixed paths on external storage. It carries a
 * coroutine exception handler that logs and prints uncaught exceptions, plus the list of supported
 * POI country codes.
 */
package nl.cyrevel.android.waterkaarten.modules.osm.update

import android.content.Context
import android.os.Environment
import android.util.Log
import java.io.File
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import nl.cyrevel.android.waterkaarten.modules.config.Config
import nl.cyrevel.android.waterkaarten.utils.LocalizationService
import nl.cyrevel.android.waterkaarten.utils.Logger
import org.osmdroid.config.Configuration

class VersionsManager(val context: Context, val config: Config, val localizationService: LocalizationService) {
    val coroutineExceptionHandler: CoroutineExceptionHandler = object :
            AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
            CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.e("WKApp", "Unhandled exception")
            exception.printStackTrace()
        }
    }

    /**
     * Null means not yet checked. After the first check it keeps that result for the life of this
     * object.
     */
    private var isPromanentMapInstalled: Boolean? = null

    fun deletePromanentMap(): Boolean {
        // Returns the result of File.delete, which is false if the file was missing or could not
        // be removed. The cached existence flag is not reset, so later checks still report the
        // earlier answer.
        return getPromanentCachedMap().delete()
    }

    fun checkIsPromanentMapDownloaded(): Boolean {
        // By lazy just once to prevent re-read
        if (isPromanentMapInstalled == null) {
            isPromanentMapInstalled = getPromanentCachedMap().exists()
        }
        return isPromanentMapInstalled ?: false
    }

    /**
     * OSMDroid Offline maps directory
     */
    fun getOSMDroidDirectory(): File {
        return Configuration.getInstance().osmdroidTileCache
    }

    private fun getPromanentCachedMap(): File {
        // The path is built from osmdroid's tile cache setting at call time, so it follows any
        // change made to that configuration beforehand.
        return File(getOSMDroidDirectory().absolutePath + "/PromanentTiles.sqlite")
    }

    /**
     * Deletes old map files not managed by us.
     */
    fun deleteOldMapFiles() {
        val externalStorageDir = Environment.getExternalStorageDirectory()
        val files = arrayListOf(
                File("$externalStorageDir/osmdroid/PromanentTiles.sqlite"),
                File("$externalStorageDir/osmdroid/PromanentTiles.sqlite.download"),
                File("$externalStorageDir/osmdroid/PromanentTiles.corrupted"),
                File("$externalStorageDir/Waterkaarten/stremmingen.json"),
                File("$externalStorageDir/Waterkaarten"),
                File("$externalStorageDir/main.130.nl.anwb.waterkaarten.android.obb"))
        // Each delete is tried on its own; an exception is logged and the loop goes on. The
        // Waterkaarten directory comes after its JSON file because File.delete removes only empty
        // directories.
        for (aFile in files) {
            try {
                if (aFile.exists()) {
                    aFile.delete()
                }
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

    companion object {
        /**
         * Country codes for which POI are supported
         */
        val supportedPOICountries = arrayOf("nl", "de", "en", "be")
    }
}
