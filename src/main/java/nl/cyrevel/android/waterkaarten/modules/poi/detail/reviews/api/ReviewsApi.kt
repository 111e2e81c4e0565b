/*
 * Declares review and photo operations on points of interest, covering fetching, posting, updating
 * and deleting. Results come back through onSuccess and onFailure callbacks, not return values.
 * Every write operation takes shouldUseNewPhotoReviewApi without a default, so each caller must
 * pick the API variant explicitly.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.reviews.api

import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.MinimalPOI
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PoiRated
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.ReviewsModel

interface ReviewsApi {
    fun getReviews(
        id: Long,
        reviewsModel: ReviewsModel.Remote,
        onSuccess: (ApiReviews) -> Unit,
        onFailure: (Throwable) -> Unit
    )

    /**
     * Fetches ratings for a batch of points at once and delivers one list of PoiRated.
     */
    fun getReviewForListOfPOI(
        poiList: List<MinimalPOI>,
        onSuccess: (List<PoiRated>) -> Unit,
        onFailure: (Throwable) -> Unit
    )

    /**
     * isTip defaults to false, so an omitted value posts an ordinary review. Because the parameter
     * after it has no default, callers skipping isTip must pass shouldUseNewPhotoReviewApi as a
     * named argument.
     */
    fun postReview(
        id: Long,
        type: ApiPoiType,
        review: ApiUserReview,
        onSuccess: (ApiReview) -> Unit,
        onFailure: (Throwable) -> Unit,
        isTip: Boolean = false,
        shouldUseNewPhotoReviewApi:Boolean
    )

    /**
     * A photo is tied to a review through reviewId, so that review has to be identified before the
     * upload.
     */
    fun postPhoto(
        id: Long,
        type: ApiPoiType,
        reviewId: Long,
        photo: ApiUserPhoto,
        onSuccess: (Void?) -> Unit,
        onFailure: (Throwable) -> Unit,
        shouldUseNewPhotoReviewApi:Boolean
    )

    fun deletePhoto(
        id: Long,
        review: ApiReview,
        type: ApiPoiType,
        onSuccess: (Void?) -> Unit,
        onFailure: (Throwable) -> Unit,
        shouldUseNewPhotoReviewApi:Boolean
    )

    fun updateReview(
        id: Long,
        type: ApiPoiType,
        review: ApiUserReview,
        reviewId: Long,
        onSuccess: (ApiReview) -> Unit,
        onFailure: (Throwable) -> Unit,
        isTip: Boolean = false,
        shouldUseNewPhotoReviewApi: Boolean
    )

    fun deleteReview(
        id: Long,
        review: ApiReview,
        type: ApiPoiType,
        onSuccess: (Void?) -> Unit,
        onFailure: (Throwable) -> Unit,
        shouldUseNewPhotoReviewApi: Boolean
    )
}
