/*
 * Callback-based contract for fetching, uploading and deleting the photos of a POI, which is
 * identified by an id and an ApiPoiType.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.photos.api

import nl.cyrevel.android.waterkaarten.modules.poi.detail.reviews.api.ApiPoiType

interface PhotosApi {

    fun getPhotos(id: Long, type: ApiPoiType, onSuccess: (ApiPhotos) -> Unit, onFailure: (Throwable?) -> Unit)

    /**
     * In PhotosApiImpl, shouldUseNewPhotoReviewApi picks which endpoint is used and whether id is
     * used as given.
     */
    fun postPhoto(id: Long, type: ApiPoiType, photo: ApiUserPhoto, onSuccess: (Void?) -> Unit, onFailure: (Throwable?) -> Unit, shouldUseNewPhotoReviewApi: Boolean)

    fun deletePhoto(id: Long, photo: ApiPhoto, type: ApiPoiType, onSuccess: (Void?) -> Unit, onFailure: (Throwable?) -> Unit, shouldUseNewPhotoReviewApi: Boolean)
}
