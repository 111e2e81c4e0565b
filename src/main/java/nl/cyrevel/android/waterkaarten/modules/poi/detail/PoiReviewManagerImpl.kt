/*
 * Loads, pages and deletes a POI's reviews and publishes the outcome through two LiveData values:
 * reviews holds the current list and state holds Loading, Error or an Idle value with the shown
 * count and an end-of-list flag. refreshReviews picks a source: an empty offline list, a local
 * model, the photo review endpoint, or the older endpoint, where photo URLs and edit rights are
 * added to each review. Every successful result passes through setReviews, which resets paging to
 * one page. loadMoreReviews then grows the shown count, and deleteReview calls the matching delete
 * endpoint before removeReview rebuilds the list. Failures in the network blocks clear reviews,
 * set Error and log a "poi_reviews_error" event.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail

import android.util.Log
import androidx.lifecycle.MutableLiveData
import kotlin.coroutines.CoroutineContext
import kotlin.math.min
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nl.cyrevel.android.waterkaarten.api.retrofit.OldPoiApi
import nl.cyrevel.android.waterkaarten.api.retrofit.PoiApi
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsService
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.ContentType
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PoiDetailContent
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Review
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Reviews
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.ReviewsModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.reviews.api.ApiReview
import nl.cyrevel.android.waterkaarten.modules.poi.detail.reviews.api.ApiReviews
import nl.cyrevel.android.waterkaarten.modules.poi.detail.reviews.api.ApiUserReview
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue

class PoiReviewManagerImpl(
    val api: OldPoiApi,
    private val poiApi: PoiApi,
    val analytics: AnalyticsService,
    private val keyValue: KeyValue
) : PoiReviewManager {

    /**
     * Each launch below already catches Exception, so this handler only sees other throwables that
     * escape a coroutine; it logs them and prints the stack trace.
     */
    val coroutineExceptionHandler =
        CoroutineExceptionHandler { coroutineContext: CoroutineContext, throwable: Throwable ->
            Log.e("WKApp", "Unhandled exception").also {
                throwable.printStackTrace()
            }
        }

    /**
     * The Main dispatcher lets the coroutines below write LiveData through value, which must be
     * set on the main thread.
     */
    val coroutineScope = CoroutineScope(Dispatchers.Main + coroutineExceptionHandler)

    override val reviews: MutableLiveData<Reviews?> = MutableLiveData()
    override val state: MutableLiveData<PoiReviewManager.ReviewsState> =
        MutableLiveData(PoiReviewManager.ReviewsState.Loading)

    private val reviewPageSize = 6
    /**
     * Number of reviews the UI may show; setReviews resets it to one page and loadMoreReviews
     * grows it.
     */
    private var displayedReviews = reviewPageSize

    override fun refreshReviews(poi: PoiDetailContent, hasInternet: Boolean) {
        // Loading is set before the null check, so a POI without ratings leaves state at Loading
        // and reviews unchanged.
        state.value = PoiReviewManager.ReviewsState.Loading

        val model = poi.ratings ?: return
        if (!hasInternet) {
            // Being offline overrides the model type, local reviews included, and gives an empty
            // list with a shown count of 0.
            setNoInternet(
                ApiReviews(emptyList(), ContentType.FULL, true)
            )
        } else when (model) {
            is ReviewsModel.Local -> {
                setReviews(model)
            }
            is ReviewsModel.Remote -> {
                if (poi.shouldUseNewPhotoReviewApi) {
                    coroutineScope.launch {
                        try {
                            // toInt throws NumberFormatException on a non-numeric identifier; the
                            // catch below turns that into the Error state.
                            val response = poiApi.fetchFotoReviewList(poi.identifier.toInt())
                            val filtered = response.getReviews(keyValue)
                            setReviews(filtered)
                        } catch (e: Exception) {
                            reviews.value = null
                            state.value = PoiReviewManager.ReviewsState.Error
                            analytics.log(
                                "poi_reviews_error",
                                mapOf("response" to (e.message ?: "unknown"))
                            )
                        }
                    }
                } else {
                    coroutineScope.launch {
                        try {
                            // This local reviews shadows the LiveData field only inside try, so
                            // the catch block still clears the field.
                            val reviews = api.getReviews(model.type.pathSegment, poi.identifier)
                            val userId = keyValue.getEmail()
                            reviews.forEach { review ->
                                review.photoUrls = review.photos?.map { photoId ->
                                    "https://photos.example/poi/${review.poiId}/review/${review.id}/photo/$photoId/"
                                }
                                if (userId != null) {
                                    review.canEdit = userId.equals(review.userId, true)
                                }
                            }
                            // Sorted newest first by dateModified before being wrapped with the
                            // model's content type.
                            val filtered =
                                ApiReviews(
                                    reviews.sortedByDescending { it.dateModified },
                                    model.contentType
                                )
                            setReviews(filtered)
                        } catch (e: Exception) {
                            reviews.value = null
                            state.value = PoiReviewManager.ReviewsState.Error
                            analytics.log(
                                "poi_reviews_error",
                                mapOf("response" to (e.message ?: "unknown"))
                            )
                        }
                    }
                }
            }
        }
    }

    override fun loadMoreReviews() {
        reviews.value?.let {
            // Example with 14 reviews: after setReviews 6 are shown; the first call gives Idle(12,
            // false), the second Idle(14, true), and later calls keep raising the counter while
            // min holds the shown count at 14.
            displayedReviews += reviewPageSize
            state.value = PoiReviewManager.ReviewsState.Idle(
                min(it.count, displayedReviews),
                displayedReviews >= it.count
            )
        }
    }

    override fun deleteReview(poi: PoiDetailContent, review: ApiReview) {
        state.value = PoiReviewManager.ReviewsState.Loading
        // With no ratings nothing is deleted and state stays Loading.
        poi.ratings?.let { model ->
            ApiUserReview(
                review.userEmail,
                review.author,
                review.userEmail,
                review.rating,
                review.body,
                true
            )
            // A local model throws IllegalStateException on the caller's thread, after state was
            // already set to Loading.
            when (model) {
                is ReviewsModel.Local -> error("Cannot delete local reviews.")
                is ReviewsModel.Remote -> {
                    coroutineScope.launch {
                        try {
                            if (poi.shouldUseNewPhotoReviewApi) {
                                api.deleteReviewNew(poi.identifier, review.id, review.userEmail)
                            } else {
                                api.deleteReview(
                                    model.type.pathSegment,
                                    poi.identifier,
                                    review.id,
                                    review.userEmail,
                                )
                            }
                            // Runs only after the delete call returned without throwing.
                            removeReview(review)
                        } catch (e: Exception) {
                            reviews.value = null
                            state.value = PoiReviewManager.ReviewsState.Error
                            analytics.log(
                                "poi_reviews_error",
                                mapOf("response" to (e.message ?: "unknown"))
                            )
                        }
                    }
                }
            }
        }
    }

    private fun setNoInternet(reviews: Reviews) {
        this.reviews.value = reviews
        state.value = PoiReviewManager.ReviewsState.Idle(0, true, true)
    }

    private fun setReviews(reviews: Reviews) {
        this.reviews.value = reviews
        // Paging restarts at one page: 4 reviews give Idle(4, true), while 10 give Idle(6, false).
        displayedReviews = reviewPageSize * 1
        state.value = PoiReviewManager.ReviewsState.Idle(
            min(reviews.count, reviewPageSize),
            displayedReviews >= reviews.count
        )
    }

    fun removeReview(review: Review) {
        val reviewList = this.reviews.value ?: return
        // remove drops the first element equal to review; if none matches, the list is still
        // rebuilt and paging reset.
        val list = (reviewList.list as List<ApiReview>).toMutableList()
        list.remove(review)
        // The rebuilt list keeps the previous content type.
        this.setReviews(ApiReviews(list, reviewList.contentType))
    }

}
