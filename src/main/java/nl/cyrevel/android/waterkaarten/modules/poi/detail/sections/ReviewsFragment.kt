/*
 * Shows a point of interest's reviews section inside the parent detail screen, using the view
 * model shared with the parent fragment. LiveData from that view model drives the screen. The
 * POI's ratings decide whether the section is visible and which content type the adapter carries,
 * the review manager's list fills the adapter, and its Idle state limits how many rows appear.
 * Taps from the layout and from rows are logged to analytics and passed on to the view model.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.sections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.velvira.component.android.adapter.SimpleDataBoundAdapter
import kotlin.properties.Delegates
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentPoiDetailReviewsBinding
import nl.cyrevel.android.anwbwaterkaarten.databinding.ItemPoiDetailReviewBinding
import nl.cyrevel.android.waterkaarten.modules.analytics.Analytics
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey
import nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiDetailViewModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiReviewManager
import nl.cyrevel.android.waterkaarten.modules.poi.detail.extensions.applyDivider
import nl.cyrevel.android.waterkaarten.modules.poi.detail.extensions.hide
import nl.cyrevel.android.waterkaarten.modules.poi.detail.extensions.show
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.ContentType
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Review
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Reviews
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.ReviewsModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.photos.api.ApiPhoto

class ReviewsFragment : Fragment(), ReviewsClickListener {

  // Shared with the parent POI detail fragment
  private val viewModel: PoiDetailViewModel by lazy {
    // Scoping the provider to the parent fragment gives back the parent's own instance. The lazy
    // lookup runs on first use in onCreateView, so the fragment must already be attached to a
    // parent by then.
    ViewModelProvider(requireParentFragment()).get(PoiDetailViewModel::class.java)
  }

  private val adapter: ReviewsAdapter by lazy {
    ReviewsAdapter(object : ReviewsAdapter.Listener {
      override fun onItemClick(item: Review) = handleReviewClick(item)
      override fun onPhotoClick(photo: String) = handlePhotoClick(photo)
    })
  }

  private lateinit var binding: FragmentPoiDetailReviewsBinding

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_poi_detail_reviews, container, false)
    // The view lifecycle owner lets the LiveData bound in the layout, such as state, update the
    // views and stop when the view is destroyed.
    binding.lifecycleOwner = viewLifecycleOwner
    binding.listener = this
    binding.state = viewModel.reviewManager.state
    binding.list.adapter = adapter
    binding.list.applyDivider()

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    viewModel.poi.observe(viewLifecycleOwner, Observer { content ->
      updateInterface(content?.ratings)
    })
    viewModel.reviewManager.reviews.observe(viewLifecycleOwner, Observer { reviews ->
      updateReviews(reviews)
    })
    viewModel.reviewManager.state.observe(viewLifecycleOwner, Observer { state ->
      handleReviewState(state)
    })
  }

  override fun onWriteReviewClick() {
    Analytics.inst().log(AnalyticsKey.MapPoiDetailWriteReview)
    viewModel.writeReview(adapter.contentType)
  }

  override fun onRateClick(rating: Int) {
    Analytics.inst().log(AnalyticsKey.MapPoiDetailRateReview, mapOf("rating" to rating.toString()))
    viewModel.writeReview(adapter.contentType, rating)
  }

  override fun onLoadMoreClick() {
    Analytics.inst().log(AnalyticsKey.MapPoiDetailReviewLoadMore)
    viewModel.loadMoreReviews()
  }

  private fun updateInterface(reviewsModel: ReviewsModel?) {
    // If the POI or its ratings are null, the whole section is hidden. Otherwise the section is
    // shown and the adapter gets the content type, which redraws every row.
    reviewsModel?.let {
      show()
      adapter.contentType = it.contentType
    } ?: hide()
  }

  private fun updateReviews(reviews: Reviews?) {
    binding.reviews = reviews
    // A null reviews object clears the list, so the item count drops to zero.
    adapter.data = reviews?.list
  }

  private fun handleReviewState(state: PoiReviewManager.ReviewsState) {
    // Only Idle changes the row limit. Other states keep the current limit, so rows already shown
    // stay visible.
    when (state) {
      is PoiReviewManager.ReviewsState.Idle -> adapter.showItems = state.display
      else -> Unit
    }
  }

  internal fun handleReviewClick(review: Review) {
    viewModel.selectReview(adapter.contentType, review)
  }

  internal fun handlePhotoClick(photoUrl: String) {
    // The photo object is built only to carry the tapped URL to selectPhoto.
    val photo = ApiPhoto(null, "")
    photo.url = photoUrl
    viewModel.selectPhoto(photo, true)
    Analytics.inst().log(AnalyticsKey.MapPoiDetailReviewPhotoClicked)
  }

  class ReviewsAdapter(
    var listener: Listener
  ) : SimpleDataBoundAdapter<ItemPoiDetailReviewBinding>(
    R.layout.item_poi_detail_review
  ) {

    /**
     * Each of these three properties calls notifyDataSetChanged on every assignment, even when the
     * value is unchanged, so the whole list rebinds.
     */
    var showItems: Int by Delegates.observable(initialValue = 0) { _, _, _ ->
      notifyDataSetChanged()
    }

    var data: List<Review>? by Delegates.observable(initialValue = null) { _, _, _ ->
      notifyDataSetChanged()
    }

    var contentType: ContentType? by Delegates.observable(initialValue = null) { _, _, _ ->
      notifyDataSetChanged()
    }

    /**
     * For example, showItems 3 with 10 reviews gives 3 rows, and showItems 5 with 2 reviews gives
     * 2 rows. The count never exceeds the list size, so get(position) in onBindItem stays in
     * range.
     */
    override fun getItemCount() =
      Math.min(showItems, data?.size ?: 0)

    override fun onBindItem(binding: ItemPoiDetailReviewBinding, position: Int) {
      binding.data = data?.get(position)
      binding.listener = listener
      // The content type is passed to every row so the item layout can use it alongside the
      // review.
      binding.contentType = contentType
    }

    interface Listener {
      fun onItemClick(item: Review)
      fun onPhotoClick(photo: String)
    }
  }
}
