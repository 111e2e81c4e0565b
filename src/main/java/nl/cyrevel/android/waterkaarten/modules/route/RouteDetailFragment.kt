/*
 * Runs an active route inside a map bottom sheet: a list of the route's points of interest, a stop
 * button, a show/hide-information toggle, and a POI detail panel that slides in from the end. The
 * route comes in as a parcelable argument and is read when the view is created. onViewCreated then
 * builds the RouteItemAdapter and observes the view model: each location update asks for a fresh
 * POI list, each list fills the adapter, and the on/off-route flag swaps the peek and off-route
 * views. A state listener on the bottom sheet is added in onAttach and removed in onDetach; it
 * updates the toggle text and records the last sheet state. Tapping a POI opens a child
 * PoiDetailFragment, makes it the sheet's scroll view and expands the sheet; closing it slides the
 * panel out, removes the fragment and restores the list as scroll view.
 */
package nl.cyrevel.android.waterkaarten.modules.route

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionManager
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentRouteDetailBinding
import nl.cyrevel.android.waterkaarten.app.base.BaseFragment
import nl.cyrevel.android.waterkaarten.manager.LocationManager
import nl.cyrevel.android.waterkaarten.manager.route.RoutePoiHelperService
import nl.cyrevel.android.waterkaarten.model.PoiOpenSource
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsService
import nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiDetailFragment
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PoiDetailContent
import nl.cyrevel.android.waterkaarten.modules.poi.models.Searchable
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.modules.poi.room.ResolveRelationsLevel
import nl.cyrevel.android.waterkaarten.modules.route.models.TraversedRoute
import nl.cyrevel.android.waterkaarten.tabs.map.BottomSheetConfigurable
import nl.cyrevel.android.waterkaarten.tabs.map.BottomSheetInteractor
import nl.cyrevel.android.waterkaarten.tabs.map.BottomSheetManager
import nl.cyrevel.android.waterkaarten.tabs.map.createroute.CreateRouteViewModel
import nl.cyrevel.android.waterkaarten.utils.UnitsService
import nl.cyrevel.android.waterkaarten.utils.views.ButtonStyleUtil
import nl.cyrevel.android.waterkaarten.view.popup.GenericPopup
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class RouteDetailFragment : BaseFragment(), BottomSheetConfigurable {

    private val unitsService: UnitsService by inject()
    private val routePoiHelperService: RoutePoiHelperService by inject()
    private val bottomSheetInteractor: BottomSheetInteractor by inject()
    private val routeDetailInteractor: RouteDetailInteractor by inject()
    private val analytics: AnalyticsService by inject()
    private val locationManager: LocationManager by inject()
    private val poiRoomHelper: PoiRoomHelper by inject()

    private var traversedRoute: TraversedRoute? = null
    lateinit var binding: FragmentRouteDetailBinding
    private var poiFragment: PoiDetailFragment? = null
    private var routeItemAdapter: RouteItemAdapter? = null
    /**
     * Starts as HIDDEN and is set after each sheet state change. showOrHideOffRouteView reads it
     * to leave the expanded state when the user is back on the route.
     */
    private var lastBottomSheetState = BottomSheetManager.SheetState.HIDDEN

    private val viewModel: RouteDetailViewModel by viewModel()
    private val createRouteViewModel: CreateRouteViewModel by viewModel()


    /**
     * Kept as one field so that onDetach removes the same object that onAttach added.
     */
    private val sheetListener = object : BottomSheetManager.StateListener {
        override fun onSheetStateChanged(state: BottomSheetManager.SheetState) {
            updateToggleState(state)
            lastBottomSheetState = state
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps fields such as poiFragment, routeItemAdapter and traversedRoute across
        // configuration changes. onViewCreated relies on this to show the POI panel again and to
        // carry adapter callbacks over.
        retainInstance = true

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        bottomSheetInteractor.addStateListener(sheetListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Replaces the value set in newInstance with the copy from the arguments each time the
        // view is built; it is null when there are no arguments.
        traversedRoute = arguments?.getParcelable(TRAVERSED_ROUTE_KEY)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_route_detail, container, false)

        binding.stopRoute.setOnClickListener { stop() }
        binding.showInformation.setOnClickListener { bottomSheetInteractor.toggle() }


        ButtonStyleUtil.buttonEffect(binding.stopRoute, binding.showInformation)

        // The peek view's height is only known after layout. The listener removes itself, so it
        // runs once for each view creation.
        binding.peekView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                v.removeOnLayoutChangeListener(this)
                updateBottomSheetSizes()
                bottomSheetInteractor.setScrollView(arrayOf<View>(binding.routeRecyclerViewBottomSheet))
            }
        })
        binding.routeBottomSheetCloseButton.setOnClickListener {
            stop()
        }

        return binding.root
    }

    /**
     * Peek height is the peek view height plus the top margin dimension, for example 120 px + 16
     * px = 136 px.
     */
    private fun updateBottomSheetSizes() {
        val topMargin = resources.getDimension(R.dimen.bottom_dialog_top_margin).toInt()
        bottomSheetInteractor.setPeekHeight(binding.peekView.height + topMargin)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = this.context ?: return

        // A retained poiFragment outlives the old view, so its container is shown again without
        // animation (duration 0).
        if (poiFragment != null) {
            showPoiContainer()
        }

        traversedRoute?.let {
            // Must be read before the adapter is replaced, because the new adapter has no
            // callback. On first creation the adapter is null and callbacksSet is false, so only
            // showNavigation adds the callback then.
            val callbacksSet = routeItemAdapter?.showPoiDetail != null
            routeItemAdapter = RouteItemAdapter(context, it, unitsService, routePoiHelperService, locationManager)
            if (callbacksSet) {
                addCallbacksToAdapter()
            }
        }

        // If there is no route, this is null or the retained adapter, depending on earlier calls.
        binding.routeRecyclerViewBottomSheet.adapter = routeItemAdapter


        viewModel.poiList.observe(viewLifecycleOwner, Observer {
            // The empty-list placeholder and the adapter are updated from the same emission.
            binding.noPoiInListLinear.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            routeItemAdapter?.addAll(it)
        })

        // Each location emission recomputes the list for the current route. Nothing happens while
        // no route is set.
        viewModel.location.observe(viewLifecycleOwner, Observer {
            traversedRoute?.let { route ->
                viewModel.requestUpdateRoutePoiList(route, it)
            }
        })

        viewModel.isUserOnRoute.observe(viewLifecycleOwner, Observer {
            showOrHideOffRouteView(it)
        })

    }


    override fun onDetach() {
        super.onDetach()
        // Pairs with addStateListener in onAttach, so the listener is registered once per attach.
        bottomSheetInteractor.removeStateListener(sheetListener)
    }

    /**
     * Closes any open POI and resets the helper's on-route state. It then loads the list with the
     * last known location, which may be null, and sets the tap callback. That callback is lost if
     * the adapter is still null.
     */
    fun showNavigation(traversedRoute: TraversedRoute) {
        closePoi()
        routePoiHelperService.resetUserOnRoute()
        viewModel.loadRoutePoiList(traversedRoute, this.viewModel.location.value)
        addCallbacksToAdapter()
    }

    /**
     * The off-route view and the peek view are never visible together.
     */
    private fun showOrHideOffRouteView(isUserOnRoute: Boolean) {
        binding.offRouteView.visibility = if (!isUserOnRoute) View.VISIBLE else View.GONE
        binding.peekView.visibility = if (isUserOnRoute) View.VISIBLE else View.GONE


        // Each emission adds a new one-shot listener. After the off-route view's next layout it
        // sets the peek height to that view's height plus the top margin.
        binding.offRouteView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                view.removeOnLayoutChangeListener(this)
                val topMargin = resources.getDimension(R.dimen.bottom_dialog_top_margin).toInt()
                bottomSheetInteractor.setPeekHeight(view.height + topMargin)
            }
        })
        // When the user returns to the route while the sheet is expanded, toggle moves it out of
        // the expanded state.
        if (isUserOnRoute && lastBottomSheetState == BottomSheetManager.SheetState.EXPANDED) {
            bottomSheetInteractor.toggle()
        }

    }

    private fun addCallbacksToAdapter() {
        // Does nothing once the fragment has no context. A missing name is logged as an empty
        // string. Relations are resolved at level All before the detail is shown.
        routeItemAdapter?.showPoiDetail = { poi ->
            if (context != null) {
                val nameField = poi.getNameField(localizationService)
                analytics.log(
                        AnalyticsKey.RoutePoiSelected,
                        mapOf("name" to (nameField ?: "")))
                poi.resolveRelations(poiRoomHelper, ResolveRelationsLevel.All)
                showPoi(poi as PoiDetailContent)
            }
        }

    }

    /**
     * The listener sends close to closePoi and routing to the interactor.
     */
    fun showPoi(poi: PoiDetailContent) {
        val listener = object : PoiDetailFragment.Listener {
            override fun onClose() {
                closePoi()
            }

            override fun onRoute(to: Searchable) {
                routeDetailInteractor.onRoute(to)
            }
        }
        val fragment = PoiDetailFragment.newInstance(poi, PoiOpenSource.RouteDetail, listener = listener, isFromRoute = true)
        // childFragmentManager can only be used while this fragment is added.
        if (!isAdded) return
        // commitNow makes the fragment's view exist before scrollingView is read below.
        childFragmentManager.beginTransaction()
                .replace(R.id.poi_container, fragment)
                .commitNow()

        poiFragment = fragment
        showPoiContainer(true)

        fragment.scrollingView?.let { view ->
            bottomSheetInteractor.setScrollView(arrayOf(view))
        }
        bottomSheetInteractor.expand()
    }

    /**
     * Does nothing when no POI is open. The fragment is removed only when the 200 ms slide ends.
     * Removal is skipped if state has already been saved, because a commit would then throw, so
     * poiFragment stays set in that case.
     */
    fun closePoi() {
        if (poiFragment == null) {
            return
        }

        val transition = Slide(Gravity.END).setDuration(200).addTarget(binding.poiContainer)
        transition.addListener(object : Transition.TransitionListener {
            override fun onTransitionEnd(transition: Transition) {
                if (!isStateSaved) {
                    removePoiFragment()
                }
            }

            override fun onTransitionStart(transition: Transition) {}

            override fun onTransitionCancel(transition: Transition) {}

            override fun onTransitionPause(transition: Transition) {}

            override fun onTransitionResume(transition: Transition) {}
        })
        // Must run before the visibility change so that the change is animated.
        TransitionManager.beginDelayedTransition(binding.poiContainer.parent as ViewGroup, transition)

        binding.poiContainer.visibility = View.GONE
    }

    /**
     * RouteStop is logged as soon as the popup is shown, whatever the user then picks.
     */
    private fun stop() {
        showSaveRoutePopup()
        analytics.log(AnalyticsKey.RouteStop)
    }

    private fun showSaveRoutePopup() {
        val activity = this.activity ?: return
        // Only temporary tracks prompt the user. Both buttons end with onStop, and the save button
        // first starts name entry.
        if (createRouteViewModel.isLastTrackTemporary()) {
            GenericPopup.display(activity,
                    getString(R.string.stop_route_popup_title),
                    getString(R.string.stop_route_popup_text),
                    getString(R.string.stop_route_popup_positive_button),
                    getString(R.string.stop_route_popup_negative_button), null, {
                // User wants to save route
                createRouteViewModel.displayEnterNameOnRouteStopWhenNeeded(activity, parentFragmentManager, context)
                routeDetailInteractor.onStop()
                analytics.log(AnalyticsKey.ROUTE_ACTIVE_SAVE)
            }, {
                // User does not want to save route
                routeDetailInteractor.onStop()
                analytics.log(AnalyticsKey.ROUTE_ACTIVE_NOSAVE)
            })
        } else {
            // Last track is not temporary, so there is nothing to save
            routeDetailInteractor.onStop()
        }

    }

    /**
     * Removal goes through the POI fragment's own parent manager, which is this fragment's child
     * manager.
     */
    private fun removePoiFragment() {
        poiFragment?.let {
            if (it.isAdded) {
                it.parentFragmentManager.beginTransaction()
                        .remove(it)
                        .commitNow()
            }
        }
        poiFragment = null
        // scroll view was for poi fragment
        bottomSheetInteractor.setScrollView(arrayOf<View>(binding.routeRecyclerViewBottomSheet))
        // Runs after the scroll view is reset, so the interactor sees the list state.
        routeDetailInteractor.onPoiClose()
    }

    /**
     * EXPANDED shows the hide text and COLLAPSED shows the show text; other states change nothing
     * and log nothing.
     */
    private fun updateToggleState(state: BottomSheetManager.SheetState) {
        when (state) {
            BottomSheetManager.SheetState.EXPANDED -> {
                binding.showInformationText.setText(R.string.detail_adapter_hide_info)
                analytics.log(AnalyticsKey.RouteShowInformation)
            }
            BottomSheetManager.SheetState.COLLAPSED -> {
                binding.showInformationText.setText(R.string.detail_adapter_show_info)
                analytics.log(AnalyticsKey.RouteHideInformation)
            }
            else -> return
        }
    }

    private fun showPoiContainer(animated: Boolean = false) {
        val poiContainer = binding.poiContainer
        // Animated opening takes 200 ms. The default of 0 ms is used when restoring after view
        // recreation.
        val duration = if (animated) 200L else 0L
        val transition = Slide(Gravity.END).setDuration(duration).addTarget(binding.poiContainer)
        TransitionManager.beginDelayedTransition(poiContainer.parent as ViewGroup, transition)

        poiContainer.visibility = View.VISIBLE
    }

    override fun isStatusBarLight() = false

    /**
     * Uses the same formula as updateBottomSheetSizes and needs binding to be initialized.
     */
    override fun collapsedHeight(context: Context): Int {
        val topMargin = resources.getDimension(R.dimen.bottom_dialog_top_margin).toInt()
        return binding.peekView.height + topMargin
    }

    /**
     * Lets the expanded sheet reach the full anchor fraction.
     */
    override fun expandedExtraAnchor(context: Context): Float = 1f

    override fun shouldDimBackground() = false

    companion object {
        private const val TRAVERSED_ROUTE_KEY = "traversed_route"

        /**
         * Sets both the field and the argument. The field serves until onCreateView reads the
         * argument back, and the argument survives fragment recreation.
         */
        fun newInstance(traversedRoute: TraversedRoute): RouteDetailFragment {
            val fragment = RouteDetailFragment()
            fragment.traversedRoute = traversedRoute
            val args = Bundle()
            args.putParcelable(TRAVERSED_ROUTE_KEY, traversedRoute)
            fragment.arguments = args
            return fragment
        }
    }

}
