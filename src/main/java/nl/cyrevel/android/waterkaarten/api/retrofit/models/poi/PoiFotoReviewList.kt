package nl.cyrevel.android.waterkaarten.api.retrofit.models.poi

import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.ContentType
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Photo
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Photos
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Reviews
import nl.cyrevel.android.waterkaarten.modules.poi.detail.reviews.api.ApiReview
import nl.cyrevel.android.waterkaarten.modules.poi.detail.reviews.api.ApiReviews
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue

/**
 * Reviews and photos from a single response are mapped to the detail-screen models here.
 */
data class PoiFotoReviewList(val poiReviewList: List<PoiReview>,
                             val poiPhotoList: List<PoiPhoto>) {

    // Mappings to Photos and Reviews
    fun getReviews(keyValue: KeyValue): Reviews {

        // Map PoiReview to ApiReview
        val reviewList = poiReviewList.map { apiReview ->

            ApiReview(
                            id = apiReview.getId(),
                            productId = apiReview.getId(),
                            email = apiReview.getDateModified() ?: "",
                            orderDate = apiReview.getUserEmail() ?: "",
                            customerIdentity = apiReview.getUserId() ?: "",
                            customerName = apiReview.getAuthor(),
                            subject = apiReview.getBody(),
                            content = apiReview.getDateModified() ?: "",
                            photoUrls = apiReview.getPhotoUrls(),
                            stars = apiReview.getRating(),
                            keyValue = keyValue
                    )
                    .apply {
                        // Every review mapped from this response is given the same flag and the
                        // same keyValue.
                        shouldUseNewApi = true
                    }
        }

        // Reviews from this source are always typed TIP and are never read-only.
        return ApiReviews(
                type = ContentType.TIP,
                reviewList = reviewList,
                readOnly = false)
    }

    /**
     * PoiPhoto already implements Photo, so the list is returned as is, without mapping.
     */
    fun getPhotos(): Photos {
        return object : Photos {

            // poiPhotoList is al van type Photo
            override fun getList(): List<Photo> = poiPhotoList

            /**
             * Both flags are fixed at false whatever the actual connectivity.
             */
            override fun getNoInternet(): Boolean = false
            override fun getReadOnly(): Boolean = false
        }
    }
}
