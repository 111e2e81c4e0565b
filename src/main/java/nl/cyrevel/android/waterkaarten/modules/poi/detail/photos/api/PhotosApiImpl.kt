/*
 * Sends a POI's photo requests through Volley, building each path by filling the placeholders in
 * the Endpoints templates and prefixing baseUrl. getPhotos parses the JSON body with Gson and sets
 * each photo's url. postPhoto reads the file into memory, then runs in a coroutine on the main
 * dispatcher, where it may first get a new POI id from OldPoiApi before it queues a multipart
 * upload. deletePhoto sends the stored user email with its request. Results come back only through
 * the callbacks, and getPhotos and postPhoto pass Volley errors through the inherited handleError.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.photos.api

import android.content.Context
import android.util.Log

import com.android.volley.Response
import com.google.gson.Gson

import java.io.StringReader

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import nl.cyrevel.android.waterkaarten.api.retrofit.OldPoiApi
import nl.cyrevel.android.waterkaarten.app.WaterkaartenApp
import nl.cyrevel.android.waterkaarten.modules.poi.detail.helper.BaseApiImpl
import nl.cyrevel.android.waterkaarten.modules.poi.detail.helper.DeleteRequest
import nl.cyrevel.android.waterkaarten.modules.poi.detail.helper.FileDataPart
import nl.cyrevel.android.waterkaarten.modules.poi.detail.helper.FileUploadRequest
import nl.cyrevel.android.waterkaarten.modules.poi.detail.helper.GetRequest
import nl.cyrevel.android.waterkaarten.modules.poi.detail.reviews.api.ApiPoiType
import nl.cyrevel.android.waterkaarten.utils.Logger

class PhotosApiImpl(private val context: Context, private val baseUrl: String, private val oldPoiApi: OldPoiApi) : BaseApiImpl(context), PhotosApi {

    /**
     * Logs and prints what escapes a coroutine in coroutineScope; postPhoto catches every
     * Exception itself, so only non-Exception throwables reach this from there.
     */
    val coroutineExceptionHandler = CoroutineExceptionHandler { _: CoroutineContext, exception: Throwable ->
        Log.e("WKApp", "Unhandled exception")
        exception.printStackTrace()
    }
    /**
     * Because of Dispatchers.Main, postPhoto's body, including its onFailure call, runs on the
     * main thread.
     */
    val coroutineScope = CoroutineScope(Dispatchers.Main + coroutineExceptionHandler)

    override fun getPhotos(id: Long, type: ApiPoiType, onSuccess: (ApiPhotos) -> Unit, onFailure: (Throwable?) -> Unit) {
        // With id 42 this becomes "/poi/<type segment>/42".
        val path = GET_PHOTOS
                .replace(Endpoints.TYPE, type.pathSegment)
                .replace(Endpoints.ID, id.toString())
        val request = GetRequest("$baseUrl/$path", requestQueue, { string ->
            val gson = Gson()
            try {
                val reader = gson.newJsonReader(StringReader(string))
                val photos = gson.fromJson<ApiPhotos>(reader, ApiPhotos::class.java)

                // The url uses the id from the response, not the id argument; response id 42 and
                // photoId "abc" give "$baseUrl/poi/42/photo/abc/". A null photos array skips this
                // step.
                photos.photos?.forEach {
                    it.url = "$baseUrl/poi/${photos.id}/photo/${it.photoId }/"
                }

                reader.close()
                onSuccess(photos)
            } catch (e: Exception) {
                // Any exception while parsing or setting urls is logged and sent to onFailure, so
                // onSuccess only gets an object whose urls are set.
                Logger.error(e)
                onFailure(e)
            }
        }, { error ->
            handleError(error, onFailure)
        })
        addToRequestQueue(request)
    }

    override fun postPhoto(id: Long, type: ApiPoiType, photo: ApiUserPhoto, onSuccess: (Void?) -> Unit, onFailure: (Throwable?) -> Unit, shouldUseNewPhotoReviewApi: Boolean) {
        // The whole file is read into memory at once, before the coroutine starts; a missing or
        // unreadable file throws to the caller instead of reaching onFailure.
        val file = photo.file
        // Get photo data, prepare request.
        val data = file.inputStream().buffered().use {
            it.readBytes()
        }
        if (data == null) {
            onFailure(RuntimeException("Unable to convert photo to data."))
            return
        }

        // Perform request.
        coroutineScope.launch {
            try {
                // With the new API the given id is used as it is; otherwise OldPoiApi turns the
                // type segment and old id into the new id first.
                val poiId = if(shouldUseNewPhotoReviewApi) id else oldPoiApi.getNewId(type = type.pathSegment, id = id).id
                // poiId 42 gives "/poi/42/photo"; the type is not part of this path.
                val path = POST_PHOTO_POI_ID.replace(Endpoints.ID, poiId.toString())
                val params = mutableMapOf<String, String>()
                // A null name is sent as an empty photo_name.
                params["photo_name"] = photo.name ?: ""
                params["user_id"] = photo.email
                val byteParams = mutableMapOf<String, FileDataPart>()
                // The image goes under the part "photo" with its own file name and the type string
                // "jpeg".
                byteParams["photo"] = FileDataPart(file.name, data, "jpeg")
                // The response body is thrown away; onSuccess always gets null.
                val request = FileUploadRequest("$baseUrl/$path", params, byteParams, requestQueue, Response.Listener {
                    onSuccess.invoke(null)
                }, Response.ErrorListener { error ->
                    handleError(error, onFailure)
                })
                addToRequestQueue(request)
            } catch (e: Exception) {
                // Errors thrown here, including from getNewId, are logged and passed to
                // onFailure.
                Logger.error(e)
                onFailure(e)
            }
        }
    }

    override fun deletePhoto(id: Long, photo: ApiPhoto, type: ApiPoiType, onSuccess: (Void?) -> Unit, onFailure: (Throwable?) -> Unit, shouldUseNewPhotoReviewApi: Boolean) {
        // The new API finds the photo by POI id alone, and the old one also needs the type. For id
        // 42 and photoId "abc" this gives "/poi/42/photo/abc" or "/poi/<type>/42/photo/abc".
        val path = if(shouldUseNewPhotoReviewApi)
                DELETE_PHOTO_POI_ID
                        .replace(Endpoints.ID, id.toString())
                        .replace(Endpoints.PHOTO_ID, photo.photoId)
        else
                DELETE_PHOTO
                        .replace(Endpoints.TYPE, type.pathSegment)
                        .replace(Endpoints.ID, id.toString())
                        .replace(Endpoints.PHOTO_ID, photo.photoId)
        val params = mutableMapOf<String, String>()
        // The uploader's identity, as postPhoto sends it: the signed-in user's email.
        params["user_id"] = (context.applicationContext as WaterkaartenApp).keyValue.getEmail() ?: ""
        // Here Volley errors go straight to onFailure, without handleError.
        val request = DeleteRequest("$baseUrl/$path", params, requestQueue, { _ ->
            onSuccess.invoke(null)
        }, { error ->
            onFailure(error)
        })
        addToRequestQueue(request)
    }

    /**
     * Path templates: String.replace fills every {type}, {id} and {photoId} in them.
     */
    companion object Endpoints {
        const val TYPE = "{type}"
        const val ID = "{id}"
        const val PHOTO_ID = "{photoId}"

        const val GET_PHOTOS = "/poi/$TYPE/$ID"
        const val POST_PHOTO_POI_ID = "/poi/$ID/photo"
        const val POST_PHOTO = "/poi/$TYPE/$ID/photo"
        const val DELETE_PHOTO_POI_ID = "/poi/$ID/photo/$PHOTO_ID"
        const val DELETE_PHOTO = "/poi/$TYPE/$ID/photo/$PHOTO_ID"
    }
}
