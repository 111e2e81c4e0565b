/*
 * Checks the server's depth-point timestamp against the stored one on a background IO coroutine,
 * and when the server's is newer it downloads a zip and writes its "depth_point" entry over the
 * app's database file of that name. The stored timestamp moves forward only after extraction
 * finishes, so a failed download or unzip leaves it unchanged and a later call tries again. Errors
 * are caught and logged inside the coroutine, and callers get no result or failure signal.
 */
package nl.cyrevel.android.waterkaarten.manager

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nl.cyrevel.android.waterkaarten.api.retrofit.PoiApi
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue
import nl.cyrevel.android.waterkaarten.utils.Logger

class DepthDatabaseManager(
    private val context: Context,
    private val poiApi : PoiApi,
    private val keyValue : KeyValue
) {

    fun updateDatabaseIfNeeded() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val lastUpdateTimestamp = keyValue.getDepthDatabaseLastUpdateTimestamp()
                val serverTimestamp = poiApi.depthPointDatabaseTimestamp().timeStamp

                Logger.log(Logger.Tag.DEBUG,"Server timestamp: $serverTimestamp, last update timestamp: $lastUpdateTimestamp")

                // The comparison is strictly greater, so equal values skip the download: a server
                // value of 100 and a stored value of 100 do nothing.
                if (serverTimestamp > lastUpdateTimestamp) {
                    val response = poiApi.depthPointDatabaseDownload()
                    if (response.isSuccessful) {
                        // An unsuccessful response or a null body ends quietly, without logging
                        // and without saving the timestamp.
                        response.body()?.byteStream()?.let { inputStream ->
                            val databasePath = context.getDatabasePath("depth_point")
                            unzipDatabase(inputStream, databasePath)
                            keyValue.setDepthDatabaseLastUpdateTimestamp(serverTimestamp)
                            Logger.log(Logger.Tag.DEBUG,"Depth Database update successful")
                        }
                    }
                }
            } catch (e: Exception) {
                Logger.log(Logger.Tag.ERROR,"Depth Database update failed: ${e.message}")
            }
        }
    }

    // Extracts only the "depth_point" entry of the zip to the destination file
    private fun unzipDatabase(inputStream: java.io.InputStream, destination: File) {
        try {
            ZipInputStream(inputStream).use { zipInputStream ->
                var entry: ZipEntry? = zipInputStream.nextEntry
                while (entry != null) {
                    // Entries with other names are skipped. If several entries match, each one
                    // truncates and rewrites the destination, so the last one wins.
                    if (entry.name == "depth_point") {
                        FileOutputStream(destination).use { fileOutputStream ->
                            val buffer = ByteArray(1024)
                            var count: Int
                            // read returns -1 at the end of the current entry, which stops the
                            // copy for that entry only.
                            while (zipInputStream.read(buffer).also { count = it } > 0) {
                                fileOutputStream.write(buffer, 0, count)
                            }
                        }
                    }
                    entry = zipInputStream.nextEntry
                }
            }
        } catch (e: Exception) {
            Logger.log(Logger.Tag.ERROR,"Depth Database update failed: ${e.message}")
            // Rethrown so the caller's catch skips saving the new timestamp.
            throw e
        }
    }
}
