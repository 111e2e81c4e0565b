package nl.cyrevel.android.waterkaarten.modules.poi.detail.helper

import android.net.Uri
import java.io.File

/**
 * Turns a picked or taken photo into a readable file of an accepted format.
 */
interface FileUtils {

    sealed class Result {
        data class Created(val file: File) : Result()
        /** The file is missing or cannot be read. */
        object NotFound : Result()
        /** The file's extension is not among the accepted formats. */
        object InvalidFormat : Result()
        /** The content behind a uri could not be copied. */
        object Failed : Result()
    }

    fun createFile(file: File): Result

    fun createFileByUri(uri: Uri): Result
}
