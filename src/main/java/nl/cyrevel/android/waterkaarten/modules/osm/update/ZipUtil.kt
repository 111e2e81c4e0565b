package nl.cyrevel.android.waterkaarten.modules.osm.update

import android.util.Log
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object ZipUtil {

    val coroutineExceptionHandler: CoroutineExceptionHandler = object :
            AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
            CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.e("WKApp", "Unhandled exception")
            exception.printStackTrace()
        }
    }

    /**
     * Unpacking runs on the IO dispatcher. The result and progress callbacks are called on that
     * thread, not the main thread.
     */
    val coroutineScope = CoroutineScope(Job() + Dispatchers.IO + coroutineExceptionHandler)

    /**
     * @param result True if all OK, false if something was wrong. The packed one is deleted afterwards.
     * @param progress 0 - 100
     */
    fun unpackZip(path: String, zipName: String, result: (Boolean) -> Unit, progress: (Int) -> Unit) {
        coroutineScope.launch {
            // path and zipName are joined with no separator in between, so path must end with one.
            val file = File("$path$zipName")
            if (!file.exists()) {
                // A missing zip reports false and nothing is deleted.
                result.invoke(false)
                return@launch
            }

            val fis: FileInputStream
            try {
                fis = FileInputStream(path + zipName)
                fis.channel
                val zis = ZipInputStream(BufferedInputStream(fis))
                var entry: ZipEntry?
                val buffer = ByteArray(1024)
                var bytesRead: Int
                val length = file.length()

                zis.use {
                while (run {
                            // An exception while reading the next entry is passed on as an
                            // IOException.
                            entry = try {
                                zis.nextEntry
                            } catch (e: Exception) {
                                throw IOException(e)
                            }
                            entry
                        } != null) {
                    val fileName = entry?.name ?: ""

                    // Skip entries that would end up outside the target directory
                    if (fileName.split('/', '\\').contains("..")) {
                        continue
                    }

                    if (entry?.isDirectory == true) {
                        val file = File(path + fileName)
                        file.mkdirs()
                        continue
                    }

                    // No parent directories are created here. They must already exist or come from
                    // an earlier directory entry.
                    FileOutputStream(path + fileName).use { fos ->
                    while (run {
                                bytesRead = zis.read(buffer)
                                bytesRead
                            } != -1) {
                        // This is zip bytes consumed so far over the zip's size on disk. For
                        // example, 512 KB consumed from a 1 MB zip gives 50.
                        val percentage: Int = ((fis.channel.position() * 100) / length).toInt()
                        // This is called once per 1024-byte read, so the same percentage often
                        // repeats.
                        progress.invoke(percentage)
                        fos.write(buffer, 0, bytesRead)
                    }
                    }
                    zis.closeEntry()
                }
                }
            } catch (e: IOException) {
                e.printStackTrace()
                result.invoke(false)
                try {
                    // Remove the packed one
                    file.delete()
                } catch (e: Exception) {
                    // Just try.
                }
                return@launch
            }
            // result(true) fires before the zip is deleted.
            result.invoke(true)
            try {
                // Remove the packed one
                file.delete()
            } catch (e: Exception) {
                // Just try.
            }
        }
    }
}
