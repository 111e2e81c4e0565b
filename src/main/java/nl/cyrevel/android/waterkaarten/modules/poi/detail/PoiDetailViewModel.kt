/*
 * Holds the POI on display and turns user actions on its reviews, photos, contact details and
 * facilities into one-shot Status events that the screen reacts to. setPoi records the current
 * connectivity, stores the POI, and then asks the review and photo managers to reload with that
 * connectivity flag. Deleting or editing a selection reads the last AskReviewAction or
 * AskPhotoAction back from status. So these calls only act when the matching select call was the
 * latest event. Trial-period checks replace the review editor and the photo picker with
 * subscription warnings.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import nl.cyrevel.android.waterkaarten.manager.NetworkManager
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsService
import nl.cyrevel.android.waterkaarten.modules.poi.detail.helper.IntentsHelper
import nl.cyrevel.android.waterkaarten.modules.poi.detail.helper.SingleLiveEvent
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.ContentType
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Photo
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PoiDetailContent
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Review
import nl.cyrevel.android.waterkaarten.modules.poi.detail.photos.api.ApiPhoto
import nl.cyrevel.android.waterkaarten.modules.poi.detail.reviews.api.ApiReview
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue
import nl.cyrevel.android.waterkaarten.modules.subscription.SubscriptionService

class PoiDetailViewModel(
    val analytics: AnalyticsService,
    val reviewManager: PoiReviewManager,
    val photoManager: PoiPhotoManager,
    private val intentsHelper: IntentsHelper,
    private val networkManager: NetworkManager,
    private val subscriptionService: SubscriptionService,
    private val keyValue: KeyValue
) : ViewModel() {

    /**
     * Each subclass is one event for the view: an intent to start, or a dialog or screen to show
     * together with the data it needs.
     */
    sealed class Status {
        data class StartIntent(val intent: Intent) : Status()

        data class UpdateReview(val review: ApiReview, val contentType: ContentType?) : Status()
        data class WriteReview(val rating: Int, val contentType: ContentType?) : Status()
        data class AskReviewAction(val review: ApiReview, val contentType: ContentType?) : Status()

        data class AskPhotoAction(val photo: ApiPhoto, val isFromReview: Boolean = false) : Status()
        object AddPhotos : Status()

        data class SubscriptionWarningReview(val openProfile: Boolean, val contentType: ContentType?) : Status()
        data class SubscriptionWarningPhotos(val openProfile: Boolean) : Status()
    }

    val poi: MutableLiveData<PoiDetailContent> = MutableLiveData()
    val status: SingleLiveEvent<Status> = SingleLiveEvent()
    /**
     * Captured at construction and updated only in setPoi. Refreshes pass this snapshot rather
     * than checking the network again.
     */
    private var hasInternet: Boolean = networkManager.hasNetworkConnection()
    private val compositeDisposable = CompositeDisposable()

    /**
     * poi starts without a value, so both refreshes do nothing here; loading begins once setPoi is
     * called.
     */
    init {
        refreshPhotos()
        refreshReviews()
    }

    fun setPoi(poi: PoiDetailContent) {
        // Connectivity is read before the refreshes below so that they receive the current value,
        // not the one from construction.
        hasInternet = networkManager.hasNetworkConnection()
        this.poi.value = poi
        refreshPhotos()
        refreshReviews()
    }

    fun refreshReviews() {
        poi.value?.let {
            reviewManager.refreshReviews(it, hasInternet)
        }
    }

    fun loadMoreReviews() {
        reviewManager.loadMoreReviews()
    }

    /**
     * During the trial period a warning with openProfile set to true is emitted instead of the
     * editor; the rating defaults to 3.
     */
    fun writeReview(contentType: ContentType?, rating: Int = 3) {
        if (subscriptionService.isInTrialPeriod()) {
            status.value = Status.SubscriptionWarningReview(true, contentType)
        } else {
            status.value = Status.WriteReview(rating, contentType)
        }
    }

    fun selectReview(contentType: ContentType?, review: Review) {
        // Only API reviews whose userId equals the stored email can be selected; any other review
        // leaves status unchanged.
        if (review is ApiReview && review.userId == keyValue.getEmail()) {
            status.value = Status.AskReviewAction(review, contentType)
        }
    }

    /**
     * Nothing is deleted unless the latest event is an AskReviewAction, which supplies the review
     * to delete.
     */
    fun deleteSelectedReview() {
        poi.value?.let { poi ->
            (status.value as? Status.AskReviewAction)?.let { status ->
                reviewManager.deleteReview(poi, status.review)
                analytics.log(AnalyticsKey.MapPoiDetailReviewRemove)
            }
        }
    }

    fun updateSelectedReview() {
        (status.value as? Status.AskReviewAction)?.let { status ->
            val review = status.review
            // status still holds the same AskReviewAction here, so this yields the content type of
            // the review being edited.
            val contentType = (this.status.value as? Status.AskReviewAction)?.contentType
            // Replacing the event means that a later deleteSelectedReview or updateSelectedReview
            // call finds no selection.
            this.status.value = Status.UpdateReview(review, contentType)
            analytics.log(AnalyticsKey.MapPoiDetailReviewEdit)
        }
    }

    fun refreshPhotos() {
        poi.value?.let {
            photoManager.refreshPhotos(it, hasInternet)
        }
    }

    fun addPhotos() {
        if (subscriptionService.isInTrialPeriod()) {
            status.value = Status.SubscriptionWarningPhotos(true)
            analytics.log(AnalyticsKey.MapPoiDetailAddPhotoNoSubscription)
        } else {
            status.value = Status.AddPhotos
            analytics.log(AnalyticsKey.MapPoiDetailAddPhoto)
        }
    }

    /**
     * Photos that did not come from the API are wrapped in an ApiPhoto so the action dialog always
     * gets the same type.
     */
    fun selectPhoto(photo: Photo, isFromReview: Boolean = false) {
        val photoFromApi = if (photo is ApiPhoto) {
            photo
        } else {
            // The last path segment of the photo URL serves as its id
            val contentId = photo.url?.removeSuffix("/")?.split("/")?.last() ?: ""
            ApiPhoto(photo.author, contentId)
        }
        status.value = Status.AskPhotoAction(photoFromApi, isFromReview)
    }

    fun deleteSelectedPhoto() {
        poi.value?.let { poi ->
            (status.value as? Status.AskPhotoAction)?.let { status ->
                photoManager.deletePhoto(poi, status.photo)
            }
        }
    }

    fun openPhone(phone: String? = poi.value?.headerModel?.phone) {
        val nonNullPhone = phone ?: return
        val intent = intentsHelper.generatePhoneIntent(nonNullPhone)
        // postValue delivers the event on the main thread later, so these open methods may be
        // called from any thread.
        status.postValue(Status.StartIntent(intent))
    }

    fun openEmail(email: String? = poi.value?.headerModel?.email) {
        val nonNullEmail = email ?: return
        val intent = intentsHelper.generateMailIntent(nonNullEmail)
        status.postValue(Status.StartIntent(intent))
    }

    fun openWebsite(url: String? = poi.value?.headerModel?.website) {
        val nonNullUrl = url ?: return
        val intent = intentsHelper.generateWebIntent(nonNullUrl)
        status.postValue(Status.StartIntent(intent))
    }

    /**
     * The POI defaults to the current one; a null POI returns without emitting an intent or
     * logging.
     */
    fun openFacility(poi: PoiDetailContent? = this.poi.value, subset: Int) {
        val nonNullPoi = poi ?: return
        val intent = intentsHelper.generateFacilitiesIntent(nonNullPoi, subset)
        status.postValue(Status.StartIntent(intent))

        // 1, 2 and 3 map to the primary, general and technical events; any other subset is logged
        // as primary, though the intent still receives the raw value.
        val analyticsEvent = when (subset) {
            1 -> AnalyticsKey.MapPoiDetailFacilityPrimary
            2 -> AnalyticsKey.MapPoiDetailFacilityGeneral
            3 -> AnalyticsKey.MapPoiDetailFacilityTechnical
            else -> AnalyticsKey.MapPoiDetailFacilityPrimary
        }
        analytics.log(analyticsEvent)
    }
}
