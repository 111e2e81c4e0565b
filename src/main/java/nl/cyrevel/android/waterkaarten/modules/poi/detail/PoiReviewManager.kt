/*
 * Declares the review counterpart of the photo manager: reviews and their ReviewsState exposed as
 * LiveData, with refresh, paging through loadMoreReviews, and deletion.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail

import androidx.lifecycle.LiveData

import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PoiDetailContent
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Reviews
import nl.cyrevel.android.waterkaarten.modules.poi.detail.reviews.api.ApiReview

interface PoiReviewManager {

	val reviews: LiveData<Reviews?>
	val state: LiveData<ReviewsState>

	fun refreshReviews(poi: PoiDetailContent, hasInternet: Boolean)
	fun loadMoreReviews()
	fun deleteReview(poi: PoiDetailContent, review: ApiReview)

	sealed class ReviewsState {
		object Loading : ReviewsState()
		// Unlike the photo Idle state, this one carries a display count and has no empty flag.
		data class Idle(val display: Int, val allLoaded: Boolean, val isNonAvailable: Boolean = false) : ReviewsState()
		object Error : ReviewsState()
	}
}
