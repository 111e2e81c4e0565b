package nl.cyrevel.android.waterkaarten.modules.poi.detail.helper

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import java.io.File
import java.io.IOException

/**
 * formats are the accepted extensions without a dot (R.array.poi_photo_formats), compared
 * ignoring case.
 */
class FileUtilsImpl(private val context: Context, private val formats: Array<String>) : FileUtils {

    /**
     * The file itself is returned, not a copy.
     */
    override fun createFile(file: File): FileUtils.Result = when {
        !file.isFile || !file.canRead() -> FileUtils.Result.NotFound
        !isAccepted(file.extension) -> FileUtils.Result.InvalidFormat
        else -> FileUtils.Result.Created(file)
    }

    /**
     * The content is copied into a new file in the cache dir, since a content uri may stop being
     * readable once the picker's grant ends.
     */
    override fun createFileByUri(uri: Uri): FileUtils.Result {
        val extension = extensionOf(uri)
        if (extension == null || !isAccepted(extension)) {
            return FileUtils.Result.InvalidFormat
        }
        return try {
            val input = context.contentResolver.openInputStream(uri) ?: return FileUtils.Result.Failed
            input.use { source ->
                val file = File.createTempFile("attachment", ".$extension", context.cacheDir)
                try {
                    file.outputStream().use { source.copyTo(it) }
                } catch (e: Exception) {
                    file.delete()
                    throw e
                }
                FileUtils.Result.Created(file)
            }
        } catch (e: IOException) {
            FileUtils.Result.Failed
        } catch (e: SecurityException) {
            FileUtils.Result.Failed
        }
    }

    private fun isAccepted(extension: String) = formats.any { it.equals(extension, ignoreCase = true) }

    /**
     * A content uri is asked for its mime type; a file uri, or a content uri without a known type,
     * falls back to the extension of its last path segment.
     */
    private fun extensionOf(uri: Uri): String? {
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            val fromType = context.contentResolver.getType(uri)
                ?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
            if (fromType != null) return fromType
        }
        return uri.lastPathSegment?.substringAfterLast('.', "")?.takeIf { it.isNotEmpty() }
    }
}
