/*
 * Shows the route-planning bottom sheet: a list of route points (origin, stopovers, destination),
 * the selected route's distance and time, the items found along that route, and the save, start
 * and pick-on-map buttons. User actions go to CreateRouteViewModel, and the screen is redrawn from
 * that view model's LiveData observers, which onViewCreated attaches before it sets the origin and
 * destination. The host reacts through the public callback properties, and the bottom-sheet
 * manager reports sheet state through onSheetStateChanged, which decides which views may scroll.
 * Tapping a point opens PlanFragment, and the choice comes back through a fragment result
 * listener. Tapping a POI on the map opens PoiDetailFragment in a child container.
 */
package nl.cyrevel.android.waterkaarten.tabs.map.createroute

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.ButtonNegativeBinding
import nl.cyrevel.android.anwbwaterkaarten.databinding.ButtonPositiveBinding
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentCreateRouteBinding
import nl.cyrevel.android.waterkaarten.app.base.BaseFragment
import nl.cyrevel.android.waterkaarten.model.CreateRouteItem
import nl.cyrevel.android.waterkaarten.model.CreateRouteItemType
import nl.cyrevel.android.waterkaarten.model.PoiOpenSource
import nl.cyrevel.android.waterkaarten.model.RoutePoint
import nl.cyrevel.android.waterkaarten.model.RoutePointType
import nl.cyrevel.android.waterkaarten.model.RoutePointUsageType
import nl.cyrevel.android.waterkaarten.model.RouteServiceResultError
import nl.cyrevel.android.waterkaarten.model.RouteServiceResultErrorType
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsService
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData
import nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiDetailFragment
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PoiDetailContent
import nl.cyrevel.android.waterkaarten.modules.poi.models.Searchable
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.modules.poi.room.ResolveRelationsLevel
import nl.cyrevel.android.waterkaarten.tabs.map.BottomSheetConfigurable
import nl.cyrevel.android.waterkaarten.tabs.map.BottomSheetManager
import nl.cyrevel.android.waterkaarten.tabs.map.search.PlanFragment
import nl.cyrevel.android.waterkaarten.tabs.map.search.PlanFragmentSource
import nl.cyrevel.android.waterkaarten.utils.Logger
import nl.cyrevel.android.waterkaarten.utils.UnitsService
import nl.cyrevel.android.waterkaarten.utils.views.ViewUtils
import nl.cyrevel.android.waterkaarten.utils.views.slidinguppanel.SlidingUpPanelLayout
import nl.cyrevel.android.waterkaarten.view.popup.GenericPopup
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as the bottom-sheet content, receives sheet state changes and route selection, and may
 * consume POI touches and search-bar back presses while it is shown.
 */
class CreateRouteFragment : BaseFragment(), BottomSheetConfigurable, BottomSheetManager.StateListener, RouteSelectedListener, PoiTouchInterceptor, SearchBarBackInterceptor {

    companion object {
        const val TAG = "create_route_fragment"
        const val DESTINATION_KEY = "destination"
        const val DIALOG_ORIGIN_KEY = "dialog_origin"
        const val REQUEST_KEY = "create_route_request"

        /**
         * Builds the fragment with its arguments. initialiseViewModel reads them back under the
         * same keys: the destination as a Parcelable and the origin as a Serializable.
         */
        fun get(destination: RoutePoint, dialogOrigin: CreateRouteFragmentOrigin): CreateRouteFragment {
            val fragment = CreateRouteFragment()
            fragment.arguments = Bundle().apply {
                putParcelable(DESTINATION_KEY, destination)
                putSerializable(DIALOG_ORIGIN_KEY, dialogOrigin)
            }
            return fragment
        }
    }

    /**
     * The host sets these callbacks. Each one is invoked only when it is non-null, so a host that
     * leaves one unset simply gets no notification for that event.
     */
    var backPressed: ((CreateRouteFragmentOrigin) -> Unit)? = null
    var closePressed: (() -> Unit)? = null
    var requestLoader: ((String) -> Unit)? = null
    var hideLoader: (() -> Unit)? = null
    var poiOpened: ((poi: Searchable) -> Unit)? = null
    var poiClosed: (() -> Unit)? = null
    var routesLoaded: ((Int) -> Unit)? = null

    private val viewModel by viewModel<CreateRouteViewModel>()
    /**
     * This stays false while the first destination still waits for a map pick, so every updateUI
     * emission re-runs the initial sheet-state check until the else branch sets it.
     */
    private var initialBottomSheetStateSet: Boolean = false
    /**
     * This is set in onViewCreated. Until then, didSelectRouteIndex and onSheetStateChanged return
     * early, because they touch the binding and the view model.
     */
    private var isReadyForViewChanges = false
    /**
     * This is set once the user backs out of the screen. interceptPoiTouch then refuses new POI
     * touches.
     */
    private var isClosing = false

    val unitsService: UnitsService by inject()
    val analyticsService: AnalyticsService by inject()
    val poiRoomHelper: PoiRoomHelper by inject()

    private lateinit var binding: FragmentCreateRouteBinding
    lateinit var adapter: CreateRoutePointsAdapter
    lateinit var itemsAdapter: CreateRouteItemsAdapter

    /**
     * Taken from the arguments in initialiseViewModel, and Other when they are missing. It is
     * passed back to backPressed and checked by isOnSelectingMapPoint.
     */
    private var dialogOrigin: CreateRouteFragmentOrigin = CreateRouteFragmentOrigin.Other
    /**
     * True only after the planner returned result type 4 (pick on map). In that case back reopens
     * the planner for the same point. onBackTapped always resets it.
     */
    private var backButtonShouldReturnToPointPlanner: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCreateRouteBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The order matters. The adapters must be created before setupRecycler attaches them.
     * isReadyForViewChanges is set before any later step can receive sheet or route-selection
     * callbacks.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialiseViewModel()
        isReadyForViewChanges = true
        setupAdapters()
        setupRecycler()
        setupMode(viewModel.mode.value)
        initialiseButtons()
        initialiseViews()
    }

    /**
     * Reads the current routeItems to choose the root's bottom padding.
     */
    private fun updateBottomPadding() {
        val routeItems = viewModel.routeItems.value
        // Extra bottom padding is used only while there are no route items. Once items are listed,
        // the padding drops to 0.
        val bottomPadding = if (routeItems.isNullOrEmpty()) {
            resources.getDimensionPixelOffset(R.dimen.create_route_bottom_padding)
        } else {
            0
        }
        binding.rootView.apply {
            setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding)
        }
        binding.rootView.setPadding(0,0,0,bottomPadding)
    }

    /**
     * All observers are attached first. Only afterwards are the origin and destination set, at the
     * end of this method.
     */
    private fun initialiseViewModel() {
        dialogOrigin = arguments?.getSerializable(DIALOG_ORIGIN_KEY) as? CreateRouteFragmentOrigin ?: CreateRouteFragmentOrigin.Other
        val destinationArgument = arguments?.getParcelable<RoutePoint>(DESTINATION_KEY)
        // This runs on each updateUI emission. It rebuilds the point list and, on the first
        // emissions, chooses the initial sheet state from the destination.
        viewModel.updateUI.observe(viewLifecycleOwner) { didAddRoutePoint ->
            loadAdapterContents()
            val destination = viewModel.destination
            if (!initialBottomSheetStateSet) {
                // A Coordinate destination without a coordinate means the point must still be
                // picked on the map. This branch deliberately leaves initialBottomSheetStateSet
                // false.
                if (destination != null && destination.type == RoutePointType.Coordinate && destination.coordinate == null) {
                    // Only open the map search if there wasn't a destination set from an external source
                    binding.root.postDelayed({
                        // The delayed callback can fire after the fragment has been detached. In
                        // that case it does nothing instead of touching the view model for a dead
                        // screen.
                        if (isDetached || context == null) {
                            return@postDelayed
                        }
                        viewModel.setSearchOnMapState(destination)
                    }, 300)
                } else {
                    // Any other destination ends map-point requesting after the same 300 ms delay
                    // and marks the initial state as handled, so later emissions skip this block.
                    binding.root.postDelayed({
                        if (isDetached || context == null) {
                            return@postDelayed
                        }
                        viewModel.stopRequestingMapPoint()
                    }, 300)
                    initialBottomSheetStateSet = true
                }
            }
        }
        // true asks the host to show a loader with the route-loading message. false asks the host
        // to hide it.
        viewModel.toggleLoader.observe(viewLifecycleOwner) {
            if (it) {
                requestLoader?.invoke(getString(R.string.create_route_loading_message))
            } else {
                hideLoader?.invoke()
            }
        }
        // Null values are ignored. A real route fills the distance and time labels, switches both
        // main buttons to their enabled colours, and asks the view model for the items along this
        // route.
        viewModel.selectedRoute.observe(viewLifecycleOwner) {
            it ?: return@observe
            binding.distanceLabel.text = "(${viewModel.getFormattedDistanceString(it.distance)})"
            binding.timeLabel.text = viewModel.getTimeStringForDistance(it.distance)
            setButton(binding.saveButton, true, false)
            setButton(binding.startButton, true, false)
            setSaveButtonText()
            viewModel.requestItemsOnRoute(requireContext())
        }
        viewModel.fallbackRouteDetected.observe(viewLifecycleOwner) {
            displayFallbackRoutePopup()
        }
        viewModel.routeCreationFailure.observe(viewLifecycleOwner) {
            onRouteCreationFailure(it)
        }
        viewModel.routesCreated.observe(viewLifecycleOwner) {
            routesLoaded?.invoke(it)
        }
        // Once a name is known, the save button is drawn as selected rather than enabled, which
        // gives a white card with iris text. Its label changes to the saved text.
        viewModel.routeName.observe(viewLifecycleOwner) {
            setButton(binding.saveButton, false, true)
            setSaveButtonText()
        }
        viewModel.mode.observe(viewLifecycleOwner) {
            setupMode(it)
        }
        viewModel.routeItems.observe(viewLifecycleOwner) {
            setRouteItems(it)
        }
        // Passing null makes setScrollableViews read the current panel state from the view model.
        setScrollableViews(null)
        viewModel.setOrigin()
        viewModel.setDestinationItem(destinationArgument)
    }

    /**
     * The host can report a route choice before the view exists. Such early calls are dropped.
     */
    override fun didSelectRouteIndex(index: Int) {
        if (!isReadyForViewChanges) {
            return
        }
        viewModel.didSelectRouteIndex(index)
    }

    /**
     * Only the bottom button has a handler here. It opens the feedback email, as the failure
     * popup's top button does.
     */
    private fun displayFallbackRoutePopup() {
        val activity = activity ?: return
        GenericPopup.display(
            activity,
            activity.getString(R.string.routeservice_fallback_available_title),
            activity.getString(R.string.routeservice_fallback_available),
            activity.getString(R.string.routeservice_fallback_available_button_top),
            activity.getString(R.string.routeservice_fallback_available_button_bottom),
            buttonClick2 = { requestFeedback() }
        )
    }

    /**
     * A null error, or one without code data, falls back to unexpectedError. The message text
     * comes from errorType.describe with the error's own message, if there is one.
     */
    private fun onRouteCreationFailure(error: RouteServiceResultError?) {
        val activity = activity ?: return
        val errorType = error?.getCodeData() ?: RouteServiceResultErrorType.unexpectedError
        Logger.log(Logger.Tag.ROUTE, "Route error: $error")

        // The top button text is null when this error type does not offer feedback.
        val topButtonText = if (errorType.showsFeedbackButton)
            activity.getString(R.string.create_route_warning_no_route_button) else null
        GenericPopup.display(
            activity,
            activity.getString(R.string.routeservice_error_title),
            errorType.describe(activity, error?.message),
            topButtonText,
            null,
            buttonClick1 = {
                analyticsService.log(AnalyticsKey.ROUTE_NOROUTE_EMAIL)
                requestFeedback()
            }
        )
    }

    /**
     * Collects the current origin, stopovers (an empty list when there are none), destination and
     * cached boat data into a support email intent, then starts it from the activity.
     */
    private fun requestFeedback() {
        val origin = viewModel.origin
        val stopovers = viewModel.stopovers?.toList() ?: listOf()
        val destination = viewModel.destination
        val context = requireContext()
        val boatData = BoatData.getCached(context)
        val intent: Intent = viewModel.getRouteSupportEmailIntent(origin, stopovers, destination, boatData)
        activity?.startActivity(intent)
    }

    /**
     * The time label turns dark_salmon when any item is a BoatingMessageWarning, and light_green
     * otherwise. Padding is re-evaluated because it depends on whether items exist.
     */
    private fun setRouteItems(items: List<CreateRouteItem>) {
        itemsAdapter.setItems(items)
        if (items.any { it.type == CreateRouteItemType.BoatingMessageWarning }) {
            binding.timeLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_salmon))
        } else {
            binding.timeLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.light_green))
        }
        updateBottomPadding()
    }

    /**
     * This returns quietly when the fragment has no context. It is called from onViewCreated and
     * from the mode observer.
     */
    private fun setupMode(mode: CreateRouteMode?) {
        context ?: return
        // Default mode shows the save and start buttons, the meta labels and both lists. CrossEye
        // mode shows only the pick-point button. A null mode hides all of them.
        binding.saveButton.root.isVisible = mode == CreateRouteMode.Default
        binding.startButton.root.isVisible = mode == CreateRouteMode.Default
        binding.pickPointButton.root.isVisible = mode == CreateRouteMode.CrossEye
        binding.metaContainer.isVisible = mode == CreateRouteMode.Default
        binding.routePointsRecycler.isVisible = mode == CreateRouteMode.Default
        binding.routeItemsRecycler.isVisible = mode == CreateRouteMode.Default

        // Only Default mode resets the sheet to the collapsed height from collapsedHeight.
        if (mode == CreateRouteMode.Default) {
            viewModel.setBottomSheetHeight(collapsedHeight(requireContext()))
        }

        // The pick-point label follows the point being picked. Origin and Destination have their
        // own strings, and every other usage type gets the stopover string.
        viewModel.selectingForPoint?.usageType?.let { destination ->
            binding.pickPointButton.positiveButtonText.text = getString(
                when (destination) {
                    RoutePointUsageType.Origin -> R.string.create_route_pick_point_button_origin
                    RoutePointUsageType.Destination -> R.string.create_route_pick_point_button_dest
                    else -> R.string.create_route_pick_point_button_stopover
                }
            )
        }
    }

    /**
     * Initial state before any route exists: labels show "-" and both buttons are neither enabled
     * nor selected, so they are drawn pale_grey with blue_grey text.
     */
    private fun initialiseViews() {
        setSaveButtonText()
        binding.startButton.positiveButtonText.text = getString(R.string.create_route_start)
        binding.pickPointButton.positiveButtonText.text = getString(R.string.create_route_pick_point_button_origin)
        binding.timeLabel.text = "-"
        binding.distanceLabel.text = "-"
        setButton(binding.saveButton, false, false)
        setButton(binding.startButton, false, false)
        updateBottomPadding()
        binding.bottomSheetHandle.isVisible = !resources.getBoolean(R.bool.has_implicit_bottom_sheet_handle)
    }

    /**
     * A null routeName means the route is unsaved.
     */
    private fun setSaveButtonText() {
        val text = if (viewModel.routeName.value == null) R.string.create_route_save else R.string.create_route_route_saved
        binding.saveButton.negativeButtonText.text = getString(text)
    }

    /**
     * Colours for the negative-style button. enabled gives an unselected_button card with iris
     * text. Selected alone gives white with iris text. Neither gives pale_grey with blue_grey.
     * When both flags are true, enabled wins.
     */
    private fun setButton(button: ButtonNegativeBinding, isEnabled: Boolean, isSelected: Boolean) {
        button.negativeButton.setCardBackgroundColor(
            ContextCompat.getColor(requireContext(), when {
                isEnabled -> R.color.unselected_button
                isSelected -> R.color.white
                else -> R.color.pale_grey
            })
        )
        button.negativeButtonText.setTextColor(
            ContextCompat.getColor(requireContext(), when {
                isEnabled || isSelected -> R.color.iris
                else -> R.color.blue_grey
            })
        )
    }

    /**
     * Colours for the positive-style button. Enabled gives an iris card with white text. Selected
     * alone reverses this to white with iris text. Neither gives pale_grey with blue_grey. When
     * both flags are true, enabled wins.
     */
    private fun setButton(button: ButtonPositiveBinding, isEnabled: Boolean, isSelected: Boolean) {
        button.positiveButton.setCardBackgroundColor(
            ContextCompat.getColor(requireContext(), when {
                isEnabled -> R.color.iris
                isSelected -> R.color.white
                else -> R.color.pale_grey
            })
        )
        button.positiveButtonText.setTextColor(
            ContextCompat.getColor(requireContext(), when {
                isEnabled -> R.color.white
                isSelected -> R.color.iris
                else -> R.color.blue_grey
            })
        )
    }

    /**
     * If there is no context, both lateinit adapters stay unset. setupRecycler also returns on a
     * missing context.
     */
    private fun setupAdapters() {
        val context = context ?: return
        val inflater = layoutInflater
        val localizationService = localizationService

        // Tap and delete handlers log the analytic for the tapped point's usage type after the
        // action has run.
        adapter = CreateRoutePointsAdapter(
            context = context,
            layoutInflater = inflater,
            localizationService = localizationService,
            onTapped = { openPlannerForPoint(it).also { _ -> analyticsService.log(it.usageType.tapAnalytic) } },
            onDeleteTapped = { this.deletePoint(it).also { _ -> analyticsService.log(it.usageType.deleteAnalytic) } },
            onSwapTapped = { first, second ->
                viewModel.swapPoints(first, second)
                analyticsService.log(AnalyticsKey.ROUTE_STOPOVER_SWITCH)
            }
        )

        // This fills the points adapter right after creation, so the list reflects whatever
        // origin, stopovers and destination the view model already holds.
        loadAdapterContents()

        // A tapped route item without a searchable POI is ignored.
        itemsAdapter = CreateRouteItemsAdapter(
            context = context,
            layoutInflater = inflater,
            localizationService = localizationService,
            unitsService = unitsService,
            onTapped = { itemPoi ->
                val poi = itemPoi.poi?.searchable
                if (poi != null) {
                    // Relations are resolved at the All level before the POI is handed to
                    // poiOpened.
                    poi.resolveRelations(poiRoomHelper, ResolveRelationsLevel.All)
                    poiOpened?.invoke(poi)
                    analyticsService.log(
                        AnalyticsKey.ROUTE_POI,
                        mapOf(
                            "poi_id" to poi.searchableID.toString()
                        )
                    )
                }
            }
        )
    }

    private fun deletePoint(it: RoutePoint) {
        viewModel.deletePoint(it)
    }

    /**
     * The planner source follows the point's role: Origin maps to SelectStartPoint, Destination to
     * SelectEndPoint, and anything else to SelectStopover.
     */
    private fun openPlannerForPoint(point: RoutePoint) {
        val activity = activity ?: return
        val source = when (point.usageType) {
            RoutePointUsageType.Origin -> PlanFragmentSource.SelectStartPoint
            RoutePointUsageType.Destination -> PlanFragmentSource.SelectEndPoint
            else -> PlanFragmentSource.SelectStopover
        }
        // The NoGPSWarning row is inserted by loadAdapterContents and is not a real point, so
        // tapping it opens nothing.
        if (point.usageType == RoutePointUsageType.NoGPSWarning) {
            return // No action available here
        }
        PlanFragment.display(
            from = activity,
            reuseFragment = false,
            source = source,
            stopOverId = point.stopOverIndex,
        )
        // The listener is keyed and tied to this fragment's lifecycle. Setting it again for another
        // point replaces the previous listener, so only the last opened point receives the result.
        // Result types other than 1, 4 and 6 are ignored.
        parentFragmentManager.setFragmentResultListener("plan_fragment_from_route_request", this) { _, bundle ->
            when (bundle.getInt("result_type")) {
                // A POI was picked
                1 -> {
                    // A missing stopover index is sent as 0. The POI id and type are read from the
                    // result bundle.
                    viewModel.didSelectRoutePoint(
                        point = point,
                        stopOverId = point.stopOverIndex ?: 0,
                        poiId = bundle.getLong("poi_id"),
                        poiType = bundle.getInt("poi_type"),
                    )
                }
                // Pick the point on the map
                4 -> {
                    // Remember that the planner led here, so that backing out of the map pick
                    // reopens the planner for this point.
                    backButtonShouldReturnToPointPlanner = true
                    viewModel.setSearchOnMapState(point)
                }
                // Use the user's location
                6 -> {
                    viewModel.didSelectRoutePointUserLocation(point)
                }
            }
        }
    }

    /**
     * Builds the displayed rows in this order: origin, an optional NoGPSWarning row, the
     * stopovers, an empty-stopover placeholder, and the destination.
     */
    private fun loadAdapterContents() {
        val items = mutableListOf<RoutePoint>()
        val origin = viewModel.origin
        var hasMissingGPS = false
        if (origin != null) {
            items.add(origin)
            // A user-location origin with no coordinate means there is no GPS fix. The warning row
            // is added only when there are no stopovers.
            if (origin.type == RoutePointType.UserLocation && origin.coordinate == null) {
                val hasStopovers = viewModel.stopovers == null || viewModel.stopovers.isNullOrEmpty()
                if (hasStopovers) {
                    items.add(RoutePoint(RoutePointType.UserLocation, RoutePointUsageType.NoGPSWarning, null, null, null))
                    hasMissingGPS = true
                }
            }
        }
        viewModel.stopovers?.forEach {
            items.add(it)
        }
        // The index given to the placeholder row. With no stopovers list it is -1 + 1 = 0. With a
        // list of two stopovers it is 2 + 1 = 3.
        val stopoverIndexIfAdded = (viewModel.stopovers?.size ?: -1) + 1
        items.add(RoutePoint(RoutePointType.Coordinate, RoutePointUsageType.EmptyStopover, null, null, null, stopoverIndexIfAdded))
        viewModel.destination?.let { items.add(it) }

        val layoutParams = binding.routePointsRecycler.layoutParams
        // The taller list height is used when there are stopovers or a GPS warning row. Otherwise
        // the minimum height is used.
        layoutParams.height = if (viewModel.stopovers?.isNotEmpty() == true || hasMissingGPS) {
            resources.getDimension(R.dimen.create_route_points_size_with_stops_overs).toInt()
        } else {
            resources.getDimension(R.dimen.create_route_points_min_size).toInt()
        }
        binding.routePointsRecycler.layoutParams = layoutParams
        adapter.setItems(items)
        // The scroll is posted so that it runs after the adapter change has been laid out. This
        // brings the last row, the destination when one exists, into view.
        binding.root.post {
            binding.routePointsRecycler.scrollToPosition(items.size - 1)
        }
    }

    /**
     * This attaches the adapters that setupAdapters created, so it must run after that method.
     */
    private fun setupRecycler() {
        val context = context ?: return
        val poiLayoutManager = LinearLayoutManager(context)
        binding.routePointsRecycler.layoutManager = poiLayoutManager
        binding.routePointsRecycler.adapter = adapter

        binding.routeItemsRecycler.layoutManager = LinearLayoutManager(context)
        binding.routeItemsRecycler.adapter = itemsAdapter
    }

    private fun initialiseButtons() {
        // Closing hides the screen through the view model, notifies the host, and then logs either
        // a map-pick close with the point's location type or a plain route close.
        binding.closeButton.setOnClickListener {
            viewModel.onHidden(true)
            closePressed?.invoke()
            if (isOnSelectingMapPoint()) {
                analyticsService.log(
                    AnalyticsKey.ROUTE_ADDLOCATION_CHOOSEMAP_CLOSE,
                    mapOf("location_type" to (viewModel.selectingForPoint?.usageType?.analyticParamValue ?: ""))
                )
            } else {
                analyticsService.log(AnalyticsKey.ROUTE_CLOSE)
            }
        }
        binding.backButton.setOnClickListener {
            onBackTapped()
        }
        binding.backButtonText.setOnClickListener {
            onBackTapped()
        }
        binding.startButton.root.setOnClickListener {
            viewModel.startRoute()
            analyticsService.log(AnalyticsKey.ROUTE_START, mapOf("stopover_count" to viewModel.getStopoversCount().toString()))
        }
        binding.saveButton.root.setOnClickListener {
            viewModel.displayEnterName(activity, parentFragmentManager, context)
            analyticsService.log(AnalyticsKey.ROUTE_SAVE)
        }
        // Does nothing when the view model has no picked map point yet.
        binding.pickPointButton.root.setOnClickListener {
            viewModel.getPickedMapPoint()?.let {
                viewModel.pickedMapPoint(it)
                analyticsService.log(
                    AnalyticsKey.ROUTE_ADDLOCATION_CHOOSEMAP_SET,
                    mapOf("location_type" to (viewModel.selectingForPoint?.usageType?.analyticParamValue ?: ""))
                )
            }
        }
    }

    /**
     * True while a point is being chosen on the map. The exception is a screen opened from
     * SearchOnMap whose destination still lacks a coordinate; that state counts as the initial
     * search, not a point pick.
     */
    private fun isOnSelectingMapPoint(): Boolean {
        if (viewModel.selectingForPoint == null) {
            return false
        }
        if (dialogOrigin == CreateRouteFragmentOrigin.SearchOnMap) {
            if (viewModel.destination?.coordinate == null) {
                // User is still searching for their destination on the map.
                return false
            }
        }
        return true
    }

    /**
     * Back either leaves map-point picking or closes the whole screen.
     */
    private fun onBackTapped() {
        if (isOnSelectingMapPoint()) {
            if (backButtonShouldReturnToPointPlanner) {
                viewModel.selectingForPoint?.let {
                    openPlannerForPoint(it)
                }
            }
            // The location type is captured before selectingForPoint is cleared on the next line.
            // Otherwise the analytic would always get the empty fallback.
            val locationType = viewModel.selectingForPoint?.usageType?.analyticParamValue ?: ""
            viewModel.selectingForPoint = null
            viewModel.stopRequestingMapPoint()
            analyticsService.log(
                AnalyticsKey.ROUTE_ADDLOCATION_CHOOSEMAP_BACK,
                mapOf("location_type" to locationType)
            )
        } else {
            viewModel.onHidden(true)
            // From this point on, POI touches are refused, because interceptPoiTouch checks
            // isClosing.
            isClosing = true
            backPressed?.invoke(dialogOrigin)
            analyticsService.log(AnalyticsKey.ROUTE_BACK)
        }
        backButtonShouldReturnToPointPlanner = false
    }

    /**
     * Returning false leaves the touch unhandled. This happens while closing and when the fragment
     * is no longer added.
     */
    override fun interceptPoiTouch(poi: PoiDetailContent): Boolean {
        if (isClosing) {
            return false
        }
        val poiFragment = PoiDetailFragment.newInstance(poi, PoiOpenSource.RouteDetail, listener = object: PoiDetailFragment.Listener {
            override fun onClose() {
                closePoi()
            }
            override fun onRoute(to: Searchable) {
                // Routing to the shown POI replaces the destination with that POI, then closes the
                // detail view.
                viewModel.setDestinationItem(
                    RoutePoint(RoutePointType.Poi, RoutePointUsageType.Destination, to.searchableID, to.getTypePoi(), null))
                closePoi()
            }
        }, isFromRoute = true)
        if (!isAdded) {
            return false
        }
        // commitNow runs the transaction synchronously, so the detail fragment is in place before
        // its scrolling view is handed to the bottom sheet.
        childFragmentManager.beginTransaction().replace(R.id.poi_container, poiFragment).commitNow()
        poiFragment.scrollingView.let { scrollView ->
            viewModel.setBottomSheetScrollView(arrayOf(scrollView))
        }
        viewModel.didOpenPoi()
        binding.poiContainer.isVisible = true
        return true
    }

    /**
     * Hides the detail container, notifies the host and the view model, and restores the scroll
     * views for the current panel state.
     */
    fun closePoi() {
        binding.poiContainer.isVisible = false
        poiClosed?.invoke()
        viewModel.didClosePoi()
        setScrollableViews(null)
    }

    /**
     * Only an expanded or anchored sheet lets the two lists and the scroll view scroll. In every
     * other state the sheet gets no scrollable views.
     */
    private fun setScrollableViews(panelState: SlidingUpPanelLayout.PanelState?) {
        val currentPanelState = panelState ?: viewModel.getPanelState()
        val scrollViews = when (currentPanelState) {
            SlidingUpPanelLayout.PanelState.EXPANDED, SlidingUpPanelLayout.PanelState.ANCHORED -> arrayOf<View>(binding.routePointsRecycler, binding.routeItemsRecycler, binding.scrollView)
            else -> arrayOf<View>()
        }
        viewModel.setBottomSheetScrollView(scrollViews)
        Logger.log(Logger.Tag.DEBUG, "Setting scrollable views. State: $currentPanelState, ${scrollViews.size}" )
    }


    /**
     * The search-bar back is always consumed here and only closes the POI detail.
     */
    override fun interceptSearchBarBack(): Boolean {
        closePoi()
        return true
    }

    override fun shouldDimBackground(): Boolean {
        return false
    }

    /**
     * Falls back to 0 when the context has no resources.
     */
    override fun collapsedHeight(context: Context): Int {
        return context.resources?.getDimension(R.dimen.create_route_minimized_height)?.toInt() ?: 0
    }

    /**
     * Returns a fraction, not a height. Example: an anchored dimension of 600 px, a 2000 px screen
     * and a status bar value of 80 give 600 / 1920 ≈ 0.31.
     */
    override fun expandedExtraAnchor(context: Context): Float {
        val screenSize = getScreenSizeInDP(context)
        val screenSizeWithoutStatusBar = screenSize - ViewUtils.getStatusBarHeight(context.resources)
        return context.resources.getDimension(R.dimen.create_route_anchored_height) / screenSizeWithoutStatusBar
    }

    private fun getScreenSizeInDP(context: Context): Float {
        return context.resources.displayMetrics.heightPixels.toFloat()
    }

    override fun isStatusBarLight(): Boolean {
        return false
    }

    /**
     * Ignored until the view is ready. Collapsing scrolls the content back to the top and disables
     * nested scrolling, and hiding tells the view model the screen is hidden.
     */
    override fun onSheetStateChanged(state: BottomSheetManager.SheetState) {
        if (!isReadyForViewChanges) {
            return
        }
        binding.scrollView.isNestedScrollingEnabled = state != BottomSheetManager.SheetState.COLLAPSED
        if (state == BottomSheetManager.SheetState.HIDDEN) {
            viewModel.onHidden(true)
        }
        if (state == BottomSheetManager.SheetState.COLLAPSED) {
            binding.scrollView.scrollTo(0, 0)
        }
        // In Default mode, the points list is shown only while the sheet is not collapsed.
        if (viewModel.mode.value == CreateRouteMode.Default) {
            binding.routePointsRecycler.isVisible = state != BottomSheetManager.SheetState.COLLAPSED
        }
        Logger.log(Logger.Tag.DEBUG, "Panel state: $state")
        // The scrollable views are refreshed from the new state's panel state instead of the view
        // model's stored state.
        setScrollableViews(state.panelState)
        analyticsService.log(AnalyticsKey.ROUTE_DRAG)
    }
}
