/*
 * Backs the screen for adding a photo to a POI. A picked file or content URI is copied through
 * FileUtils, compressed on viewModelScope, and stored as the UserPhoto attachment. submitPhotos
 * then sends that attachment with the entered name and the stored email through PhotosApi. State
 * switches between Idle and Loading around each asynchronous step, while the one-shot Status
 * events report the attachment, validation or API outcome.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.photos

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.format
import id.zelory.compressor.constraint.size
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsService
import nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiDetailParameters
import nl.cyrevel.android.waterkaarten.modules.poi.detail.helper.FileUtils
import nl.cyrevel.android.waterkaarten.modules.poi.detail.helper.SingleLiveEvent
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PhotosModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PoiDetailContent
import nl.cyrevel.android.waterkaarten.modules.poi.detail.photos.api.ApiUserPhoto
import nl.cyrevel.android.waterkaarten.modules.poi.detail.photos.api.PhotosApi
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue

class PhotoViewModel(
	application: Application,
	val poi: LiveData<PoiDetailContent>,
	storage: KeyValue,
	private val photosApi: PhotosApi,
	private val analytics: AnalyticsService,
	private val fileUtils: FileUtils
) : AndroidViewModel(application) {

	val photo = MutableLiveData<UserPhoto>()
	val state = MutableLiveData<State>()
	val status = SingleLiveEvent<Status>()

	/**
	 * Evaluated at construction, so creating this view model without a stored email throws
	 * IllegalStateException.
	 */
	private val userEmail = storage.getEmail() ?: error("Only registered users can add photos")

	init {
		state.value = State.Idle
		photo.value = UserPhoto()
	}

	sealed class Status {
		object Completed : Status()
		object ValidationError : Status()
		object AttachmentError: Status()
		data class ApiError(val message: String) : Status()
	}

	sealed class State {
		object Idle : State()
		object Loading : State()
	}

	fun attachMedia(file: File, callback: (File) -> Unit) {
		val result = fileUtils.createFile(file)
		when (result) {
			is FileUtils.Result.Created -> compressFile(result.file, callback)
			else -> status.value = Status.AttachmentError
		}
	}

	/**
	 * A null URI clears the current attachment rather than reporting AttachmentError.
	 */
	fun attachMedia(uri: Uri?, callback: (File) -> Unit) {
		if (uri != null) {
			val result = fileUtils.createFileByUri(uri)
			when (result) {
				is FileUtils.Result.Created -> compressFile(result.file, callback)
				else -> status.value = Status.AttachmentError
			}
		} else {
			clearMedia()
		}
	}

	fun clearMedia() {
		photo.value?.attachment?.set(null)
	}

	fun submitPhotos() {
		// Returns silently while either LiveData is still empty; the cast below throws for POIs
		// whose photos are not Remote.
		val poi = poi.value ?: return
		val photo = photo.value ?: return
		val photos = poi.photos as? PhotosModel.Remote ?: error("Only POIs with 'PhotosModel.Remote' can add photos.")
		val attachment = photo.attachment.get()

		// A missing attachment only raises ValidationError and leaves state untouched; the name
		// may be null and is sent unchanged.
		if (attachment == null) {
			status.postValue(Status.ValidationError)
			return
		}

		// Loading holds until a callback resets it to Idle, and because setValue must run on the
		// main thread, postPhoto has to invoke both callbacks there.
		state.value = State.Loading
		photosApi.postPhoto(
			poi.identifier, photos.type, ApiUserPhoto(userEmail, photo.name.get(), attachment),
			onSuccess = {
				state.value = State.Idle
				status.postValue(Status.Completed)
			},
			onFailure = { throwable ->
				state.value = State.Idle
				status.postValue(Status.ApiError(throwable?.message ?: "Unknown error"))
				analytics.log("add_photos_error", mapOf("response" to (throwable?.message ?: "unknown")))
			},
			poi.shouldUseNewPhotoReviewApi
		)
	}

	/**
	 * On success the compressed file becomes the attachment and is passed to callback; on failure
	 * only AttachmentError is raised and callback never runs.
	 */
	private fun compressFile(file: File, callback: (File) -> Unit) {
		state.value = State.Loading
		viewModelScope.launch {
			val compressedPhoto = try {
				Compressor.compress(getApplication(), file) {
					format(PoiDetailParameters.PHOTO_COMPRESS_FORMAT)
					// Maximum file size of 3 MB
					size(3_145_728)
				}
			} catch (e: CancellationException) {
				// Rethrown so that clearing the view model cancels the coroutine instead of it
				// being reported as an AttachmentError.
				throw e
			} catch (e: Exception) {
				state.value = State.Idle
				status.value = Status.AttachmentError
				return@launch
			}
			photo.value?.attachment?.set(compressedPhoto)
			state.value = State.Idle
			callback(compressedPhoto)
		}
	}
}
