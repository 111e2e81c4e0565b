/*
 * Backs a screen where a registered user writes or edits a review of a point of interest and
 * attaches, compresses or removes one review photo. The constructor's mode decides the starting
 * form: a fresh rating, a copy of an existing review, or nothing. submitReview posts or updates
 * the text first, then uploads a locally attached photo using the review id returned by the
 * server; in edit mode any old photo's delete is awaited before that upload. Progress is exposed
 * through state as Idle or Loading, and outcomes through status. Every network call chooses
 * between the "New" endpoints and the ones taking the POI type's path segment, based on
 * shouldUseNewPhotoReviewApi.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.reviews

import android.app.Application
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.format
import id.zelory.compressor.constraint.size
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nl.cyrevel.android.waterkaarten.api.retrofit.OldPoiApi
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsService
import nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiDetailParameters
import nl.cyrevel.android.waterkaarten.modules.poi.detail.helper.FileUtils
import nl.cyrevel.android.waterkaarten.modules.poi.detail.helper.SingleLiveEvent
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.AddContentMessage
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.ContentType
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PoiDetailContent
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.ReviewsModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.reviews.api.ApiPoiType
import nl.cyrevel.android.waterkaarten.modules.poi.detail.reviews.api.ApiReview
import nl.cyrevel.android.waterkaarten.modules.poi.detail.reviews.api.ApiUserReview
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class ReviewViewModel(
    application: Application,
    storage: KeyValue,
    mode: Mode,
    val poi: LiveData<PoiDetailContent>,
    private val oldPoiApi: OldPoiApi,
    private val analytics: AnalyticsService,
    private val fileUtils: FileUtils,
) : AndroidViewModel(application) {

    /**
     * Parent of every coroutine started through scope; onCleared cancels it so pending requests
     * stop with the view model.
     */
    private val parentJob = Job()
    /**
     * Last silent photo delete; uploadFile joins it so the upload starts only after that delete
     * has finished. Stays null when no delete was launched.
     */
    private var silentDeleteJob: Job? = null
    /**
     * Runs on the main dispatcher, which is why the callbacks below can assign LiveData values
     * directly.
     */
    val scope = CoroutineScope(Dispatchers.Main + parentJob)
    /**
     * Throws during construction when storage has no email. The email fills two fields of every
     * ApiUserReview and is the text part of every photo upload.
     */
    val userEmail = storage.getEmail() ?: error("Only registered users can write reviews")
    val review = MutableLiveData<UserReview>()
    val state = MutableLiveData<State>()
    /**
     * Carries one-off outcomes such as errors and completion, as opposed to the lasting
     * Idle/Loading state.
     */
    val status = SingleLiveEvent<Status>()
    /**
     * Kept observable and seeded from the constructor argument; later code reads mode.value
     * instead of the parameter.
     */
    val mode = MutableLiveData<Mode>(mode)

    sealed class State {
        data object Idle : State()
        data object Loading : State()
    }

    sealed class Status {
        data class ApiError(val message: String) : Status()
        data object ValidationError : Status()
        /**
         * Passes the mode's content type back, which is null when the mode was built without one.
         */
        data class Completed(val contentType: ContentType?) : Status()
        data object AttachmentError : Status()
    }

    /**
     * Write starts from a given rating and Update copies an existing review. Warn leaves review
     * unset, so submitReview returns at its null check and clearMedia does nothing.
     */
    sealed class Mode(val contentType: ContentType?) {
        class Write(contentType: ContentType?, val initialRating: Int) : Mode(contentType)
        class Update(contentType: ContentType?, val review: ApiReview) : Mode(contentType)
        class Warn(contentType: ContentType?, val addContentMessage: AddContentMessage) : Mode(contentType)
    }

    /**
     * Fills the form from the mode. Write and Update create a UserReview and Warn creates none.
     */
    init {
        state.value = State.Idle
        if (mode is Mode.Write) {
            review.value = UserReview().apply {
                rating.set(mode.initialRating.toFloat())
            }
        } else if (mode is Mode.Update) {
            review.value = UserReview().apply {
                rating.set(mode.review.rating.toFloat())
                name.set(mode.review.author)
                review.set(mode.review.body)
                // A photo is pre-filled only when the existing review has a photoId. Remote marks
                // it as already on the server, unlike a Local file picked now, and the URL is the
                // first one listed or null.
                mode.review.photoId?.let { photoId ->
                    attachment.set(Attachment.Remote(photoId))
                    attachmentPhotoUrl.set(mode.review.photoUrls?.firstOrNull())
                }
            }
        }

        state.value = State.Idle
    }

    override fun onCleared() {
        super.onCleared()
        parentJob.cancel()
    }

    /**
     * createFile's result must be Created; any other result raises AttachmentError and compression
     * is skipped.
     */
    fun attachMedia(file: File, callback: (file: File) -> Unit) {
        val fileResult = fileUtils.createFile(file)
        if (fileResult is FileUtils.Result.Created) {
            compressFile(fileResult.file, callback)
        } else {
            status.value = Status.AttachmentError
        }
    }

    /**
     * A null uri counts as removing the photo, which in Update mode can delete the server copy
     * through clearMedia.
     */
    fun attachMedia(uri: Uri?, callback: (file: File) -> Unit) {
        uri?.let {
            val fileResult = fileUtils.createFileByUri(uri)
            if (fileResult is FileUtils.Result.Created) {
                compressFile(fileResult.file, callback)
            } else {
                status.value = Status.AttachmentError
            }
        } ?: clearMedia()
    }

    /**
     * In Write mode, removal only clears the form.
     */
    fun clearMedia() {
        when (val currentMode = mode.value){
            is Mode.Write -> {
                review.value?.attachment?.set(null)
            }
            is Mode.Update -> {
                // A photo picked during this edit exists only locally, so it is dropped without a
                // server call.
                if (review.value?.attachment?.get() is Attachment.Local) {
                    review.value?.attachment?.set(null)
                    return
                }
                val poi = poi.value ?: return
                // Throws instead of reporting a status when the POI's ratings are not remote.
                val reviews = (poi.ratings as? ReviewsModel.Remote) ?: error("Only POIs with 'ReviewsModel.Remote' can remove photos.")
                val onError: (Throwable) -> Unit = { error ->
                    state.value = State.Idle
                    status.postValue(Status.ApiError(error.message ?: "Unknown error"))
                    analytics.log("delete_review_photo_error", mapOf("response" to (error.message ?: "unknown")))
                }
                // The attachment is cleared only after the server confirms the delete, so a
                // failure keeps the photo shown.
                val onSuccess: () -> Unit = {
                    state.value = State.Idle
                    review.value?.attachment?.set(null)
                }
                scope.launch {
                    try {
                        state.value = State.Loading
                        // Thrown inside the try, so a missing photoId surfaces as an ApiError
                        // status rather than a crash.
                        val photoId = currentMode.review.photoId ?: error("Cannot remove photo for a review that has none.")
                        if (poi.shouldUseNewPhotoReviewApi) {
                            oldPoiApi.deletePhotoNew(
                                poi.identifier,
                                currentMode.review.id,
                                photoId
                            )
                        } else {
                            oldPoiApi.deletePhoto(
                                reviews.type.pathSegment,
                                poi.identifier,
                                currentMode.review.id,
                                photoId
                            )
                        }
                        onSuccess()
                    } catch (e: Exception) {
                        onError(e)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Enables the deletion of the current photo without UI interaction.
     * Used when storing a review with a new photo in Edit mode.
     */
    private fun clearMediaSilent() {
        // Unlike clearMedia, it reports no status, skips POIs whose ratings are not remote, and
        // ignores delete failures.
        when (val currentMode = mode.value){
            is Mode.Update -> {
                val currentPoi = poi.value ?: return
                (currentPoi.ratings as? ReviewsModel.Remote)?.let { reviews ->
                    silentDeleteJob = scope.launch {
                        try {
                            state.value = State.Loading
                            val photoId = currentMode.review.photoId ?: error("Cannot remove photo for a review that has none.")
                            if (currentPoi.shouldUseNewPhotoReviewApi) {
                                oldPoiApi.deletePhotoNew(
                                    currentPoi.identifier,
                                    currentMode.review.id,
                                    photoId
                                )
                            } else {
                                oldPoiApi.deletePhoto(
                                    reviews.type.pathSegment,
                                    currentPoi.identifier,
                                    currentMode.review.id,
                                    photoId
                                )
                            }
                        } catch (e: Exception) {
                            // Errors are ignored; only the loading state is reset
                        }
                        // Reached after success or a swallowed error; uploadFile sets Loading
                        // again once its join returns.
                        state.value = State.Idle
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * For Warn the review is null, so the call ends at the check below without any request.
     */
    fun submitReview() {
        val currentPoi = poi.value ?: return
        val currentUserReview = review.value ?: return
        val reviews = (currentPoi.ratings as? ReviewsModel.Remote) ?: error("Only POIs with 'ReviewsModel.Remote' can add reviews.")
        // Null, empty or whitespace-only text, for example "  ", gives ValidationError and no
        // network call.
        if (currentUserReview.review.get().isNullOrBlank()) {
            status.postValue(Status.ValidationError)
        } else {
            state.value = State.Loading
            val onError: (Throwable) -> Unit = { error ->
                state.value = State.Idle
                status.postValue(Status.ApiError(error.message ?: "Unknown error"))
                analytics.log("write_review_error", mapOf("response" to (error.message ?: "unknown")))
            }
            // Uses the id the server returns for the saved review as the photo target. With a
            // local photo, Completed is posted only after the upload succeeds.
            val onSuccess: (ApiReview) -> Unit = { response ->
                val attachment = currentUserReview.attachment.get()
                if (attachment is Attachment.Local) {
                    uploadFile(
                        attachment.file,
                        currentPoi.identifier,
                        reviews.type,
                        response.id,
                        currentPoi
                    )
                } else {
                    // Reached for no photo or a Remote one; an unchanged server photo needs no
                    // upload.
                    state.value = State.Idle
                    status.postValue(Status.Completed(mode.value?.contentType))
                }
            }
            // The rating is truncated, so 3.5 stars becomes 3. The tip flag is true only when the
            // mode's content type is TIP.
            val apiReview = ApiUserReview(
                userEmail,
                currentUserReview.name.get(),
                userEmail,
                currentUserReview.rating.get().toInt(),
                currentUserReview.review.get()!!,
                mode.value?.contentType == ContentType.TIP
            )
            scope.launch {
                try {
                    // Write posts a new review and Update sends the existing review's id. Any
                    // other mode leaves the coroutine without a result, so onSuccess is never
                    // called.
                    val result = when (val currentMode = mode.value) {
                        is Mode.Write -> {
                            if (currentPoi.shouldUseNewPhotoReviewApi) {
                                oldPoiApi.postReviewNew(currentPoi.identifier, apiReview)
                            } else {
                                oldPoiApi.postReview(reviews.type.pathSegment, currentPoi.identifier, apiReview)
                            }
                        }
                        is Mode.Update -> {
                            if (currentPoi.shouldUseNewPhotoReviewApi) {
                                oldPoiApi.updateReviewNew(currentPoi.identifier, currentMode.review.id, apiReview)
                            } else {
                                oldPoiApi.updateReview(reviews.type.pathSegment, currentPoi.identifier, currentMode.review.id, apiReview)
                            }
                        }
                        else -> return@launch
                    }
                    onSuccess(result)
                } catch (e: Exception) {
                    onError(e)
                }
            }
        }
    }

    /**
     * Compression runs on viewModelScope rather than scope, and the caller's callback fires only
     * after it succeeds.
     */
    private fun compressFile(file: File, onSuccess: (file: File) -> Unit) {
        state.value = State.Loading
        viewModelScope.launch{
            val compressedFile = try {
                Compressor.compress(getApplication(), file){
                    format(PoiDetailParameters.PHOTO_COMPRESS_FORMAT)
                    // Compressor's size constraint is in bytes; 3_145_728 is 3 × 1024 × 1024.
                    size(3_145_728)
                }
            } catch (e: Exception) {
                state.value = State.Idle
                status.value = Status.AttachmentError
                return@launch
            }
            // Storing the result as Local is what makes submitReview upload it after saving the
            // text.
            review.value?.attachment?.set(Attachment.Local(compressedFile))
            state.value = State.Idle
            onSuccess(compressedFile)
        }
    }

    private fun uploadFile(file: File, poiId: Long, poiType: ApiPoiType, reviewId: Long, poi: PoiDetailContent) {
        // When editing a review that already shows a photo, the old photo is deleted first. That
        // delete runs in its own coroutine and the upload waits for it to finish; its failures
        // are ignored.
        if (mode.value is Mode.Update) {
            // Only a review that opened with a photo URL triggers the delete; a review that had no
            // photo skips it.
            review.value?.attachmentPhotoUrl?.get()?.let { //Only clear photo in editmode
                clearMediaSilent()
            }
        }
        val onError: (Throwable) -> Unit = { error ->
            state.value = State.Idle
            status.postValue(Status.ApiError(error.message ?: "Unknown error"))
            analytics.log("write_review_photo_error", mapOf("response" to (error.message ?: "unknown")))
        }
        val onSuccess = {
            state.value = State.Idle
            status.postValue(Status.Completed(mode.value?.contentType))
        }
        // The photo upload runs as its own request after the review itself has been saved.
        scope.launch {
            silentDeleteJob?.join()
            try {
                state.value = State.Loading
                // The media type comes from the file extension; an unknown extension yields a body
                // with no media type.
                val requestFile = file.asRequestBody(getMediaType(file)?.toMediaTypeOrNull())
                // Sent as the multipart field "photo" under the compressed file's name.
                val part = MultipartBody.Part.createFormData("photo", file.name, requestFile)
                // The user's email goes along as a plain-text part of the same request.
                val body = userEmail.toRequestBody("text/plain".toMediaTypeOrNull())
                if (poi.shouldUseNewPhotoReviewApi) {
                    oldPoiApi.postPhotoNew(poiId, reviewId, body, part)
                } else {
                    oldPoiApi.postPhoto(poiType.pathSegment, poiId, reviewId, body, part)
                }
                onSuccess()
            } catch (e: Exception) {
                onError(e)
            }
        }
    }

    /**
     * For example, "IMG_1.jpg" gives the extension "jpg" and then "image/jpeg"; an unmapped
     * extension returns null.
     */
    private fun getMediaType(file: File): String? {
        val extension = MimeTypeMap.getFileExtensionFromUrl(file.name)
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    }
}
