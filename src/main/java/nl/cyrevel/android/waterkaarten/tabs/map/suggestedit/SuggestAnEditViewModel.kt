/*
 * Builds and posts a feedback ticket about a point of interest from a user's suggestion.
 * sendSuggestion runs in the view model's coroutine scope. It formats a subject and a message from
 * string resources, adding device details, app details, the cached boat dimensions and the date of
 * the last POI update. It copies each photo into the cache directory through uriToFile, wraps
 * everything as multipart request bodies and posts them through poiApi. Progress goes out through
 * isLoading and isSuggestionSend, and isLoading is reset to false on both the success path and the
 * failure path.
 */
package nl.cyrevel.android.waterkaarten.tabs.map.suggestedit

import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import android.text.format.DateFormat
import android.util.Log
import androidx.lifecycle.MutableLiveData
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar
import kotlinx.coroutines.launch
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.api.retrofit.PoiApi
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData
import nl.cyrevel.android.waterkaarten.modules.poi.update.PoiUpdater
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue
import nl.cyrevel.android.waterkaarten.viewmodel.BaseViewModel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

class SuggestAnEditViewModel(
    private val poiApi: PoiApi,
    private val poiUpdater: PoiUpdater,
    private val keyValue: KeyValue
) : BaseViewModel() {
    /**
     * Set to true once the post call returns, or false when any exception is thrown while building
     * or posting the ticket.
     */
    private val isSuggestionSend: MutableLiveData<Boolean> = MutableLiveData()
    fun isSuggestionSend() = isSuggestionSend

    fun sendSuggestion(context: Context, suggestAnEditData: SuggestAnEditData) {
        scope.launch {
            isLoading.postValue(true)
            try {
                // The resource placeholders are filled in this order: the current year, the
                // platform, the POI title and the POI id.
                val subject = context.getString(R.string.feedback_poi_email_subject,
                    Calendar.getInstance()[Calendar.YEAR],
                    "Android",
                    suggestAnEditData.poiTitle,
                    suggestAnEditData.poiId)

                val boatData = BoatData.getCached(context)
                // The spread array supplies thirteen positional arguments, so reordering it
                // changes which placeholder each value fills.
                val message = context.getString(R.string.feedback_poi_email_message, *arrayOf(
                    suggestAnEditData.poiTitle,
                    suggestAnEditData.poiId,
                    "11.7.1 (2130)",
                    "Android",
                    Build.VERSION.RELEASE,
                    Build.MANUFACTURER + " | " + Build.MODEL,
                    DateFormat.getDateFormat(context).format(poiUpdater.updateDate),
                    boatData.boatWidth.toString(),
                    boatData.boatLength.toString(),
                    boatData.boatHeight.toString(),
                    boatData.boatDepth.toString(),
                    context.resources.displayMetrics.widthPixels.toString() +"x"+context.resources.displayMetrics.heightPixels.toString() ,
                    suggestAnEditData.suggestion
                ))

                // If copying any photo throws, the exception leaves the map and is handled by the
                // catch, so no ticket is posted.
                val photos: List<MultipartBody.Part> = suggestAnEditData.photos.map { uri ->
                    val file = uriToFile(uri, context)
                    val reqFile: RequestBody = file.asRequestBody("image/jpg".toMediaTypeOrNull())

                    // Every photo goes under the same part name and keeps the copied file's name.
                    return@map MultipartBody.Part.createFormData("ticketFile", file.name, reqFile)
                }

                // A missing stored email is still sent, as an empty text part.
                val email = RequestBody.create("text/plain".toMediaTypeOrNull(), keyValue.getEmail() ?: "")
                val userId = RequestBody.create("text/plain".toMediaTypeOrNull(), keyValue.getEmail() ?: "")
                val subjectBody = RequestBody.create("text/plain".toMediaTypeOrNull(), subject)
                val messageBody = RequestBody.create("text/plain".toMediaTypeOrNull(), message)

                poiApi.postZendeskTicket(email, userId, subjectBody, messageBody, photos)
                isSuggestionSend().postValue(true)
                isLoading.postValue(false)
            } catch (e: Exception) {
                Log.e("SuggestAnEditViewModel", "Error sending suggestion", e)
                isSuggestionSend().postValue(false)
                isLoading.postValue(false)
            }
        }
    }

    // Copies the content behind the uri into a file in the cache dir, named after its display name
    private fun uriToFile(uri: Uri, context: Context): File {
        // A null cursor skips this block and falls through to the final throw.
        context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            cursor.moveToFirst()
            // Wrapping the name in File(...).name keeps only its last segment, so "a/b.jpg"
            // becomes "b.jpg".
            val fileName = File(cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))).name
            val file = File(context.cacheDir, fileName)
            // Rejects empty names, dot entries and any name whose canonical path does not sit
            // directly in the cache directory.
            if (fileName.isEmpty() || fileName == "." || fileName == ".." ||
                file.canonicalFile.parentFile != context.cacheDir.canonicalFile) {
                throw IOException("Invalid file name from Uri.")
            }
            // If openInputStream returns null, the copy is skipped and the file is still returned.
            context.contentResolver.openInputStream(uri)?.use{ inputStream ->
                FileOutputStream(file).use {outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }
            // A cache file with the same name is overwritten, because FileOutputStream truncates
            // it before the copy.
            return file
        }

        throw IOException("Unable to create file from Uri.")
    }
}
