/*
 * Shows the details of one point of interest, either inside a map bottom sheet or in a route view
 * without one. newInstance sets the poi, sheet manager, listener, route flag and source directly
 * on the instance, and retainInstance keeps those fields across activity re-creation. The
 * lifecycle runs in order: onCreate measures the screen and registers a sheet state listener,
 * onCreateView builds the binding and renderer, and onViewCreated observes the view model, adds
 * the section child fragments and hands the poi to the view model through show. Clicks are logged
 * to analytics and passed to the view model, listener or sheet manager. Status events coming back
 * from the view model open the review, photo, upgrade and gallery flows.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail

import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.commit451.modalbottomsheetdialogfragment.ModalBottomSheetDialogFragment
import com.commit451.modalbottomsheetdialogfragment.Option
import com.google.gson.Gson
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentPoiDetailBinding
import nl.cyrevel.android.waterkaarten.api.retrofit.OldPoiApi
import nl.cyrevel.android.waterkaarten.model.PoiOpenSource
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsService
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData
import nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiDetailViewModel.Status
import nl.cyrevel.android.waterkaarten.modules.poi.detail.accessories.AccessoryRendererImpl
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.ContentType
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Photo
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PoiDetailContent
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Reviews
import nl.cyrevel.android.waterkaarten.modules.poi.detail.photos.PhotoFragment
import nl.cyrevel.android.waterkaarten.modules.poi.detail.photos.api.ApiPhoto
import nl.cyrevel.android.waterkaarten.modules.poi.detail.photos.gallery.PhotosGalleryActivity
import nl.cyrevel.android.waterkaarten.modules.poi.detail.reviews.ReviewFragment
import nl.cyrevel.android.waterkaarten.modules.poi.detail.reviews.ReviewViewModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.reviews.api.ApiReview
import nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.FacilitiesFragment
import nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.MessagesFragment
import nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.OpeningTimesFragment
import nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.PhotosFragment
import nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.ReviewsFragment
import nl.cyrevel.android.waterkaarten.modules.poi.detail.util.DarkBaseFragmentImpl
import nl.cyrevel.android.waterkaarten.modules.poi.models.Searchable
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue
import nl.cyrevel.android.waterkaarten.tabs.home.HomeActivity
import nl.cyrevel.android.waterkaarten.tabs.map.BottomSheetManager
import nl.cyrevel.android.waterkaarten.tabs.map.suggestedit.SuggestAnEditFragment
import nl.cyrevel.android.waterkaarten.tabs.profile.ProfileFragmentScreenType
import nl.cyrevel.android.waterkaarten.view.popup.GenericPopup
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * This fragment shows the details for a POI.
 */
class PoiDetailFragment : DarkBaseFragmentImpl(), PoiDetailClickListener, ModalBottomSheetDialogFragment.Listener {

    /**
     * The poi detail screen can be used in two modes.
     * 1. Standalone. Used when a bottom sheet manager is present; a toggle button is shown.
     * 2. Route. Used when no bottom sheet manager is present.
     */
    enum class Mode {
        /**
         * updateMode picks STANDALONE whenever a bottom sheet manager was given, and otherwise
         * ROUTE; the value goes to the binding as mode.
         */
        STANDALONE,
        ROUTE
    }

    companion object {

        /**
         * REVIEW and PHOTO are dialog tags, and onModalOptionSelected also compares against them
         * to tell which options menu an item came from.
         */
        const val REVIEW = "review_options"
        const val PHOTO = "photo_options"
        /**
         * Tag used when the photo upload dialog is shown on the activity's fragment manager.
         */
        const val ADD_PHOTO = "photo_fragment"

        /**
         * This will create a new instance of the PoiDetailFragment.
         *
         * @param poi The poi object you want to show detail for.
         * @param source The source from which the detail was requested.
         * @param bottomSheetManager A reference to the bottom sheet manager.
         *
         * @return Instance of the PoiDetailFragment
         */
        fun newInstance(poi: PoiDetailContent,
                        source: PoiOpenSource,
                        bottomSheetManager: BottomSheetManager? = null,
                        listener: Listener? = null,
                        isFromRoute: Boolean = false): PoiDetailFragment {

            // Create fragment and set properties.
            val fragment = PoiDetailFragment()
            // These values are plain fields, not arguments in a Bundle. If the system re-creates
            // the fragment through its no-argument constructor, poi comes back null, and onCreate
            // then leaves the screen.
            fragment.poi = poi
            fragment.bottomSheetManager = bottomSheetManager
            fragment.listener = listener
            fragment.isFromRoute = isFromRoute
            fragment.source = source

            // Return the fragment to the caller
            return fragment
        }
    }

    // Binding
    lateinit var binding: FragmentPoiDetailBinding

    // Standard initialization parameters.
    internal var source: PoiOpenSource? = null
    internal var isFromRoute: Boolean = false
    /**
     * Stays -1 until onCreate reads the display width in pixels; after that it is passed to every
     * accessory render.
     */
    private var screenWidth: Int = -1
    internal var bottomSheetManager: BottomSheetManager? = null
    internal var listener: Listener? = null
    /**
     * Holds the poi from newInstance or the latest show call, so onViewCreated can push it into
     * the view model again each time a view is built.
     */
    internal var poi: PoiDetailContent? = null

    // View model
    private val viewModel: PoiDetailViewModel by viewModel()

    // Injected
    private val analytics: AnalyticsService by inject()
    private val keyValue: KeyValue by inject()
    private val oldPoiApi: OldPoiApi by inject()

    /**
     * Built in onCreateView. updateInterface and updateRating may only run after that point, which
     * holds because they are reached only through observers registered on the view lifecycle.
     */
    private lateinit var accessoryRenderer: AccessoryRendererImpl

    init {
        // Keeps this same object, with its directly set fields, when the activity is re-created.
        retainInstance = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reading metrics from the default display is deprecated API, so the warning is suppressed
        // for this declaration.
        @Suppress("DEPRECATION")
        val metrics = DisplayMetrics()
        // If there is no activity or display, the metrics stay unfilled, and screenWidth becomes 0
        // instead of the -1 initial value.
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        screenWidth = metrics.widthPixels

        // Without a poi there is nothing to show, so this goes back and skips registering the
        // sheet listener.
        if (poi == null) {
            activity?.onBackPressed()
            return
        }

        // Matched by the removal in onDestroy. Because the instance is retained, that happens only
        // when the fragment is finally destroyed, not on rotation.
        bottomSheetManager?.addStateListener(sheetListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Touches the lazy view model delegate so the view model exists before the binding is set
        // up.
        viewModel.hashCode()

        // Setup binding
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_poi_detail, container, false)
        // Lets the binding observe the LiveData in viewModel.poi for as long as the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.listener = this
        binding.poi = viewModel.poi
        binding.dimensions = BoatData(app)
        binding.isFromRoute = isFromRoute
        accessoryRenderer = AccessoryRendererImpl(binding.accessoryLayout,
                belowAccessoryLayout = binding.belowAccessoryTextContainer,
                belowAccessoryText = binding.belowAccessoryText,
                dimensions = BoatData(app))

        // Both calls read the binding, so they must come after it is assigned.
        updateMode()
        updatePeekHeight()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewModel = this.viewModel

        // A null poi is ignored, so the screen keeps whatever it last rendered.
        viewModel.poi.observe(viewLifecycleOwner, Observer { poi: PoiDetailContent? ->
            if (poi != null) {
                updateInterface(poi)
            }
        })

        // The view model reports one-off actions here, and handleStatus turns each into navigation
        // or a dialog.
        viewModel.status.observe(viewLifecycleOwner, Observer {
            handleStatus(it)
        })

        // New reviews re-render the accessory so it carries the rating.
        viewModel.reviewManager.reviews.observe(viewLifecycleOwner, Observer {
            updateRating(it)
        })

        // The sections are children that share this fragment's view model, one per container.
        if (savedInstanceState == null) childFragmentManager.beginTransaction()
                .replace(R.id.poi_detail_messages, MessagesFragment())
                .replace(R.id.poi_detail_times, OpeningTimesFragment())
                .replace(R.id.poi_detail_facilities, FacilitiesFragment())
                .replace(R.id.poi_detail_photos, PhotosFragment())
                .replace(R.id.poi_detail_reviews, ReviewsFragment())
                .commitNow()

        // Runs on every new view. This republishes the stored poi and resets the scroll position
        // to the top.
        poi?.let { show(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the same sheetListener object that onCreate added.
        bottomSheetManager?.removeStateListener(sheetListener)
    }

    /**
     * Shows the poi detail for a given poi and scrolls back to the top.
     */
    fun show(poi: PoiDetailContent) {
        // show needs the binding to exist, so calling it before onCreateView fails on the lateinit
        // binding.
        this.poi = poi
        viewModel.setPoi(poi)
        binding.scrollView.scrollTo(0, 0)
    }

    override fun onRouteClick(poi: PoiDetailContent) {
        analytics.log(AnalyticsKey.MapPoiHeaderRouteToPoi)
        // The content must also implement Searchable, otherwise this cast throws.
        listener?.onRoute(poi as Searchable)
    }

    override fun onEmailClick() {
        analytics.log(AnalyticsKey.MapPoiHeaderMail)
        viewModel.openEmail()
    }

    override fun onPhoneClick() {
        analytics.log(AnalyticsKey.MapPoiHeaderCall)
        viewModel.openPhone()
    }

    override fun onWebsiteClick() {
        analytics.log(AnalyticsKey.MapPoiHeaderWebsite)
        viewModel.openWebsite()
    }

    override fun onToggleClick() {
        // Does nothing in route mode, where there is no sheet manager.
        bottomSheetManager?.toggle()
    }

    override fun onCloseClick() {
        analytics.log(AnalyticsKey.MapPoiDetailClose)
        listener?.onClose()
    }

    override fun onFeedbackClick() {

        analytics.log(AnalyticsKey.MapPoiDetailSendFeedback)

        // With no activity, the click is still logged but no dialog opens.
        val activity = activity ?: return

        val poi = this.poi

        // Missing data falls back to an empty title and the identifier -1, the same value
        // updateInterface treats as "no object" when it hides the feedback section.
        val title = poi?.headerModel?.title?.asString(activity) ?: ""
        val objectId = poi?.identifier ?: -1L

        SuggestAnEditFragment.display(activity, title, objectId)
    }

    override fun onModalOptionSelected(tag: String?, option: Option) {

        when {
            // Options are matched on both the menu id and the tag, so a delete from the review
            // menu and a delete from the photo menu reach different actions; any other combination
            // does nothing.
            option.id == R.id.menu_delete && tag == REVIEW -> viewModel.deleteSelectedReview()
            option.id == R.id.menu_edit && tag == REVIEW -> viewModel.updateSelectedReview()
            option.id == R.id.menu_delete && tag == PHOTO -> viewModel.deleteSelectedPhoto()
        }
    }

    /**
     * The scrolling view of the detail screen.
     */
    val scrollingView: View
        get() = binding.scrollView

    /**
     * Refreshes the data that we are presenting in the interface.
     */
    private fun updateInterface(poi: PoiDetailContent) {
        accessoryRenderer.renderAccessory(poi.accessory, screenWidth = screenWidth)
        // The feedback section is visible only for a real identifier whose header explicitly
        // enables feedback. For example, identifier 42 with feedbackEnabled true gives VISIBLE,
        // while identifier -1, a null header or a null flag gives GONE.
        binding.feedbackSection.visibility = if (poi.identifier == -1L || poi.headerModel?.feedbackEnabled != true) View.GONE else View.VISIBLE
    }

    private fun updateRating(reviews: Reviews?) {
        // Takes the current poi from the view model. If none is loaded yet, the renderer gets a
        // null accessory together with the reviews.
        val poi = viewModel.poi.value
        accessoryRenderer.renderAccessory(poi?.accessory, reviews = reviews, screenWidth = screenWidth)
    }

    /**
     * Makes sure the peek state is filled in correctly so the bottom sheet can work.
     */
    private fun updatePeekHeight() {

        val peekView = binding.peekView

        // Waits until the peek view is laid out, so its height is real. For example, a height of
        // 200 px plus a 24 px top margin gives a peek height of 224.
        peekView.doOnPreDraw {

            // If the fragment has detached before the draw, the sheet is left untouched.
            val activity = context ?: return@doOnPreDraw

            // Calculate the needed top margin for a specific dimension.
            val topMargin = resources.getDimension(R.dimen.purchase_headline_top_margin).toInt()

            // Notify the manager
            bottomSheetManager?.setPeekHeight(peekView.height + topMargin)
            // Registers the scroll view with the sheet manager, which is needed for the sheet to
            // work.
            bottomSheetManager?.setScrollingView(arrayOf(binding.scrollView))
        }
    }

    /**
     * Created once per instance, so the object added in onCreate is the same one removed in
     * onDestroy.
     */
    private val sheetListener = object : BottomSheetManager.StateListener {
        override fun onSheetStateChanged(state: BottomSheetManager.SheetState) {
            updateToggleState(state)
        }
    }

    /**
     * States other than expanded and collapsed leave the toggle label as it is.
     */
    private fun updateToggleState(state: BottomSheetManager.SheetState) {
        when (state) {
            BottomSheetManager.SheetState.EXPANDED -> binding.toggleButton.setText(R.string.poi_detail_collapse)
            BottomSheetManager.SheetState.COLLAPSED -> binding.toggleButton.setText(R.string.poi_detail_expand)
            else -> {}
        }
    }

    /**
     * Updates the state according to which mode we are operating.
     */
    private fun updateMode() {

        val bottomSheetManager = bottomSheetManager

        // In case we run inside a manager we need to show a toggle button.
        if (bottomSheetManager != null) {

            // A null initial state leaves the label at its layout default until the first state
            // change arrives.
            val state = bottomSheetManager.initialState

            if (state != null) {
                updateToggleState(state)
            }

            binding.mode = Mode.STANDALONE
        } else {
            binding.mode = Mode.ROUTE
        }
    }

    private fun handleStatus(status: Status) {

        // Each status maps to exactly one flow, and both subscription warnings lead to the same
        // upgrade popup.
        when (status) {
            is Status.StartIntent -> startActivity(status.intent)
            is Status.WriteReview -> startWriteReviewFlow(status.rating, status.contentType)
            is Status.UpdateReview -> startUpdateReviewFlow(status.review, status.contentType)
            is Status.SubscriptionWarningReview -> showUpgradePopup()
            is Status.AddPhotos -> startPhotoFlow()
            is Status.SubscriptionWarningPhotos -> showUpgradePopup()
            is Status.AskReviewAction -> askReviewAction()
            is Status.AskPhotoAction -> showPhotoGallery(status.photo, status.isFromReview)
        }
    }

    private fun startWriteReviewFlow(rating: Int, contentType: ContentType?) {
        // Writing and updating share one review dialog and differ only in the Mode handed to it.
        startReviewFlow(ReviewViewModel.Mode.Write(contentType, rating))
    }

    private fun startUpdateReviewFlow(review: ApiReview, contentType: ContentType?) {
        startReviewFlow(ReviewViewModel.Mode.Update(contentType, review))
    }

    /**
     * The positive button opens the profile purchase screen only when the host is HomeActivity;
     * otherwise it does nothing beyond the popup's own handling.
     */
    private fun showUpgradePopup() {
        GenericPopup.display(requireActivity(), getString(R.string.dialog_upgrade_title), getString(R.string.dialog_upgrade_message),
                getString(R.string.dialog_upgrade_button_positive), getString(R.string.dialog_upgrade_button_negative),
                buttonClick1 = {
            (activity as? HomeActivity)?.openProfile(ProfileFragmentScreenType.purchase)
        })
    }

    private fun startReviewFlow(mode: ReviewViewModel.Mode) {
        // Without an activity, no dialog is shown. Dismissing the dialog refreshes the reviews, so
        // edits show up in the sections and the rating.
        activity?.supportFragmentManager?.let { supportFragmentManager ->

            val poi = viewModel.poi
            // Passes the view model's analytics instance, not this fragment's injected one.
            val analytics = viewModel.analytics

            ReviewFragment(oldPoiApi = oldPoiApi,
                    poi = poi,
                    mode = mode,
                    analytics = analytics,
                    keyValue = keyValue,
                    listener = object : ReviewFragment.Listener {
                        override fun onDismiss() {
                            viewModel.refreshReviews()
                        }
                    })
                    .show(supportFragmentManager, REVIEW)
        }
    }

    /**
     * The menu carries the REVIEW tag, which is what lets onModalOptionSelected route its edit and
     * delete items to the selected review.
     */
    private fun askReviewAction() {
        val fragment = ModalBottomSheetDialogFragment.Builder()
                .add(R.menu.menu_review_options)
                .build()

        fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.OptionsBottomSheetDialogTheme)
        fragment.show(childFragmentManager, REVIEW)
    }

    private fun startPhotoFlow() {

        // Mirrors the review flow: the dialog sits on the activity's fragment manager, and
        // dismissing it refreshes the photos.
        activity?.supportFragmentManager?.let { supportFragmentManager ->
            val poi = viewModel.poi
            val analytics = viewModel.analytics
            PhotoFragment(poi = poi,
                    analytics = analytics,
                    keyValue = keyValue,
                    listener = object : PhotoFragment.Listener {
                        override fun onDismiss() {
                            viewModel.refreshPhotos()
                        }
                    },
                    addContentMessage = null)
                    .show(supportFragmentManager, ADD_PHOTO)
        }
    }

    private fun showPhotoGallery(startAtPhoto: ApiPhoto, isFromReview: Boolean) {
        val intent = Intent(context, PhotosGalleryActivity::class.java)
        val gson = Gson()
        // A photo opened from a review is shown alone. Otherwise the gallery gets the full list
        // from the photo manager, which may be null, and Gson then serializes it as "null".
        val photos: List<Photo>? = if (isFromReview) {
            listOf(startAtPhoto)
        } else {
            viewModel.photoManager.photos.value?.list
        }
        // The photos and the starting photo travel as JSON strings under the keys "photos" and
        // "selectedPhoto", which the gallery must read back with the same keys.
        intent.putExtra("photos", gson.toJson(photos))
        intent.putExtra("selectedPhoto", gson.toJson(startAtPhoto))
        startActivity(intent)
        // Applies the slide-in animation to the transition just started by startActivity.
        requireActivity().overridePendingTransition(R.anim.bottom_in, R.anim.no_transition)
    }

    /**
     * Implemented by the host: onClose is called from the close button, and onRoute from the route
     * button with the poi as destination.
     */
    interface Listener {
        fun onClose()
        fun onRoute(to: Searchable)
    }
}
