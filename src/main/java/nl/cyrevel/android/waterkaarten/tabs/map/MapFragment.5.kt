package nl.cyrevel.android.waterkaarten.tabs.map

import android.app.Activity
import android.content.SharedPreferences
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentMapBinding
import nl.cyrevel.android.waterkaarten.app.base.BaseActivity
import nl.cyrevel.android.waterkaarten.app.base.BaseFragment
import nl.cyrevel.android.waterkaarten.manager.BoatingMessageServiceListener
import nl.cyrevel.android.waterkaarten.manager.NetworkListener
import nl.cyrevel.android.waterkaarten.model.SearchBarStateType
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey
import nl.cyrevel.android.waterkaarten.modules.osm.OSMMapManager
import nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiDetailFragment
import nl.cyrevel.android.waterkaarten.tabs.dtg.DTGController
import nl.cyrevel.android.waterkaarten.tabs.map.state.MapController
import nl.cyrevel.android.waterkaarten.tabs.routes.fragment.RouteControllerImpl
import nl.cyrevel.android.waterkaarten.utils.Logger

class MapFragment : BaseFragment(), MapController, DTGController, SharedPreferences.OnSharedPreferenceChangeListener,
    NetworkListener, BottomSheetManager.SlideListener, BottomSheetManager.ActionsListener, BoatingMessageServiceListener {

    private lateinit var binding: FragmentMapBinding

    private var poiDetailFragment: PoiDetailFragment? = null
    private lateinit var mapRouteManager: MapRouteManager

    private fun initMapManager() {
        val context = requireContext()
        mapManagerSupplier.setMapManager(OSMMapManager(context, binding.osmmap, poiRoomHelper, poiUpdater,
            config, locationManager, partialDownloadsManager, mapVisibilityManager, remoteAppConfig, networkManager,
            unitsService, localizationService, mapManagerSupplier, keyValue, depthDatabaseManager
        ))

        // The manager is read back from the supplier. If that returns null, no overlay listener or
        // label view below is wired.
        val mapManager = mapManagerSupplier.getMapManager()
        mapManager?.run {
            setupMap()

            // Called when the user wants to stop following the location
            overlayManager?.setFollowLocationStoppedListener { stopFollowingLocation() }

            // Called on any interaction with the map
            overlayManager?.setAnyInteractionListener { viewModel.onMapInteraction() }

            overlayManager?.setOnMarkerOpenedListener { _, searchable -> onMarkerOpened(searchable) }

            // These callbacks read the lateinit mapRouteManager, so initRouteController must have
            // run before the map delivers any click.
            overlayManager?.setOnClickedMapNoMarker {
                // Clicking the map outside a marker closes the details, unless a route is active
                if (!mapRouteManager.isRouteActive()) {
                    poiDetailFragment?.listener?.onClose()
                    mapRouteManager.routeDetailFragment?.closePoi()
                }
            }

            overlayManager?.setOnRouteStartClickListener { traversedRoute, origin ->
                stopFollowingLocation()
                mapRouteManager.onRouteStart(traversedRoute)

                // The route counts as joined only if the current location is within the 15000.0
                // tolerance of it. Following starts only when this is true and the origin's zoom
                // mode asks for tracking.
                val isOnRoute = traversedRoute.isLocationOnRoute(locationManager.getCurrentLocation(), 15000.0)
                Logger.log(Logger.Tag.DEBUG, "Routing: Started route, is on route: $isOnRoute")
                if (origin.zoomMode.shouldTrackUserLocationOnStart() && isOnRoute) {
                    // Runs 2000 ms later, and only if the view still exists at scheduling time.
                    // The map manager is looked up again when it runs rather than captured. The
                    // zoom level is set before following starts, so following begins at the center
                    // mode's zoom.
                    view?.postDelayed({
                        getMapManager()?.overlayManager?.requestedZoomLevel = keyValue.getMapCenterMode().zoomsTo
                        startFollowingLocation()
                    }, 2000L)
                }
            }

            overlayManager?.setOnClickedPartialDownload {
                navigateToMapDownloads(it.id)
            }

            // Add references to label views
            overlayManager?.setOverlayViews(
                binding.containerMapviewButtonsTop.speedLabel,
                binding.containerMapviewButtonsTop.speedUnit,
                binding.containerMapviewButtonsTop.bearingLabel,
                binding.containerMapviewButtonsTop.latlonContainer.labelLat,
                binding.containerMapviewButtonsTop.latlonContainer.labelLon
            )
        }

        binding.containerMapviewButtonsTop.currentLocation.setOnClickListener {
            // Make sure a search will not clear itself when touching other elements
            (activity as? BaseActivity)?.ignoreNextTapForSearch()
            analytics.log(AnalyticsKey.MapCenterLocationPressed)
            onClickCurrentLocation()
        }

        // Invalidation is posted to the UI thread so the new map is redrawn there.
        activity?.runOnUiThread {
            mapManager?.map?.invalidate()
        }
    }

    private fun initRouteController() {
        mapRouteManager = MapRouteManager(homeActivity as Activity, this, bottomSheetManager, routeDetailInteractor, locationManager, mapManagerSupplier)
        mapRouteManagerSupplier.set(mapRouteManager)

        routeController = RouteControllerImpl(
            requireActivity(), parentFragmentManager, requireContext(),
            messages, unitsService, localizationService, routeSyncService, null, analytics,
            partialDownloadsManager, networkManager, poiUpdater, poiRoomHelper, mapManagerSupplier,
            remoteAppConfig, trackFileShareManager, trackManager, locationManager, routeRoomHelper, config,
            mapVisibilityManager, keyValue, depthDatabaseManager
        )
    }

    private fun initClickListeners() {
        binding.containerMapviewButtonsTop.bearingContainer.setOnClickListener {
            analytics.log(AnalyticsKey.HOME_DEGREES)
            // Make sure a search will not clear itself when touching other elements
            (activity as? BaseActivity)?.ignoreNextTapForSearch()
            // Resetting the orientation also ends location following, because following would
            // otherwise change the view again.
            mapManager?.resetMapOrientation()
            stopFollowingLocation()
        }

        binding.containerMapviewButtonsTop.speedContainer.setOnClickListener {
            analytics.log(AnalyticsKey.HOME_SPEED)
            // Make sure a search will not clear itself when touching other elements
            (activity as? BaseActivity)?.ignoreNextTapForSearch()
            viewModel.toggleSpeed()
            // Refreshes the speed overlay right after toggling, so the label changes without
            // waiting for the next update.
            mapManager?.overlayManager?.updateSpeed()
        }

        binding.containerMapviewButtonsTop.homeSearchBarProfile.setOnClickListener {
            analytics.log(AnalyticsKey.HOME_PROFILE)
            viewModel.openProfile(true, homeActivity, null)
        }

        binding.containerMapviewButtonsTop.homeSearchBar.searchBarClickArea.setOnClickListener {
            // A null state or any state other than Search makes the bar act as back.
            when (viewModel.getSearchBarState().value?.type) {
                SearchBarStateType.Search -> {
                    analytics.log(AnalyticsKey.HOME_SEARCH)
                    viewModel.openSearch(activity)
                }
                else -> onBackPressed()
            }
        }

        binding.containerMapviewButtonsTop.homeSearchBar.closeButton.setOnClickListener {
            viewModel.resetSearchBarState()
            bottomSheetManager.dismiss()
            analytics.log(AnalyticsKey.SEARCH_RESULT_CLOSE)
        }

        binding.containerMapviewButtonsTop.homeSearchBar.backButton.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * If the bottom sheet consumes the back, search is not reopened. The back event is logged
     * either way.
     */
    private fun onBackPressed() {
        if (!bottomSheetManager.interceptSearchBarBack()) {
            viewModel.openSearch(activity)
            bottomSheetManager.dismiss()
        }
        analytics.log(AnalyticsKey.SEARCH_RESULT_BACK)
    }
}
