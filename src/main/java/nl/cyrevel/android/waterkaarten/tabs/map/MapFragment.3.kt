package nl.cyrevel.android.waterkaarten.tabs.map

import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentMapBinding
import nl.cyrevel.android.waterkaarten.app.base.BaseFragment
import nl.cyrevel.android.waterkaarten.manager.BoatingMessageServiceListener
import nl.cyrevel.android.waterkaarten.manager.NetworkListener
import nl.cyrevel.android.waterkaarten.model.PoiOpenSource
import nl.cyrevel.android.waterkaarten.model.Track
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey
import nl.cyrevel.android.waterkaarten.modules.osm.OSMMapManager
import nl.cyrevel.android.waterkaarten.tabs.dtg.DTGController
import nl.cyrevel.android.waterkaarten.tabs.dtg.DTGHelper
import nl.cyrevel.android.waterkaarten.tabs.map.createroute.CreateRouteFragmentOrigin
import nl.cyrevel.android.waterkaarten.tabs.map.state.IdleState
import nl.cyrevel.android.waterkaarten.tabs.map.state.MapController
import nl.cyrevel.android.waterkaarten.view.popup.GenericPopup

/**
 * Map tab screen. It registers itself as map controller, route listener, bottom sheet listener,
 * DTG controller and preference listener, and builds its collaborators in onViewCreated.
 */
class MapFragment : BaseFragment(),
    BottomSheetManager.SlideListener,
    BottomSheetManager.ActionsListener,
    MapController,
    BoatingMessageServiceListener,
    DTGController,
    NetworkListener,
    SharedPreferences.OnSharedPreferenceChangeListener {

    private lateinit var model: MapModel
    private lateinit var mapViewController: MapViewController

    private var dtgHelper: DTGHelper? = null
    private var updatePoiTimer: Handler? = null
    private lateinit var binding: FragmentMapBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The model and mapViewController are assigned here, before the observers, bottom sheet
        // and init calls below that may use them.
        model = MapModel(requireContext()).also {
            mapControllerInteractor.setController(this)
            mapViewController = MapViewController(
                requireContext(),
                poiRoomHelper,
                mapManagerSupplier.mapManager,
                it,
                mapVisibilityManager,
                localizationService
            )
        }
        // The osmdroid configuration is set before initMap runs further down.
        OSMMapManager.setOSMDroidConfiguration(requireContext())

        // With destroy mode off, osmdroid does not tear the map down when the view is detached, so
        // the map outlives a detach.
        binding.osmmap.setDestroyMode(false)

        homeViewModel.selectedPOI.observe(viewLifecycleOwner) {
            showOnMap(it)
        }

        homeViewModel.selectedDestination.observe(viewLifecycleOwner) {
            showAsDestination(it)
        }

        dtgHelper = DTGHelper(context, this, unitsService, locationManager).also {
            it.registerToSharedPreferences()
        }
        prefs.registerOnSharedPreferenceChangeListener(this)

        // The bottom sheet manager must exist before initBottomSheet and before the selectedRoute
        // observer calls didSelectRouteIndex.
        bottomSheetManager = BottomSheetManager(
            com.google.android.material.R.id.container,
            binding.container,
            requireContext()
        ).also {
            bottomSheetInteractor.setBottomSheetManager(it)
            it.addSlideListener(this)
            it.addActionListner(this)
        }

        // Update the POI database shortly after start-up
        updatePoiTimer = Handler(Looper.getMainLooper()).also { handler ->
            handler.postDelayed({
                Log.d("app", "Start updating pois")
                // This runs 10 000 ms (10 s) after onViewCreated, on the main thread. The handler
                // is kept in updatePoiTimer.
                poiUpdater.updateDatabase(null) { _, _ ->
                    Log.d("app", "Finished poi update")
                }
            }, 10000)
        }

        initRouteController()
        initMap()
        initAis()

        // Location following is turned off after the map is initialised, so the map does not start
        // tracking the user's position.
        stopFollowingLocation()

        // Postponed state updates run only after the route controller, map and AIS are set up.
        homeActivity.executePostponedStateUpdate()
        initClickListeners()
        initBottomSheet()
        checkMigration()

        // The search bar input never takes focus here, so tapping it does not open the keyboard in
        // place.
        binding.containerMapviewButtonsTop.homeSearchBar.searchBarInput.isFocusable = false

        (homeActivity.mapState as? IdleState)?.setAppReady(true)
        (homeActivity.mapState as? IdleState)?.setStarted(true)
        (homeActivity.mapState as? IdleState)?.onStart()

        // The observers registered in initViewModel use routeController and bottomSheetManager, so
        // this call has to come after both are set up.
        initViewModel()

        styliseStatusbar()
        requestBackgroundLocation()

        increaseAppLaunchCount()
    }

    private fun initViewModel() {
        routeService.addListener(this)

        viewModel.checkForAppUpdate(requireActivity())

        viewModel.initCaptainAisSource(mapManagerSupplier)
        viewModel.checkShouldRequestNewsletter()

        // The newsletter popup opens only when the value is true; false is ignored.
        viewModel.shouldRequestNewsletter.observe(viewLifecycleOwner) {
            if (it) openNewsletterPopup()
        }

        viewModel.searchedPoiToOpen.observe(viewLifecycleOwner) { searchablePoiOpenRequest ->
            stopFollowingLocation()

            val searchable = searchablePoiOpenRequest.searchable
            val openedSearchable = onMarkerOpened(
                searchable,
                searchable.typePoi,
                searchable.searchableID,
                searchablePoiOpenRequest.source
            )
            // When the POI was opened from the map itself, the map is not animated again after the
            // transition.
            mapViewController.showOnMap(
                openedSearchable,
                animateMapAfterTransition = searchablePoiOpenRequest.source != PoiOpenSource.Map
            )
        }

        // Handled the same way as searchedPoiToOpen: following stops, the marker opens, and the
        // map animates unless the source is the map.
        viewModel.secondaryLevelPoiToOpen.observe(viewLifecycleOwner) { searchablePoiOpenRequest ->
            stopFollowingLocation()

            val searchable = searchablePoiOpenRequest.searchable
            val openedSearchable = onMarkerOpened(
                searchable,
                searchable.typePoi,
                searchable.searchableID,
                searchablePoiOpenRequest.source
            )
            mapViewController.showOnMap(
                openedSearchable,
                animateMapAfterTransition = searchablePoiOpenRequest.source != PoiOpenSource.Map
            )
        }

        viewModel.toggleSearchBar.observe(viewLifecycleOwner) {
            binding.containerMapviewButtonsTop.homeSearchBarContainer.visibility = if (it) View.VISIBLE else View.GONE
        }

        viewModel.trackToOpen.observe(viewLifecycleOwner) { openRequest ->
            routeController.requestStartTrack(openRequest.track, openRequest.direction)
        }

        viewModel.searchBarState.observe(viewLifecycleOwner) { searchbarState ->
            setSearchbarState(searchbarState)
        }

        viewModel.startManualRoute.observe(viewLifecycleOwner) { manualRoute ->
            homeActivity.mapController().startCreateTrack(manualRoute)
        }

        viewModel.routeDestination.observe(viewLifecycleOwner) {
            stopFollowingLocation()
            startRouteCreation(it.destination, dialogOrigin = it.dialogOrigin)
        }

        // The view model reports routes numbered from 1, the route service and bottom sheet count from 0
        viewModel.selectedRoute.observe(viewLifecycleOwner) { selectedRouteNumber ->
            setSelectedRouteIndex(selectedRouteNumber)
            routeService.setSelectedRouteIndex(selectedRouteNumber - 1)
            bottomSheetManager.didSelectRouteIndex(selectedRouteNumber - 1)
        }

        viewModel.selectingRoutes.observe(viewLifecycleOwner) { availableRoutes ->
            displaySelectingRoutes(availableRoutes)
        }

        viewModel.displayCreateRoute.observe(viewLifecycleOwner) {
            onPoiRouteRequested(null, createRoute = false, origin = CreateRouteFragmentOrigin.Other)
        }

        viewModel.displayCreateRouteWithDestPointPicker.observe(viewLifecycleOwner) {
            onPoiRouteRequested(null, createRoute = true, origin = CreateRouteFragmentOrigin.SearchOnMap)
        }

        viewModel.startRecordRoute.observe(viewLifecycleOwner) {
            startTracking(routeRoomHelper.createRoute(0))
        }
    }

    /**
     * If the fragment has no activity, no popup is shown and onFinished is never called, so the
     * caller gets no answer.
     */
    override fun showSaveBackup(track: Track?, onFinished: (Boolean) -> Unit) {
        activity?.let { activity ->
            GenericPopup.display(
                activity,
                getString(R.string.stop_route_popup_title),
                getString(R.string.stop_route_popup_text),
                getString(R.string.stop_route_popup_positive_button),
                getString(R.string.stop_route_popup_negative_button),
                positiveCallback = {
                    createRouteViewModel.displayEnterNameOnRouteStopWhenNeeded(
                        activity,
                        parentFragmentManager,
                        context
                    )

                    analytics.log(AnalyticsKey.ROUTE_ACTIVE_SAVE)

                    onFinished(true)
                },
                negativeCallback = {
                    analytics.log(AnalyticsKey.ROUTE_ACTIVE_NOSAVE)

                    onFinished(false)
                }
            )
        }
    }

}
