/*
 * Holds the reviews and photos for a point of interest and converts them into the Reviews and
 * Photos types the detail screens use. getReviews maps each PoiReview to an ApiReview that carries
 * the given KeyValue, and returns them as TIP content. getPhotos exposes the photo list as an
 * online, writable Photos view.
 */
package nl.cyrevel.android.waterkaarten.api.retrofit.models.poi

import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.ContentType
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Photo
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Photos
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Reviews
import nl.cyrevel.android.waterkaarten.modules.poi.detail.reviews.api.ApiReview
import nl.cyrevel.android.waterkaarten.modules.poi.detail.reviews.api.ApiReviews
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue

/**
 * Each call to getReviews or getPhotos builds new objects from these two lists; nothing is cached
 * between calls.
 */
data class PoiFotoReviewList(val poiReviewList: List<PoiReview>,
                             val poiPhotoList: List<PoiPhoto>) {

    // Mappings to Photos and Reviews
    fun getReviews(keyValue: KeyValue): Reviews {

        // Map PoiReview to ApiReview
        val reviewList = poiReviewList.map { apiReview ->

            ApiReview(
                            id = apiReview.id.toLong(),
                            poiId = apiReview.id.toLong(),
                            dateModified = apiReview.dateModified ?: "",
                            userEmail = apiReview.userEmail ?: "",
                            userId = apiReview.userId ?: "",
                            author = apiReview.author,
                            body = apiReview.body,
                            dateCreated = apiReview.dateModified ?: "",
                            photos = apiReview.photoUrls,
                            rating = apiReview.rating,
                            keyValue = keyValue
                    )
                    .apply {
                        // Set after construction, so every review built here has shouldUseNewApi
                        // true whatever the constructor leaves it as. Null dateModified, userEmail
                        // and userId have already been turned into empty strings above.
                        shouldUseNewApi = true
                    }
        }

        // Reviews from this source are always typed TIP.
        return ApiReviews(
                contentType = ContentType.TIP,
                list = reviewList)
    }

    fun getPhotos(): Photos {
        // The anonymous Photos holds the same poiPhotoList reference rather than a copy.
        return object : Photos {

            // poiPhotoList is al van type Photo
            override val list: List<Photo> = poiPhotoList

            /**
             * Both flags are fixed, so this view always reports being online and editable.
             */
            override val noInternet: Boolean = false
            override val readOnly: Boolean = false
        }
    }
}
