/*
 * Loads and deletes POI photos and publishes each outcome through two observable LiveData fields:
 * photos holds the current list and state holds its status. Each public call first sets state to
 * Loading. On success the result goes through setPhotos, setNoInternet or removePhoto. On failure
 * photos is cleared and state becomes Error. Remote photos come either from a coroutine on the
 * main dispatcher that calls the POI API, or from callbacks of the photos API, chosen per POI.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail

import android.util.Log
import androidx.lifecycle.MutableLiveData

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import nl.cyrevel.android.waterkaarten.api.retrofit.PoiApi
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsService
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Photo
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Photos
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PhotosModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PoiDetailContent
import nl.cyrevel.android.waterkaarten.modules.poi.detail.photos.api.ApiPhoto
import nl.cyrevel.android.waterkaarten.modules.poi.detail.photos.api.ApiPhotos
import nl.cyrevel.android.waterkaarten.modules.poi.detail.photos.api.PhotosApi

class PoiPhotoManagerImpl(
	private val api: PhotosApi, private val poiApi: PoiApi, private val analytics: AnalyticsService
) : PoiPhotoManager {

	/**
	 * Logs and prints any exception that escapes a coroutine launched in coroutineScope, so it is
	 * not passed on to the thread's default handler.
	 */
	val coroutineExceptionHandler: CoroutineExceptionHandler =
		object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
			override fun handleException(context: CoroutineContext, exception: Throwable) {
				Log.e("WKApp", "Unhandled exception")
				exception.printStackTrace()
			}
		}

	/**
	 * Running on the main dispatcher lets coroutine results be written to LiveData with value
	 * rather than postValue.
	 */
	val coroutineScope = CoroutineScope(Dispatchers.Main + coroutineExceptionHandler)


	override val photos: MutableLiveData<Photos?> = MutableLiveData()
	override val state: MutableLiveData<PoiPhotoManager.PhotosState> =
		MutableLiveData(PoiPhotoManager.PhotosState.Loading)

	override fun refreshPhotos(poi: PoiDetailContent, hasInternet: Boolean) {
		this.state.value = PoiPhotoManager.PhotosState.Loading

		// A POI without a photo model returns here, and state stays Loading.
		val photos = poi.photos ?: return

		// Being offline takes precedence over the model type, so even local photos are replaced by
		// an empty NoPhotos model.
		if (!hasInternet) {
			setNoInternet(PhotosModel.NoPhotos())
			return
		}

		when (photos) {

			is PhotosModel.Local -> setPhotos(photos)

			is PhotosModel.Remote -> {
				if(poi.shouldUseNewPhotoReviewApi) {
					coroutineScope.launch {
						try {
							// toInt throws NumberFormatException for a non-numeric identifier, and
							// the catch sends that to the error path.
							val result = poiApi.fetchFotoReviewList(poi.identifier.toInt())
							setPhotos(result.getPhotos())
						} catch (e: Exception) {
							onRefreshPhotoError(e)
						}
					}
				} else {
					api.getPhotos(poi.identifier,
						photos.type,
						{
							setPhotos(it)
						},
						{
							onRefreshPhotoError(it)
						})
				}
			}

			else -> {
			}
		}
	}

	private fun onRefreshPhotoError(it: Throwable?) {
		this@PoiPhotoManagerImpl.photos.value = null
		state.value = PoiPhotoManager.PhotosState.Error

		analytics.log(
			"poi_photos_error", mapOf("response" to (it?.message ?: "unknown"))
		)
	}

	override fun deletePhoto(poi: PoiDetailContent, photo: ApiPhoto) {
		this.state.value = PoiPhotoManager.PhotosState.Loading
		// A null photo model, or any other unmatched model type, leaves state at Loading and
		// changes nothing else.
		when (val photos = poi.photos) {
			null -> {
			}

			is PhotosModel.Local -> {
				// Throws IllegalStateException after state has already been set to Loading.
				error("Cannot delete local reviews.")
			}

			is PhotosModel.Remote -> {
				api.deletePhoto(
					poi.identifier,
					photo,
					photos.type,
					{
						removePhoto(photo)
					},
					{
						this@PoiPhotoManagerImpl.photos.value = null
						state.value = PoiPhotoManager.PhotosState.Error
						analytics.log("poi_reviews_error", mapOf("response" to (it?.message ?: "unknown")))
					},
					poi.shouldUseNewPhotoReviewApi
				)
			}

			else -> {
			}
		}
	}

	private fun setNoInternet(it: PhotosModel.NoPhotos) {
		photos.value = it
		state.value = PoiPhotoManager.PhotosState.Idle(true, false, true)
	}

	private fun setPhotos(it: Photos) {
		photos.value = it
		// allLoaded is always true in this class, and isEmpty reflects the list that was
		// delivered.
		state.value = PoiPhotoManager.PhotosState.Idle(true, it.list.isEmpty())
	}

	private fun removePhoto(it: Photo) {
		// Only an ApiPhotos value is edited; for any other current value this returns and state
		// keeps Loading.
		val currentPhotos = photos.value as? ApiPhotos ?: return
		// remove drops the first element equal to the deleted photo; for example, deleting the
		// sole photo leaves an empty list and gives Idle(true, true).
		val newPhotos = (currentPhotos.list as List<ApiPhoto>).toMutableList().apply { remove(it) }
		photos.value = ApiPhotos(currentPhotos.id, newPhotos)
		this.state.value = PoiPhotoManager.PhotosState.Idle(true, newPhotos.isEmpty())
	}
}
