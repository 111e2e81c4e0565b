/*
 * Declares the contract for loading and deleting a POI's photos as LiveData: the photo list, plus
 * a PhotosState that tells observers whether a request is pending, finished or failed.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail

import androidx.lifecycle.LiveData

import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Photos
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PoiDetailContent
import nl.cyrevel.android.waterkaarten.modules.poi.detail.photos.api.ApiPhoto

interface PoiPhotoManager {

    val photos: LiveData<Photos?>
    val state: LiveData<PhotosState>

    fun refreshPhotos(poi: PoiDetailContent, hasInternet: Boolean)
    fun deletePhoto(poi: PoiDetailContent, photo: ApiPhoto)

    sealed class PhotosState {
        object Loading : PhotosState()
        // The implementation sets isNonAvailable to true only when there is no internet.
        data class Idle(val allLoaded: Boolean,
                        val isEmpty: Boolean,
                        val isNonAvailable: Boolean = false) : PhotosState()
        object Error : PhotosState()
    }
}
