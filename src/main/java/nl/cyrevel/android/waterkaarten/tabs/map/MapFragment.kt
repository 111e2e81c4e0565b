/*
 * Runs the main map screen. onViewCreated builds the OSM map manager, the route manager, the route
 * controller, the bottom sheet manager and the AIS wiring, then subscribes to view-model LiveData
 * that opens points of interest, starts route creation, switches between two alternative routes
 * and toggles the search bar. A point of interest opened by a map tap, a search or an activity
 * result passes through onMarkerOpened to openPoiDetail. That method hands it to an open route
 * detail, reuses a detail fragment that is still attached, or shows a new PoiDetailFragment in the
 * bottom sheet. Route, track-creation and tracking modes are entered by building state objects and
 * passing them to the home activity through updateState. Registrations are paired across the
 * lifecycle: the route listener is removed in onDestroyView, the preference and boating message
 * listeners in onDetach, and the event bus is registered only between onResume and onPause.
 */
package nl.cyrevel.android.waterkaarten.tabs.map

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorInt
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.preference.PreferenceManager
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.launch
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentMapBinding
import nl.cyrevel.android.waterkaarten.api.retrofit.V4Api
import nl.cyrevel.android.waterkaarten.app.base.BaseActivity
import nl.cyrevel.android.waterkaarten.app.base.BaseFragment
import nl.cyrevel.android.waterkaarten.app.messages.Messages
import nl.cyrevel.android.waterkaarten.captainai.api.CaptainAISSource
import nl.cyrevel.android.waterkaarten.captainai.controller.PerceptionController
import nl.cyrevel.android.waterkaarten.captainai.controller.UserLocationService
import nl.cyrevel.android.waterkaarten.captainai.controller.setupMapListener
import nl.cyrevel.android.waterkaarten.captainai.controller.setupObserver
import nl.cyrevel.android.waterkaarten.captainai.controller.startAisUserLocationService
import nl.cyrevel.android.waterkaarten.captainai.controller.tryStartAis
import nl.cyrevel.android.waterkaarten.captainai.manager.AnnotationManagerOSM
import nl.cyrevel.android.waterkaarten.captainai.manager.LocationConsentManagerImpl
import nl.cyrevel.android.waterkaarten.captainai.manager.LocationProviderOSMMap
import nl.cyrevel.android.waterkaarten.captainai.manager.OptionsManagerImpl
import nl.cyrevel.android.waterkaarten.captainai.manager.PositionCalculatorImpl
import nl.cyrevel.android.waterkaarten.captainai.manager.RealtimeWaterDepthsManager
import nl.cyrevel.android.waterkaarten.captainai.manager.RefreshIntervalProviderOSM
import nl.cyrevel.android.waterkaarten.captainai.manager.TimeProviderImpl
import nl.cyrevel.android.waterkaarten.captainai.manager.UserInfoProviderImpl
import nl.cyrevel.android.waterkaarten.manager.AisTransponderService
import nl.cyrevel.android.waterkaarten.manager.ApiTokenSupplier
import nl.cyrevel.android.waterkaarten.manager.BoatingMessageService
import nl.cyrevel.android.waterkaarten.manager.BoatingMessageServiceListener
import nl.cyrevel.android.waterkaarten.manager.BoatingSessionManager
import nl.cyrevel.android.waterkaarten.manager.DepthDatabaseManager
import nl.cyrevel.android.waterkaarten.manager.LocationManager
import nl.cyrevel.android.waterkaarten.manager.MapInfoManager
import nl.cyrevel.android.waterkaarten.manager.MapManagerSupplier
import nl.cyrevel.android.waterkaarten.manager.MapVisibilityManager
import nl.cyrevel.android.waterkaarten.manager.NetworkListener
import nl.cyrevel.android.waterkaarten.manager.NetworkManager
import nl.cyrevel.android.waterkaarten.manager.NoordHollandSessionManager
import nl.cyrevel.android.waterkaarten.manager.PartialDownloadsManager
import nl.cyrevel.android.waterkaarten.manager.RouteService
import nl.cyrevel.android.waterkaarten.manager.route.RoutesManager
import nl.cyrevel.android.waterkaarten.manager.trackfiles.TrackFileShareManager
import nl.cyrevel.android.waterkaarten.model.GeoPoint
import nl.cyrevel.android.waterkaarten.model.PoiOpenSource
import nl.cyrevel.android.waterkaarten.model.RoutePoint
import nl.cyrevel.android.waterkaarten.model.SearchBarState
import nl.cyrevel.android.waterkaarten.model.SearchBarStateType
import nl.cyrevel.android.waterkaarten.model.StartRouteOrigin
import nl.cyrevel.android.waterkaarten.model.Track
import nl.cyrevel.android.waterkaarten.model.cutout.CutoutHighlightView
import nl.cyrevel.android.waterkaarten.model.cutout.CutoutType
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsService
import nl.cyrevel.android.waterkaarten.modules.config.Config
import nl.cyrevel.android.waterkaarten.modules.config.remote.RemoteAppConfig
import nl.cyrevel.android.waterkaarten.modules.migrations.MapCacheClearMigration
import nl.cyrevel.android.waterkaarten.modules.osm.OSMMapManager
import nl.cyrevel.android.waterkaarten.modules.osm.update.UpdateManager
import nl.cyrevel.android.waterkaarten.modules.osm.update.VersionsManager
import nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiDetailFragment
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PoiDetailContent
import nl.cyrevel.android.waterkaarten.modules.poi.models.Searchable
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.SearchableLite
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.modules.poi.update.PoiUpdater
import nl.cyrevel.android.waterkaarten.modules.route.RouteDetailInteractor
import nl.cyrevel.android.waterkaarten.modules.route.models.TraversedRoute
import nl.cyrevel.android.waterkaarten.modules.route.room.RouteRoomHelper
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue
import nl.cyrevel.android.waterkaarten.modules.subscription.SubscriptionService
import nl.cyrevel.android.waterkaarten.tabs.dtg.DTGController
import nl.cyrevel.android.waterkaarten.tabs.dtg.DTGHelper
import nl.cyrevel.android.waterkaarten.tabs.home.HomeActivity
import nl.cyrevel.android.waterkaarten.tabs.home.HomeViewModel
import nl.cyrevel.android.waterkaarten.tabs.map.createroute.CreateRouteFragment
import nl.cyrevel.android.waterkaarten.tabs.map.createroute.CreateRouteFragmentOrigin
import nl.cyrevel.android.waterkaarten.tabs.map.createroute.CreateRouteViewModel
import nl.cyrevel.android.waterkaarten.tabs.map.state.CreateTrackState
import nl.cyrevel.android.waterkaarten.tabs.map.state.HomeState
import nl.cyrevel.android.waterkaarten.tabs.map.state.IdleState
import nl.cyrevel.android.waterkaarten.tabs.map.state.MapController
import nl.cyrevel.android.waterkaarten.tabs.map.state.RouteState
import nl.cyrevel.android.waterkaarten.tabs.map.state.TrackingState
import nl.cyrevel.android.waterkaarten.tabs.profile.GenericFullscreenModal
import nl.cyrevel.android.waterkaarten.tabs.profile.GenericFullscreenModalModel
import nl.cyrevel.android.waterkaarten.tabs.profile.ProfileFragment
import nl.cyrevel.android.waterkaarten.tabs.profile.ProfileFragmentScreenType
import nl.cyrevel.android.waterkaarten.tabs.profile.newsletter.RequestNewsletterModal
import nl.cyrevel.android.waterkaarten.tabs.routes.fragment.RouteController
import nl.cyrevel.android.waterkaarten.tabs.routes.fragment.RouteControllerImpl
import nl.cyrevel.android.waterkaarten.tabs.routes.fragment.RouteSyncService
import nl.cyrevel.android.waterkaarten.utils.Logger
import nl.cyrevel.android.waterkaarten.utils.UnitsService
import nl.cyrevel.android.waterkaarten.utils.dialogs.WATDialog
import nl.cyrevel.android.waterkaarten.utils.route.TrackManager
import nl.cyrevel.android.waterkaarten.utils.route.Tracker
import nl.cyrevel.android.waterkaarten.view.popup.GenericPopup
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Map tab screen. It acts as the listener for shared preference changes, network state, bottom
 * sheet slides and actions, and boating messages, so each of those callbacks lands on this one
 * instance.
 *
 * It registers itself as map controller, route listener, bottom sheet listener,
 * DTG controller and preference listener, and builds its collaborators in onViewCreated.
 */
class MapFragment : BaseFragment(), MapController, DTGController, SharedPreferences.OnSharedPreferenceChangeListener,
    NetworkListener, BottomSheetManager.SlideListener, BottomSheetManager.ActionsListener, BoatingMessageServiceListener {

    /**
     * Built in onViewCreated with this fragment as its DTGController and registered for preference
     * changes; onResume refreshes its view and onDetach unregisters it. It is nullable, so
     * onDetach does nothing with it if no view was ever created.
     */
    private var dtgHelper: DTGHelper? = null
    /**
     * Assigned by initMapDialogAdapter during initMap and also handed to the Noord-Holland session
     * manager. startDownload and hideUpdateDialog read it, so they must not run before initMap.
     */
    internal lateinit var mapInfoManager: MapInfoManager
    /**
     * Built in initRouteController and published through mapRouteManagerSupplier. It owns the
     * route detail fragment that back presses, map taps and POI opening check first. onDetach
     * tests isInitialized because a detach can happen without onViewCreated having run.
     */
    private lateinit var mapRouteManager: MapRouteManager
    /**
     * Wraps the map for panning, the current item, the destination and the manual-route tracker.
     * onResume and onPause forward to its resume and pause, and its mapManager is replaced in
     * initMap after the OSMMapManager exists.
     */
    private lateinit var mapViewController: MapViewController
    /**
     * Supplies the stored destination for POI type 21 in onMarkerOpened and showDestination, and
     * keeps the map centre and zoom saved by saveMapCenter.
     */
    private lateinit var model: MapModel
    /**
     * The detail fragment currently shown in the bottom sheet. When it is non-null, back presses
     * and taps on empty map close it through its listener. onPoiDetailDismiss sets it back to
     * null, so the next POI builds a new fragment.
     */
    private var poiDetailFragment: PoiDetailFragment? = null
    lateinit var routeController: RouteController
    /**
     * Created in initMap from the versions, map-info, downloads and key-value managers. Until then
     * handleVersioning does nothing, because of the safe call.
     */
    private var updateManager: UpdateManager? = null
    /**
     * Main-looper handler that holds the delayed POI database update posted in onViewCreated.
     */
    private var updatePoiTimer: Handler? = null
    /**
     * Cleared to null by the connection's onServiceDisconnected. onDestroyView calls
     * demoteToBackground on it only when it is non-null.
     */
    internal var userLocationService: UserLocationService? = null
    /**
     * Set true by onServiceConnected and false on disconnect. onDestroy unbinds only while it is
     * true.
     */
    internal var userLocationServiceBound = false

    /**
     * Scoped to the activity, so a POI or destination selected on another screen arrives here
     * through selectedPOI and selectedDestination.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()
    private val createRouteViewModel: CreateRouteViewModel by viewModel()

    /**
     * Each Koin inject() delegate resolves lazily on first access, so none of these is looked up
     * until a lifecycle method or callback first reads it.
     */
    private val noordHollandSessionManager: NoordHollandSessionManager by inject()
    private val boatingSessionManager: BoatingSessionManager by inject()
    private val v4Api: V4Api by inject()
    private val remoteConfig: RemoteAppConfig by inject()
    private val keyValue: KeyValue by inject()
    private val depthDatabaseManager: DepthDatabaseManager by inject()
    private val unitsService: UnitsService by inject()
    private val poiRoomHelper: PoiRoomHelper by inject()
    private val routesManager: RoutesManager by inject()
    private val roomHelperRoutes: RouteRoomHelper by inject()
    private val networkManager: NetworkManager by inject()
    private val routeService: RouteService by inject()
    private val bottomSheetInteractor: BottomSheetInteractor by inject()
    private val mapControllerInteractor: MapControllerInteractor by inject()
    private val routeSyncService: RouteSyncService by inject()
    private val routeDetailInteractor: RouteDetailInteractor by inject()
    private val boatingMessageService: BoatingMessageService by inject()
    private val locationManager: LocationManager by inject()
    private val routeRoomHelper: RouteRoomHelper by inject()
    private val partialDownloadsManager: PartialDownloadsManager by inject()
    private val realtimeWaterDepthsManager: RealtimeWaterDepthsManager by inject()
    private val versionsManager: VersionsManager by inject()
    private val mapManagerSupplier: MapManagerSupplier by inject()
    private val remoteAppConfig: RemoteAppConfig by inject()
    private val trackManager: TrackManager by inject()
    private val config: Config by inject()
    private val mapVisibilityManager: MapVisibilityManager by inject()
    private val subscriptionService: SubscriptionService by inject()
    private val trackFileShareManager: TrackFileShareManager by inject()
    val analytics: AnalyticsService by inject()
    private val poiUpdater: PoiUpdater by inject()
    private val apiTokenSupplier: ApiTokenSupplier by inject()
    private val aisTransponderService: AisTransponderService by inject()
    private val mapRouteManagerSupplier: MapRouteManagerSupplier by inject()

    /**
     * Registered while the fragment is being constructed, as the activity result API requires.
     * Every result is forwarded to the view model. showMissingBoatDimensionsPopup passes this
     * launcher to openAddMissingDimensions, so the dimensions screen reports back here.
     */
    private var resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        viewModel.didReceiveActivityResult(result)
    }

    /**
     * Launched from requestBackgroundLocation only after the user accepts the explanatory dialog.
     * The boolean grant result is not acted on in this class.
     */
    private val requestBackgroundLocationLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { _: Boolean ->
    }

    /**
     * viewModels() keeps the instance in the fragment's ViewModelStore, so this factory and its
     * PerceptionController graph are built only when no instance exists yet. The first read
     * happens in onViewCreated (initAis), when requireContext() and resources are valid. The
     * annotation, consent and options managers each read the default SharedPreferences. The camera
     * provider and the AIS source share the same mapManagerSupplier as the map.
     */
    val viewModel: MapViewModel by viewModels {
        MapViewModelFactory(
            PerceptionController(
                repository = CaptainAISSource(requireContext(), mapManagerSupplier),
                mapCenterLocationProvider = LocationProviderOSMMap(mapManagerSupplier),
                timeProvider = TimeProviderImpl,
                positionCalculator = PositionCalculatorImpl(TimeProviderImpl),
                annotationManager = AnnotationManagerOSM(
                    mapManagerSupplier,
                    PreferenceManager.getDefaultSharedPreferences(requireContext()),
                    remoteConfig,
                    unitsService,
                    localizationService
                ),
                userInfoProvider =  UserInfoProviderImpl(requireContext()),
                refreshIntervalProvider = RefreshIntervalProviderOSM(
                    mapManagerSupplier,
                    resources,
                ),
                locationConsentManager = LocationConsentManagerImpl(
                    resources,
                    PreferenceManager.getDefaultSharedPreferences(requireContext())
                ),
                optionsManager = OptionsManagerImpl(
                    resources,
                    PreferenceManager.getDefaultSharedPreferences(requireContext())
                ),
                analyticsService = analytics
            ),
            v4Api,
            analytics,
            unitsService,
            poiRoomHelper,
            routesManager,
            roomHelperRoutes,
            remoteConfig,
            apiTokenSupplier,
            aisTransponderService,
            localizationService
        )
    }

    /**
     * Passed to RouteControllerImpl when initRouteController builds it.
     */
    private val messages: Messages by inject()

    /**
     * Created in onViewCreated before initRouteController, because the MapRouteManager constructor
     * receives it. It is also registered with bottomSheetInteractor so that other code can dismiss
     * the sheet, and this fragment listens to its slide and action events.
     */
    internal lateinit var bottomSheetManager: BottomSheetManager

    /**
     * Loaded on first use, which is the setupObserver call in initAis that pulses the AIS button.
     */
    private val pulseAnimation: Animation by lazy { AnimationUtils.loadAnimation(requireContext(), R.anim.pulse) }

    /**
     * Default shared preferences. This fragment registers as a change listener on them in
     * onViewCreated and unregisters in onDetach, so the same lazily created instance is used both
     * times.
     */
    private val prefs by lazy {
        PreferenceManager.getDefaultSharedPreferences(requireContext())
    }

    // Tracks whether the user location service is currently bound
    internal val userLocationServiceConnection: ServiceConnection by lazy {
        // Built lazily once, so onDestroy passes to unbindService the same connection object that
        // was used to bind, and unbindService matches on that object.
        object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                userLocationServiceBound = true
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                userLocationService = null
                userLocationServiceBound = false
            }
        }
    }

    /**
     * Assigned in onCreateView. onDetach checks isInitialized before calling osmmap.onDetach,
     * because a detach can happen without a view.
     */
    private lateinit var binding: FragmentMapBinding

    init {
        // Keeps this fragment object across activity recreation. The view, binding and the
        // managers built in onViewCreated are created again each time the view is, while injected
        // fields and the view model stay.
        retainInstance = true
    }

    /**
     * Hard cast, which throws when the fragment is detached or hosted by another activity.
     * homeActivityOrNull is the non-throwing variant, used from loadPois, which runs inside a
     * coroutine launched from initMap.
     */
    val homeActivity: HomeActivity get() = activity as HomeActivity
    private val homeActivityOrNull get() = activity as? HomeActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The model is created first and the controller is registered with mapControllerInteractor
        // before the MapViewController is built around the model. initMap later sets that
        // controller's mapManager and calls updateDestinationPOI on it.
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
        // The osmdroid configuration is loaded before initMap builds the OSMMapManager on
        // binding.osmmap.
        OSMMapManager.setOSMDroidConfiguration(requireContext())

        // With destroy mode off, osmdroid does not tear the map down when it is detached from the
        // window. onDetach calls binding.osmmap.onDetach explicitly instead.
        binding.osmmap.setDestroyMode(false)

        // A null selection is ignored. A non-null POI is centred through
        // mapViewController.showOnMap.
        homeViewModel.selectedPOI.observe(viewLifecycleOwner) {
            it?.let { showOnMap(it) }
        }

        // Null destinations are passed through as well. showAsDestination does nothing for them.
        homeViewModel.selectedDestination.observe(viewLifecycleOwner) {
            showAsDestination(it)
        }

        dtgHelper = DTGHelper(context, this, unitsService, locationManager).also {
            it.registerToSharedPreferences()
        }
        // Any preference key change calls updateMapFromPreferences, which re-reads only the
        // lat/lon toggle.
        prefs.registerOnSharedPreferenceChangeListener(this)

        // The sheet is hosted in binding.container. Registering it with bottomSheetInteractor here
        // must happen before initRouteController, which hands the same manager to MapRouteManager.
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
                // Runs 10000 ms after the view is created, on the main looper. The updater
                // receives null as its first argument, and its completion lambda ignores both
                // values and only logs.
                Log.d("app", "Start updating pois")
                poiUpdater.updateDatabase(null) { _, _ ->
                    Log.d("app", "Finished poi update")
                }
            }, 10000)
        }

        // Order matters here. The route controller needs bottomSheetManager, and initMap stores
        // the OSMMapManager in the supplier. initAis and stopFollowingLocation then read the
        // overlay manager from that supplier.
        initRouteController()
        initMap()
        initAis()

        // Following is switched off at start, so the current-location button starts with the
        // non-following icon if the overlay was following.
        stopFollowingLocation()

        homeActivity.executePostponedStateUpdate()
        initClickListeners()
        initBottomSheet()
        // Runs after the bottom sheet setup. It may show the migration banner and register this
        // fragment as a network listener.
        checkMigration()

        // With the input not focusable, taps fall through to searchBarClickArea, whose listener
        // opens search or acts as back, instead of editing text here.
        binding.containerMapviewButtonsTop.homeSearchBar.searchBarInput.isFocusable = false

        (homeActivity.mapState as? IdleState)?.appReady = true
        (homeActivity.mapState as? IdleState)?.started = true
        (homeActivity.mapState as? IdleState)?.onStart()

        // Runs after the map exists, so observers that call mapViewController or mapManager find
        // them ready.
        initViewModel()

        styliseStatusbar()
        // Reads the launch count before increaseAppLaunchCount adds one. For example, a stored
        // count of 2 shows the background-location prompt, then the count becomes 3, so later view
        // creations skip it.
        requestBackgroundLocation()

        increaseAppLaunchCount()
    }

    private fun initViewModel() {
        routeService.addListener(this)

        // Hands the activity to the view model for the app-update check.
        viewModel.checkForAppUpdate(requireActivity())

        viewModel.initCaptainAisSource(mapManagerSupplier)
        viewModel.checkShouldRequestNewsletter()

        viewModel.shouldRequestNewsletter.observe(viewLifecycleOwner) {
            if (it) openNewsletterPopup()
        }

        // onMarkerOpened can return null when no POI is found, and that null is still passed to
        // showOnMap. Opening a POI also stops following the location, so the map is not pulled
        // back to the user.
        viewModel.searchedPoiToOpen.observe(viewLifecycleOwner) { searchablePoiOpenRequest ->
            stopFollowingLocation()

            val searchable = searchablePoiOpenRequest.searchable
            val openedSearchable = onMarkerOpened(
                searchable,
                searchable.getTypePoi(),
                searchable.searchableID,
                searchablePoiOpenRequest.source
            )
            // When the POI was opened from the map itself, the map keeps its zoom level.
            mapViewController.showOnMap(
                openedSearchable,
                shouldZoomIn = searchablePoiOpenRequest.source != PoiOpenSource.Map
            )
        }

        // Handled exactly like searchedPoiToOpen, including keeping the zoom level when the source
        // is the map.
        viewModel.secondaryLevelPoiToOpen.observe(viewLifecycleOwner) { searchablePoiOpenRequest ->
            stopFollowingLocation()

            val searchable = searchablePoiOpenRequest.searchable
            val openedSearchable = onMarkerOpened(
                searchable,
                searchable.getTypePoi(),
                searchable.searchableID,
                searchablePoiOpenRequest.source
            )
            mapViewController.showOnMap(
                openedSearchable,
                shouldZoomIn = searchablePoiOpenRequest.source != PoiOpenSource.Map
            )
        }

        // GONE removes the search bar container from layout completely, rather than only hiding
        // it.
        viewModel.toggleSearchBar.observe(viewLifecycleOwner) {
            binding.containerMapviewButtonsTop.homeSearchBarContainer.visibility = if (it) View.VISIBLE else View.GONE
        }

        // The track and its direction go to the route controller, which decides how the track is
        // started.
        viewModel.trackToOpen.observe(viewLifecycleOwner) { openRequest ->
            routeController.requestStartTrack(openRequest.track, openRequest.direction)
        }

        viewModel.searchBarState.observe(viewLifecycleOwner) { searchbarState ->
            setSearchbarState(searchbarState)
        }

        // Goes through homeActivity.mapController() rather than calling startCreateTrack on this
        // fragment directly.
        viewModel.startManualRoute.observe(viewLifecycleOwner) { manualRoute ->
            homeActivity.mapController().startCreateTrack(manualRoute)
        }

        // Each destination request stops following the location and opens the create-route sheet
        // with the dialog origin that came with it.
        viewModel.routeDestination.observe(viewLifecycleOwner) {
            stopFollowingLocation()
            startRouteCreation(it.destination, dialogOrigin = it.dialogOrigin)
        }

        // The view model reports routes numbered from 1, the route service and bottom sheet count from 0
        viewModel.selectedRoute.observe(viewLifecycleOwner) { selectedRouteNumber ->
            setSelectedRouteIndex(selectedRouteNumber)
            // For example, choosing route 2 colours item2 through setSelectedRouteIndex(2) and
            // passes index 1 to both the route service and the bottom sheet.
            routeService.setSelectedRouteIndex(selectedRouteNumber - 1)
            bottomSheetManager.didSelectRouteIndex(selectedRouteNumber - 1)
        }

        // The value is a count of available routes. displaySelectingRoutes shows the picker only
        // when it is above one.
        viewModel.selectingRoutes.observe(viewLifecycleOwner) { availableRoutes ->
            displaySelectingRoutes(availableRoutes)
        }

        // Plain route creation with no destination and no map picker.
        viewModel.displayCreateRoute.observe(viewLifecycleOwner) {
            onPoiRouteRequested(null, openDestMapPicker = false, origin = CreateRouteFragmentOrigin.Other)
        }

        // Same entry point as displayCreateRoute, but it opens the destination map picker and tags
        // the origin as SearchOnMap.
        viewModel.displayCreateRouteWithDestPointPicker.observe(viewLifecycleOwner) {
            onPoiRouteRequested(null, openDestMapPicker = true, origin = CreateRouteFragmentOrigin.SearchOnMap)
        }

        viewModel.startRecordRoute.observe(viewLifecycleOwner) {
            // A new route is created with 0 as its argument and passed to startTracking, which
            // switches the home activity to a TrackingState.
            startTracking(routeRoomHelper.createRoute(0))
        }
    }

    /**
     * The positive button may ask for a route name, logs the save and calls onFinished(true). The
     * negative button logs and calls onFinished(false). When the fragment has no activity, no
     * popup appears and onFinished is never called.
     */
    override fun showSaveBackup(track: Track, onFinished: (Boolean) -> Unit) {
        activity?.let { activity ->
            GenericPopup.display(
                activity,
                getString(R.string.stop_route_popup_title),
                getString(R.string.stop_route_popup_text),
                getString(R.string.stop_route_popup_positive_button),
                getString(R.string.stop_route_popup_negative_button),
                buttonClick1 = {
                    createRouteViewModel.displayEnterNameOnRouteStopWhenNeeded(
                        activity,
                        parentFragmentManager,
                        context
                    )

                    analytics.log(AnalyticsKey.ROUTE_ACTIVE_SAVE)

                    onFinished(true)
                },
                buttonClick2 = {
                    analytics.log(AnalyticsKey.ROUTE_ACTIVE_NOSAVE)

                    onFinished(false)
                }
            )
        }
    }

    override fun startAutomatedRouteCreation() {
        // Starts automated route creation with no destination, no destination picker and origin
        // Other. The routeDestination observer then receives the request.
        viewModel.setRouteDestination(null, false, CreateRouteFragmentOrigin.Other)
    }



    override fun requestSelectMapPoint() {
        // The crosshair marks the map centre, which onClickAddPoint uses as the point to add.
        binding.containerCrosshair.visibility= View.VISIBLE
    }

    override fun stopRequestRoutePoint() {
        binding.containerCrosshair.visibility= View.GONE
    }

    override fun fetchRouteController(): RouteController {
        return routeController
    }


    /**
     * Falls back to 0.0 for latitude and longitude when there is no map manager or map.
     */
    override fun getMapCenter(): LatLng {
        val mapCenter = mapManager?.map?.mapCenter
        return LatLng(mapCenter?.latitude ?: 0.0, mapCenter?.longitude ?: 0.0)
    }





    /**
     * Takes a 1-based route number. Route 1 highlights item1 and route 2 highlights item2: iris
     * background with white text when active, white background with iris text otherwise. Any other
     * number leaves both cards in the normal colours.
     */
    private fun setSelectedRouteIndex(index: Int) {
        val context = context ?: return

        @ColorInt
        val activeColor = ContextCompat.getColor(context, R.color.iris)

        @ColorInt
        val normalColor = ContextCompat.getColor(context, R.color.white)

        @ColorInt
        val activeTextColor = ContextCompat.getColor(context, R.color.white)

        @ColorInt
        val normalTextColor = ContextCompat.getColor(context, R.color.iris)

        val bi = binding.containerMapviewButtonsTop.homeSelectRoute

        bi.item1.setCardBackgroundColor(
            if (index == 1) activeColor else normalColor
        )

        bi.item2.setCardBackgroundColor(
            if (index == 2) activeColor else normalColor
        )

        bi.item1Title.setTextColor(
            if (index == 1) activeTextColor else normalTextColor
        )

        bi.item2Title.setTextColor(
            if (index == 2) activeTextColor else normalTextColor
        )
    }





    /**
     * The picker is visible only for a count above one, and it always labels exactly two buttons,
     * route 1 and route 2. A click sets the selected route in the view model, and the change comes
     * back through the selectedRoute observer.
     */
    private fun displaySelectingRoutes(routesCount: Int) {
        val bi = binding.containerMapviewButtonsTop.homeSelectRoute
        bi.root.isVisible = routesCount > 1

        bi.item1Title.text = getString(R.string.create_route_route_x, 1)
        bi.item2Title.text = getString(R.string.create_route_route_x, 2)

        bi.item1.setOnClickListener {
            viewModel.setSelectedRoute(1)
            analytics.log(AnalyticsKey.ROUTE_1)
        }

        bi.item2.setOnClickListener {
            viewModel.setSelectedRoute(2)
            analytics.log(AnalyticsKey.ROUTE_2)
        }


    }

    /**
     * Builds a CreateRouteFragment for the destination and wires its callbacks to the view model
     * and bottom sheet before showing it. Loading, route counts, back and close presses, and POIs
     * opened or closed inside the sheet all come back through these lambdas.
     */
    private fun startRouteCreation(searchable: RoutePoint, dialogOrigin: CreateRouteFragmentOrigin) {
        val activity = requireActivity()
        val bottomSheetFragment = CreateRouteFragment.get(searchable, dialogOrigin)

        bottomSheetFragment.requestLoader = {
            viewModel.showLoading(it, activity)
        }
        bottomSheetFragment.hideLoader = {
            viewModel.hideLoading()
        }


        // After routes load, the count goes to the view model and route 1 is selected by default,
        // which highlights item1 through the selectedRoute observer.
        bottomSheetFragment.routesLoaded = {routeCount ->
            viewModel.setRouteCount(routeCount)
            viewModel.setSelectedRoute(1)
        }

        // Coming from search-on-map, back reopens search and dismisses the sheet. Otherwise the
        // sheet is dismissed and, when a last POI is available, it is reopened 500 ms later
        // through a post on the root view instead of at once.
        bottomSheetFragment.backPressed = {
            if (it == CreateRouteFragmentOrigin.SearchOnMap){
                viewModel.openSearch(activity, false)
                bottomSheetInteractor.dismiss()
            }else{
                if (viewModel.canOpenLastPoi()) {
                    bottomSheetInteractor.dismiss()
                    binding.root.postDelayed({
                        viewModel.openLastPoi()
                    }, 500)
                } else {
                    bottomSheetInteractor.dismiss()
                }
            }
        }

        // Close dismisses through bottomSheetManager directly, while the back path uses
        // bottomSheetInteractor.
        bottomSheetFragment.closePressed = {
            bottomSheetManager.dismiss()
        }

        // A POI tapped inside the create-route sheet is opened with source CreateRoute, so it is
        // not treated as a map tap.
        bottomSheetFragment.poiOpened = {
            viewModel.openPoi(it.searchableID, it.getTypePoi(), PoiOpenSource.CreateRoute)
        }

        // When that POI closes, the search bar returns to RouteCreation state and the route picker
        // is rebuilt from routeService.currentRoutesCount.
        bottomSheetFragment.poiClosed = {
            viewModel.setSearchBarState(SearchBarState(SearchBarStateType.RouteCreation, null))
            displaySelectingRoutes(routeService.currentRoutesCount)
        }




        // The fragment is added as a state listener before it is shown. It is then shown not
        // expanded but anchored, matching the named isExpanded and isAnchored arguments used for
        // POI details, and dismissing it resets the search bar state.
        bottomSheetManager.addStateListener(bottomSheetFragment)
        bottomSheetManager.show(bottomSheetFragment, false, true) {
            viewModel.resetSearchBarState()
        }

        // The search bar switches to RouteCreation after the sheet is shown. onPoiDetailDismiss
        // checks for that state and leaves it in place.
        viewModel.setSearchBarState(SearchBarState(SearchBarStateType.RouteCreation, null))
    }



    /**
     * When the activity is showing a highlight that freezes the search bar, the timer is frozen.
     * In every other case, including no BaseActivity or no highlight, the timer starts.
     */
    override fun shown() {
        super.shown()
        val highlight = (activity as? BaseActivity)?.currentlyShowingHighlight
        if (highlight?.config?.freezesSearchBar == true) {
            viewModel.freezeSearchBarTimer()
        } else {
            viewModel.startSearchBarTimer()
        }
    }

    override fun onResume() {
        super.onResume()
        mapViewController.resume()
        updateMapFromPreferences()
        dtgHelper?.updateView()
        boatingSessionManager.resume()
        // Registered only while resumed and paired with the unregister in onPause, so
        // onShowNoAisGpsPopup events reach this fragment only in that window.
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()
        mapViewController.pause()
        boatingSessionManager.pause()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with the addListener in initViewModel, so a destroyed view gets no route calls.
        routeService.removeListener(this)
        // Called when the view goes away, while the service binding itself is kept until
        // onDestroy.
        userLocationService?.demoteToBackground()
    }

    /**
     * Listener removal happens here rather than in onDestroyView: preferences, DTG helper and
     * boating messages. isInitialized guards cover a detach without a created view or route
     * manager.
     */
    override fun onDetach() {
        super.onDetach()
        if (::binding.isInitialized) {
            binding.osmmap.onDetach()
        }
        this.dtgHelper?.unregisterToSharedPreferences()
        prefs.unregisterOnSharedPreferenceChangeListener(this)
        if (::mapRouteManager.isInitialized) {
            mapRouteManager.onDestroyView()
        }
        boatingMessageService.removeListener(this)
    }

    /**
     * Unbinds only when the connection reported a bind. A missing activity skips the call, and any
     * exception from unbindService is logged so super.onDestroy still runs.
     */
    override fun onDestroy() {
        try {
            if (userLocationServiceBound) {
                activity?.unbindService(userLocationServiceConnection)
            }
        } catch (ex: Exception) {
            Log.e("WKApp", "Failed to unbind service", ex)
        }
        super.onDestroy()
    }

    /**
     * Switches on the result code, not the request code. With resultCode 1, a missing pk extra
     * gives -2 and a missing type gives -1, while null data gives pk 0 and type -1. That leads to
     * a poiRoomHelper lookup unless the type is 21, which uses the model's destination.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            1 -> {
                val pk = data?.getLongExtra("pk", -2) ?: 0L
                val poiType: Int = data?.getIntExtra("type", -1) ?: -1
                val searchable = onMarkerOpened(null, poiType, pk, PoiOpenSource.Map)
                mapViewController.showOnMap(searchable)
            }
        }
    }


    /**
     * Gives the view model the new map instance. Nothing happens when the supplier has no map.
     */
    override fun mapWasRecreated() {
        mapManagerSupplier.mapManager?.map?.run {
            viewModel.setMap(this)
        }
    }

    /**
     * Request code 1 is the one used by noLocationUserWarning. The location manager restarts only
     * when the first result is granted, and a denial or an empty result does nothing.
     */
    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        when (requestCode) {
            1 -> run {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    locationManager.restart()
                }
            }
        }
    }

    /**
     * A freezing highlight freezes the timer and forces the search bar visible. The three
     * moved-control highlights reset the search bar state. Any open bottom sheet is collapsed so
     * the highlight is not covered.
     */
    override fun onHighlightDisplayed(highlightView: CutoutHighlightView) {
        if (highlightView.config.freezesSearchBar) {
            viewModel.freezeSearchBarTimer()
            viewModel.forceShowSearchBar()
        }
        if(highlightView.config.type==CutoutType.SearchHasMoved
            ||highlightView.config.type==CutoutType.ProfileHasMoved
            ||highlightView.config.type==CutoutType.RoutesHasMoved
        ){
            viewModel.resetSearchBarState()
        }
        if(bottomSheetManager.isShowing()){
            bottomSheetManager.collapse()
        }
    }

    /**
     * Only freezing highlights restart the search bar timer when they go away.
     */
    override fun onHighlightRemoved(highlightView: CutoutHighlightView) {
        if (highlightView.config.freezesSearchBar) {
            viewModel.unFreezeSearchBarTimer()
            viewModel.startSearchBarTimer()
        }
    }

    /**
     * AIS hidden components are allowed unless the fragment currently in the bottom sheet blocks
     * them.
     */
    override fun canDisplayAisHiddenComponent(): Boolean {
        return !bottomSheetManager.currentFragmentBlocksAisHiddenComponent()
    }

    /**
     * Returns true when the back press was consumed. An open POI detail closes first, otherwise an
     * open route detail closes its POI, and false lets the caller handle back.
     */
    fun onBackButtonPressed(): Boolean {
        return if (poiDetailFragment != null) {
            poiDetailFragment?.listener?.onClose()
            true
        } else if (mapRouteManager.routeDetailFragment != null) {
            mapRouteManager.routeDetailFragment?.closePoi()
            true
        } else {
            false
        }
    }


    private fun initMap() {
        // The map manager must exist before the Noord-Holland session and the map info manager
        // start. mapViewController only receives it afterwards.
        initMapManager()
        if (!noordHollandSessionManager.isInitialised()) {
            noordHollandSessionManager.startIfEnabled()
        }
        initMapDialogAdapter()
        updateManager = UpdateManager(
            versionsManager, mapInfoManager, partialDownloadsManager, keyValue
        )
        mapViewController.mapManager = mapManagerSupplier.mapManager
        mapViewController.updateDestinationPOI()



            // Do we have any POIs? If not, load some!
            if (!poiRoomHelper.initialLoaded) {
                // The POI load runs on the dispatcher queue scope. A failure is logged at debug
                // level and the loader stays as loadPois left it.
                getCoroutineScopeDispatcherQueue().launch {
                    try {
                        loadPois()
                    } catch (ex: Exception) {
                        Log.d("WKApp", "Failed to load pois", ex)
                    }
                }
            } else {
                // loadPois sets poiRoomHelper.initialLoaded, so a later view creation comes here.
                // It hides the loader at once and reads any shared track, as loadPois does at its
                // end.
                binding.fragmentMapLoader.visibility = View.GONE
                trackFileShareManager.popReadTrack(this.homeActivity)
            }

    }

    private fun initMapManager() {
        val context = requireContext()
        // Every collaborator that later reads mapManagerSupplier.mapManager or overlayManager sees
        // this instance. The view model's PerceptionController also reads map state through the
        // supplier.
        mapManagerSupplier.setMapManager(OSMMapManager(context, binding.osmmap, poiRoomHelper, poiUpdater,
            config, locationManager, partialDownloadsManager, mapVisibilityManager, remoteAppConfig, networkManager,
            unitsService, localizationService, mapManagerSupplier, keyValue, depthDatabaseManager
        ))

        val mapManager = mapManagerSupplier.mapManager
        mapManager?.run {
            setupMap()

            // Called when the user wants to stop following the location
            overlayManager?.followLocationStoppedListener = { stopFollowingLocation() }

            // Called on any interaction with the map
            overlayManager?.anyInteractionListener = { viewModel.onMapInteraction() }

            // Marker taps go to the SearchableLite overload, which asks the view model to open the
            // POI with source Map instead of opening details here.
            overlayManager?.onMarkerOpenedListener = { _, searchable -> onMarkerOpened(searchable) }

            overlayManager?.onClickedMapNoMarker = {
                // Clicking the map outside a marker closes the details, unless a route is active
                if (!mapRouteManager.isRouteActive()) {
                    poiDetailFragment?.listener?.onClose()
                    mapRouteManager.routeDetailFragment?.closePoi()
                }
            }

            // Starting a route stops following and passes the route to mapRouteManager. Only when
            // the origin's zoom mode asks for it and the user is within USER_NEAR_ROUTE_TOLERANCE
            // of the route, the map zooms to the centre-mode level after 2000 ms and starts
            // following. The delay uses view?.postDelayed, so a destroyed view skips it.
            overlayManager?.onRouteStartClickListener = { traversedRoute, origin ->
                stopFollowingLocation()
                mapRouteManager.onRouteStart(traversedRoute)

                val isOnRoute = traversedRoute.isLocationOnRoute(locationManager.currentLocation, TraversedRoute.USER_NEAR_ROUTE_TOLERANCE)
                Logger.log(Logger.Tag.DEBUG, "Routing: Started route, is on route: $isOnRoute")
                if (origin.zoomMode.shouldTrackUserLocationOnStart() && isOnRoute) {
                    view?.postDelayed({
                        mapManager?.overlayManager?.setRequestedZoomLevel(keyValue.getMapCenterMode().zoomsTo)
                        startFollowingLocation()
                    }, 2000L)
                }
            }

            // A partial download area on the map opens the downloads screen for that area id.
            overlayManager?.onClickedPartialDownload = {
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
            // With no known location this warns or asks for permission, otherwise it starts
            // following.
            onClickCurrentLocation()
        }

        activity?.runOnUiThread {
            // Forces a redraw on the UI thread once the listeners and label views are attached.
            mapManager?.map?.invalidate()
        }
    }

    private fun initRouteController() {
        // Uses the bottomSheetManager created earlier in onViewCreated. The route manager is
        // published so other code can reach it through mapRouteManagerSupplier.
        mapRouteManager = MapRouteManager(homeActivity as Activity, this, bottomSheetManager, routeDetailInteractor, locationManager, mapManagerSupplier)
        mapRouteManagerSupplier.set(mapRouteManager)

        // The route controller is built with the same map, location, route and download managers
        // this fragment uses, so both act on the same shared state.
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
            // Resets the map to its default orientation and stops following.
            mapManager?.resetMapOrientation()
            stopFollowingLocation()
        }

        binding.containerMapviewButtonsTop.speedContainer.setOnClickListener {
            analytics.log(AnalyticsKey.HOME_SPEED)
            // Make sure a search will not clear itself when touching other elements
            (activity as? BaseActivity)?.ignoreNextTapForSearch()
            // The speed display setting is toggled first, then the overlay redraws the speed with
            // the new setting.
            viewModel.toggleSpeed()
            mapManager?.overlayManager?.updateSpeed()
        }

        binding.containerMapviewButtonsTop.homeSearchBarProfile.setOnClickListener {
            analytics.log(AnalyticsKey.HOME_PROFILE)
            viewModel.openProfile(true, homeActivity, null)
        }

        binding.containerMapviewButtonsTop.homeSearchBar.searchBarClickArea.setOnClickListener {
            // Only the Search state opens search. Every other state, including a null value,
            // behaves like the back button.
            when (viewModel.searchBarState.value?.type) {
                SearchBarStateType.Search -> {
                    analytics.log(AnalyticsKey.HOME_SEARCH)
                    viewModel.openSearch(activity)
                }
                else -> onBackPressed()
            }
        }

        binding.containerMapviewButtonsTop.homeSearchBar.closeButton.setOnClickListener {
            // Closing resets the search bar and dismisses whatever sheet is open.
            viewModel.resetSearchBarState()
            bottomSheetManager.dismiss()
            analytics.log(AnalyticsKey.SEARCH_RESULT_CLOSE)
        }

        binding.containerMapviewButtonsTop.homeSearchBar.backButton.setOnClickListener {
            onBackPressed()
        }
    }

    private fun onBackPressed() {
        // The bottom sheet can consume the back itself. Otherwise search is reopened and the sheet
        // dismissed. The analytics event is logged in both cases.
        if (!bottomSheetManager.interceptSearchBarBack()) {
            viewModel.openSearch(activity)
            bottomSheetManager.dismiss()
        }
        analytics.log(AnalyticsKey.SEARCH_RESULT_BACK)
    }

    // MapFragment: the AIS toggle, the map dialog and bottom sheet setup,
    // the search bar state, the newsletter and migration prompts, the compass arrow,
    // and the loading of points of interest and the current location.
    private fun initAis() {
        // Binds the AIS state and active transponder to the AIS buttons and text, pulsing with
        // pulseAnimation. A click passes the subscription, key-value store, network state, current
        // transponder and showProfile to tryStartAis. Its trailing lambda toggles AIS in the view
        // model and then starts the user location service.
        setupObserver(
            viewModel.aisState,
            viewModel.activeAisTransponder,
            binding.containerMapviewButtonsTop.aisButton,
            binding.containerMapviewButtonsTop.aisText,
            binding.containerMapviewButtonsTop.aisTextTransponderImage,
            binding.containerMapviewButtonsTop.aisHiddenButton,
            mapManagerSupplier.overlayManager,
            pulseAnimation
        ) { showProfile: Boolean ->
            tryStartAis(subscriptionService, keyValue, networkManager, viewModel.activeAisTransponder.value, showProfile) {
                viewModel.toggleAIS()
                startAisUserLocationService()
            }
        }

        // Map listener for the hidden AIS button, depending on whether AIS is active
        setupMapListener(mapManagerSupplier, binding.containerMapviewButtonsTop.aisHiddenButton) {
            // The listener reads isAisActive when it needs it, not once at setup.
            viewModel.isAisActive()
        }

        // Send location and bearing updates to AIS service
        startAisUserLocationService()
    }

    private fun initMapDialogAdapter() {
        // MapInfoManager receives the binding and this fragment. The same instance is given to the
        // Noord-Holland session manager, so both act on one set of update views.
        mapInfoManager = MapInfoManager(this, remoteAppConfig, keyValue, subscriptionService, binding)
        noordHollandSessionManager.mapInfoManager = mapInfoManager
    }

    private fun initBottomSheet() {
        // Content in the sheet container is clipped to the container's outline.
        binding.container.clipToOutline = true
        bottomSheetManager.setup(parentFragmentManager, binding.waterkaartContainer)
    }

    /**
     * The search icon, back and close buttons use INVISIBLE and keep their layout space, while the
     * profile button, title, input and click area use GONE. For example, a state with a searchable
     * shows its localized name and hides the input, and a null searchable shows the hint and the
     * input.
     */
    private fun setSearchbarState(state: SearchBarState) {
        // actions/state of the search bar and profile button
        binding.containerMapviewButtonsTop.homeSearchBar.searchIcon.visibility =
            if (state.type.showsSearchIcon) View.VISIBLE else View.INVISIBLE
        binding.containerMapviewButtonsTop.homeSearchBarProfile.visibility =
            if (state.type.showsProfile) View.VISIBLE else View.GONE
        binding.containerMapviewButtonsTop.homeSearchBar.backButton.visibility =
            if (state.type.showsBackButton) View.VISIBLE else View.INVISIBLE
        binding.containerMapviewButtonsTop.homeSearchBar.closeButton.visibility =
            if (state.type.showsCloseButton) View.VISIBLE else View.INVISIBLE

        // state/fields of search bar
        binding.containerMapviewButtonsTop.homeSearchBar.poiTitle.text = state.searchable?.getNameField(localizationService) ?: context?.getString(R.string.home_search_bar_hint)
        binding.containerMapviewButtonsTop.homeSearchBar.poiTitle.visibility = if (state.searchable != null) View.VISIBLE else View.GONE
        binding.containerMapviewButtonsTop.homeSearchBar.searchBarInput.visibility = if (state.searchable == null) View.VISIBLE else View.GONE

        // clickable area to start a new search
        binding.containerMapviewButtonsTop.homeSearchBar.searchBarClickArea.visibility =
            if (state.type.canStartNewSearch) View.VISIBLE else View.GONE

        // control buttons
        binding.containerMapviewButtonsTop.controlButtons.visibility =
            if (state.type.hidesControlButtons) View.GONE else View.VISIBLE
    }

    /**
     * Show newsletter subscription popup
     */
    private fun openNewsletterPopup() {
        // Returns without showing anything when detached. The result listener is set on the
        // activity's fragment manager under the key request_newsletter, with this fragment as
        // lifecycle owner. Only a true choice opens the subscribed confirmation modal.
        val activity = activity ?: return
        RequestNewsletterModal.display(activity)
        activity.supportFragmentManager.setFragmentResultListener(
            "request_newsletter",
            this
        ) { _, bundle ->
            val result = bundle.getBoolean("choice")
            if (result) {
                GenericFullscreenModal.display(
                    activity,
                    GenericFullscreenModalModel.getNewsletterSubscribed(
                        activity
                    )
                )
            }
        }
    }

    /**
     * Show the map migration prompt when a legacy or original partial map is installed
     */
    private fun checkMigration() {
        // The network listener is added only when the banner shows, and the current connection is
        // applied at once, so the warnings are correct before the first callback. The migrate
        // button runs the cache-clear migration and deletes the permanent map, then hides the
        // banner and opens the downloads screen. Update later only hides the banner.
        val showMigration =
            partialDownloadsManager.hasLegacyANWBMapInstalled() || partialDownloadsManager.hasOriginalNLPartialMapInstalled()
        binding.mapMigrateContainer.root.isVisible = showMigration
        if (showMigration) {
            networkUpdated(networkManager.hasNetworkConnection())
            networkManager.addListener(this)
        }
        view?.findViewById<View>(R.id.migrate_maps_button)?.setOnClickListener {
            context?.let {
                MapCacheClearMigration(1442).handle(it)
                versionsManager.deletePromanentMap()
            }
            binding.mapMigrateContainer.root.isVisible = false
            navigateToMapDownloads(null)
        }
        view?.findViewById<View>(R.id.update_later_button)
            ?.setOnClickListener { binding.mapMigrateContainer.root.isVisible = false }
    }

    private fun setAngle(angle: Double) {
        // A NaN angle is treated as 0 degrees, so the arrow points to 0 rather than taking a NaN
        // rotation.
        val mDirection = if (angle.isNaN()) 0F else angle.toFloat()

        // The animation runs from the offset between the arrow's stored rotation and the new angle
        // down to zero, on top of the view rotation, pivoting on the view's centre. For example,
        // going from 30 to 90 turns the arrow 60 degrees.
        val ra = RotateAnimation(
            binding.dtgArrowImage.rotation - mDirection,
            0f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        // For a rotation of 30 and a new angle of 90, rotation is set to 90 before the animation
        // starts. The animation therefore begins at -60, showing the arrow at its old heading, and
        // reaches 0 in 100 ms. fillAfter keeps the end state.
        ra.duration = 100
        ra.interpolator = LinearInterpolator()
        ra.fillAfter = true
        binding.dtgArrowImage.rotation = mDirection
        binding.dtgArrowImage.startAnimation(ra)
    }

    private fun showMessage(message: String) {
        // One OK button and no title.
        GenericPopup.display(
            requireActivity(),
            null,
            message,
            getString(R.string.base_ok),
            null
        )
    }

    private fun updateState(state: HomeState) {
        // Every state change from this fragment goes to the home activity with false as the second
        // argument.
        homeActivity.updateState(state, false)
    }

    /**
     * Called from a coroutine in initMap, so UI work is sent to the UI thread with runOnUiThread
     * or view.post. The order is: show the loader and zoom to the user, start boating messages
     * with this listener, reload POIs, start realtime depths, mark initialLoaded, read any shared
     * track, post a map item update, and hide the loader.
     */
    private fun loadPois(didRunUpdate: Boolean = false) {
        activity?.runOnUiThread {
            binding.fragmentMapLoader.visibility = View.VISIBLE
            zoomInToUserPosition()
        }
        boatingMessageService.start()
        boatingMessageService.addListener(this)
        mapManagerSupplier.overlayManager?.reloadPois()
        realtimeWaterDepthsManager.start()

        poiRoomHelper.initialLoaded = true

        homeActivityOrNull?.let { trackFileShareManager.popReadTrack(it) }

        view?.post {
            // Posted on the view, so nothing runs when the view is gone, and the map manager is
            // read again at that time.
            val mapManager = mapManager ?: return@post
            mapManager.overlayManager.postMapUpdate({
                // Refreshes all map items at the map's current zoom level after the POIs are
                // reloaded.
                mapManager.overlayManager.handleMapItemsUpdate(true, true, true, true, mapManager.map.zoomLevelDouble)
            }, null)
        }
        activity?.runOnUiThread {
            binding.fragmentMapLoader.visibility = View.GONE
            Logger.log(Logger.Tag.ERROR, "Did load poi markers")
        }
    }

    /**
     * Try to animate to the user position if there are permissions
     */
    private fun zoomInToUserPosition() {
        // Does nothing when detached or without fine location permission, and it does not ask for
        // permission. The fused provider's last location can be null, and then the map stays where
        // it is. Otherwise the map moves there at zoom 15.0, animated.
        if (!isDetached && context != null) {
            if (ActivityCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            LocationServices.getFusedLocationProviderClient(requireActivity()).lastLocation.addOnSuccessListener { location: Location? ->
                if (location != null) {
                    mapManagerSupplier.mapManager?.moveMapToPoint(
                        location.latitude, location.longitude,
                        15.0, true
                    )
                }
            }
        }
    }

    private fun onCreateRouteDismiss() {
        // Hides the DTG container as well as dismissing the sheet.
        binding.dtgContainer.isVisible = false
        bottomSheetManager.dismiss()
    }

    private fun onMarkerOpened(searchableLite: SearchableLite, expand: Boolean = isTablet()) {
        // Marker taps do not open details directly. They ask the view model to open the POI with
        // source Map.
        viewModel.openPoi(searchableLite.liteId, searchableLite.type, PoiOpenSource.Map)
    }

    private fun onMarkerOpened(item: Searchable?, poiType: Int?, poiId: Long?, source: PoiOpenSource, expand: Boolean = isTablet()): Searchable? {
        // A searchable that is passed in is used as it is. Otherwise type 21 takes the model's
        // destination, and any other type is fetched from the database, with a null id or type
        // read as 0.
        val poi: Searchable? = item ?: if (poiType == 21) {
            model.getDestination(poiRoomHelper)
        } else {
            poiRoomHelper.getPoiFromCoroutine(poiId ?: 0, poiType ?: 0)
        }

        // No POI means no analytics event and a null result for callers such as showOnMap.
        if (poi == null) {
            return null
        }

        analytics.log(AnalyticsKey.MapPoiSelected, poi.getNameField(localizationService) ?: "")

        val content = poi as? PoiDetailContent
        // Only PoiDetailContent opens details. Other searchables are logged and returned without a
        // sheet. When the bottom sheet intercepts the touch, the POI is returned without opening a
        // detail.
        if (content != null) {
            if (bottomSheetManager.interceptPoiTouch(content)) return poi

            openPoiDetail(content, source, expand)
        }

        return poi
    }

    private fun openPoiDetail(contentItem: PoiDetailContent, source: PoiOpenSource, expand: Boolean) {
        val rd = mapRouteManager.routeDetailFragment

        /**
         * Check if there is an open Route Detail, then in most cases
         * the content should be presented in that fragment.
         */

        when {
            rd != null -> {
                rd.showPoi(contentItem)
            }
            // An existing detail fragment is reused only while it is still attached, which its
            // non-null context shows. It shows the new content and the sheet is prepared and
            // restored.
            poiDetailFragment != null && poiDetailFragment?.context != null -> {
                poiDetailFragment?.show(contentItem)
                bottomSheetManager.prepareFragmentState()
                bottomSheetManager.restore()
            }
            else -> {
                // Closing from the detail runs onPoiDismissed. A route request starts creation
                // with origin Other and logs where the POI was opened from.
                val listener = object : PoiDetailFragment.Listener {
                    override fun onClose() {
                        onPoiDismissed()
                    }

                    override fun onRoute(to: Searchable) {
                        this@MapFragment.onPoiRouteRequested(to, openDestMapPicker = false, origin = CreateRouteFragmentOrigin.Other)
                        analytics.log(AnalyticsKey.START_ROUTE_CREATE, mapOf("from" to source.analyticValue))
                    }
                }
                val pdf = PoiDetailFragment.newInstance(contentItem, source, bottomSheetManager, listener)

                // The expand flag controls whether the sheet opens expanded, and the sheet is not
                // anchored. Dismissing it runs onPoiDetailDismiss, which clears poiDetailFragment
                // again.
                bottomSheetManager.show(pdf, isExpanded = expand, isAnchored = false) {
                    onPoiDetailDismiss()
                }

                // Stored after show, so later POIs reuse this fragment while it stays attached.
                poiDetailFragment = pdf
            }
        }
    }

    private fun onPoiDismissed() {
        // The boating-together style is reset before the sheet closes. The route manager may keep
        // the sheet open by intercepting the dismissal, and the current map state is informed in
        // both cases.
        resetBoatingTogether()

        if (!mapRouteManager.interceptPoiDismissal()) {
            bottomSheetManager.dismiss()
        }

        homeActivity.mapState?.poiWasDismissed()
    }

    private fun onPoiRouteRequested(to: Searchable?, openDestMapPicker: Boolean, origin: CreateRouteFragmentOrigin) {
        // The route manager is told about the request before any check, even when a popup then
        // stops it.
        mapRouteManager.interceptPoiRoute()

        val ctx: Context? = context

        // The checks run in order: no network shows the no-internet popup, then missing boat
        // dimensions show the dimensions popup. Only when both pass is the POI detail dismissed
        // and the destination handed to the view model. A null context skips the dimension check.
        when {
            !networkManager.hasNetworkConnection() -> showNoInternetAutomatedRoutePopup()
            ctx != null && viewModel.isMissingBoatDimensions(ctx) -> showMissingBoatDimensionsPopup(to)
            else -> {
                onPoiDetailDismiss()

                viewModel.setRouteDestination(to, openDestMapPicker, origin)
            }
        }
    }

    private fun showMissingBoatDimensionsPopup(destination: Searchable?) {
        // The positive button opens the dimensions screen through resultLauncher with the
        // destination, so its result comes back through didReceiveActivityResult.
        val act: FragmentActivity = activity ?: return

        GenericPopup.display(
            activity = act,
            title = getString(R.string.popup_missing_boat_dimensions_title),
            text = getString(R.string.popup_missing_boat_dimensions_text),
            buttonText1 = getString(R.string.popup_missing_boat_dimensions_positive_button),
            buttonText2 = getString(R.string.popup_missing_boat_dimensions_negative_button),
            buttonClick1 = {
                analytics.log(AnalyticsKey.DIMENSIONS_ADD)
                viewModel.openAddMissingDimensions(act, resultLauncher, destination)
            },
            buttonClick2 = {
                analytics.log(AnalyticsKey.DIMENSIONS_CANCEL)
            }
        )
    }

    private fun showNoInternetAutomatedRoutePopup() {
        // A single button offers manual route creation, and closing the popup any other way logs
        // the close event.
        val act: FragmentActivity = activity ?: return

        GenericPopup.display(
            activity = act,
            title = getString(R.string.popup_create_route_no_internet_title),
            text = getString(R.string.popup_create_route_no_internet_text),
            buttonText1 = getString(R.string.popup_create_route_no_internet_button),
            buttonText2 = null,
            buttonClick1 = {
                analytics.log(AnalyticsKey.INTERNET_POPUP_MANUAL)
                viewModel.startManualRouteCreation()
            },
            onDismiss = {
                analytics.log(AnalyticsKey.INTERNET_POPUP_CLOSE)
            }
        )
    }

    private fun resetBoatingTogether() {
        // Runs only when poiRoomHelper flags it. Each selected area is deselected, restyled and
        // redrawn, and the flag is cleared afterwards so the next dismissal skips the scan.
        if (poiRoomHelper.shouldResetBoatingTogetherStyle) {
            // areas of type 8 get their boating-together styling reset
            val polies = poiRoomHelper.getMapPolygonAreaList().filter {
                it.type == 8
            }

            for (poly in polies) {
                if (poly.isSelected) {
                    poly.isSelected = false
                    poly.restyle(app)

                    mapManagerSupplier.mapManager?.map?.invalidate()
                }
            }

            poiRoomHelper.shouldResetBoatingTogetherStyle = false
        }
    }

    /**
     * Updates map from shared preferences.
     */
    private fun updateMapFromPreferences() {
        // The preference key comes from a string resource. A missing value counts as false and
        // hides the lat/lon labels.
        val pref = keyValue.prefs()

        binding.containerMapviewButtonsTop.latlonContainer.root.visibility =
            if (!pref.getBoolean(getString(R.string.ui_toon_latlon), false)) {
                GONE
            } else {
                VISIBLE
            }
    }

    private fun onClickCurrentLocation() {
        // Uses the location manager's current location, not the fused provider used by
        // zoomInToUserPosition.
        if (locationManager.currentLocation == null) {
            noLocationUserWarning()
        } else {
            startFollowingLocation()
        }
    }

    private fun noLocationUserWarning() {
        // Request code 1 matches onRequestPermissionsResult, which restarts the location manager
        // once permission is granted. With permission already granted, the message depends on
        // whether location services are on.
        val act: FragmentActivity? = this.activity

        act?.runOnUiThread {
            // check permissions
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                // first grant permission to use location if not already granted
                requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1)
            } else {
                val msg: String = when {
                    // gps is not available
                    !locationManager.locationServicesAvailable() -> getString(R.string.waterkaart_unknown_location_gps_off)
                    // gps is available and permission is granted
                    else -> getString(R.string.waterkaart_unknown_location)
                }
                showMessage(msg)
            }
        }
    }

    private fun increaseAppLaunchCount() {
        // Increments the stored count each time a map view is created.
        keyValue.setAppLaunchCount(keyValue.getAppLaunchCount() + 1)
    }

    private fun requestBackgroundLocation() {
        // Only on Android 10 or later, only when the stored launch count is exactly 2, and only
        // when background location is not granted yet. The system request is launched only after a
        // positive answer in the dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && keyValue.getAppLaunchCount() == 2) {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                WATDialog(
                    context = requireActivity(),
                    title = getString(R.string.request_background_location_title),
                    message = getString(R.string.request_background_location_text),
                    positiveTitle = getString(R.string.request_background_location_yes),
                    negativeTitle = getString(R.string.request_background_location_no),
                    false
                ) { isPositive ->
                    if (isPositive) {
                        requestBackgroundLocationLauncher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    }
                }.show()
            }
        }
    }

    private fun startFollowingLocation() {
        // Without a context it returns before touching the view. It blocks one orientation update
        // before following is switched on.
        val ctx: Context? = context ?: return

        binding.containerMapviewButtonsTop.currentLocation.setImageDrawable(ContextCompat.getDrawable(ctx!!, R.drawable.map_location_button_follow))
        mapManagerSupplier.overlayManager?.setBlockOrientationUpdateOnce(true)
        mapManagerSupplier.overlayManager?.setFollowingLocation(true)
    }

    private fun showAsDestination(destination: Searchable?) {
        // A null destination does nothing. Otherwise it becomes the current item, the map pans to
        // it at zoom 17.99 with animation, and it is marked as the destination.
        if (destination != null) {
            mapViewController.setCurrentItem(destination)
            mapViewController.panToLatLon(destination.getLatitude(), destination.getLongitude(), 17.99, true)
            mapViewController.setDestination(destination)
        }
    }

    /**
     * isTablet may throw IllegalStateException, which is logged and treated as phone mode.
     */
    override fun isTabletMode(): Boolean = try {
        this.isTablet()
    } catch (e: IllegalStateException) {
        Logger.error(e)
        false
    }

    override fun view(): FragmentMapBinding? = try {
        binding
    } catch (e: IllegalStateException) {
        null
    }

    override fun getMapViewControllerInst(): MapViewController = mapViewController

    override val mapManager: OSMMapManager?
        get() = mapManagerSupplier.mapManager

    override fun navigateToRoutes() {
        // Opens search with true as its flag, the variant used for the routes view.
        viewModel.openSearch(activity, true)
    }

    override fun boatingMessagesChanged() {
        // Called by the boating message service this fragment listens to from loadPois, and it
        // reloads the messages in the view model.
        viewModel.loadBoatingMessages()
    }

    override fun startDownload() {
        // Hides the update container and opens the downloads screen without an area filter.
        mapInfoManager.changeUpdateContainerVisibility(visible = false, state = null)
        navigateToMapDownloads(areaCode = null)
    }

    override fun handleVersioning(includeUI: Boolean) {
        updateManager?.handleVersioning(includeUI)
    }

    private fun navigateToMapDownloads(areaCode: Int?) {
        // Shows the profile fragment on its partial downloads screen, filtered to the area code
        // when one is given.
        ProfileFragment.newInstance(ProfileFragmentScreenType.partialDownloads, areaCode)
            .show(parentFragmentManager, "partial_downloads_from_map")
    }

    override val isFollowingLocation: Boolean
        get() = mapManagerSupplier.overlayManager?.getIsFollowingLocation() ?: false

    override fun startCreateTrack(track: Track) {
        // Create and edit build the same state and differ only in isEditing.
        updateState(CreateTrackState(homeActivity, track, isEditing = false, locationManager, routeRoomHelper, mapRouteManager, bottomSheetManager))
    }

    override fun startEditTrack(track: Track) {
        // Builds the same state as startCreateTrack, with isEditing set to true.
        updateState(CreateTrackState(homeActivity, track, isEditing = true, locationManager, routeRoomHelper, mapRouteManager, bottomSheetManager))
    }

    /**
     * Adds a location to the tracker and returns the point count for the tracker.
     *
     * @param lat latitude
     * @param lon longitude
     *
     * @return point count
     */
    private fun addRouteLocation(lat: Double, lon: Double): Int {
        // Returns 0 without a context or tracker. Each point gets timestamp 0L and the map redraws
        // the route with origin RouteManualEditor. For example, a tracker with 3 points returns 4,
        // unless trySimplify reduced the points.
        val ctx: Context? = context ?: return 0
        val tracker: Tracker? = mapViewController.tracker

        tracker?.let {
            it.addLocation(lat, lon, 0L)

            if (it.shouldTrySimplify()) it.trySimplify(ctx!!)

            mapManagerSupplier.mapManager?.setRouteData(it, StartRouteOrigin.RouteManualEditor)

            return it.points().size
        }

        return 0
    }

	override fun startTrack(
		track: Track,
		reverse: Boolean,
		from: StartRouteOrigin,
	) {
		// Enters a RouteState for the track, direction and origin through the home activity.
		updateState(
			RouteState(
				homeActivity,
				locationManager,
				routeRoomHelper,
				track,
				reverse,
				from,
			),
		)
	}

	override fun startTracking(track: Track) {
		// Enters a TrackingState. Unlike RouteState, it also receives resources and the route
		// manager.
		updateState(
			TrackingState(
				homeActivity,
				locationManager,
				routeRoomHelper,
				track,
				resources,
				mapRouteManager,
			),
		)
	}

	override fun onMarkerOpened(searchableLite: SearchableLite) {
		// The interface entry point passes isTablet() for the expand argument of the private
		// overload.
		onMarkerOpened(searchableLite, isTablet())
	}

	override fun onPoiDetailDismiss() {
		// Clears the boating style, the current item, the highlighted marker and the stored detail
		// fragment, so the next POI opens a new detail fragment.
		resetBoatingTogether()

		// Keep the search bar state while a route is being created.
		if (viewModel.searchBarState.value?.type != SearchBarStateType.RouteCreation) {
			viewModel.resetSearchBarState()
		}
		mapViewController.setCurrentItem(null)
		mapManagerSupplier.overlayManager?.turnOffMarker(true)
		poiDetailFragment = null
	}

	override fun setShouldTrackCenter(trackCenter: Boolean) {
		// Does nothing when the supplier has no map manager.
		mapManagerSupplier.mapManager?.isTrackingCenter = trackCenter
	}

	override fun updateStateOfMapController(idleState: IdleState) {
		updateState(idleState)
	}

	override fun setTracker(tracker: Tracker?) {
		// The tracker set here is what addRouteLocation, onClickRemovePoint and containsPoint work
		// on.
		mapViewController.tracker = tracker
	}

	override fun showOnMap(searchable: Searchable) {
		mapViewController.showOnMap(searchable)
	}

	override fun showRouteInternal(
		tracker: Tracker,
		from: StartRouteOrigin,
		alternativeTrackerList: Map<Tracker, Double>?,
		showUI: Boolean,
		showRouteFragment: Boolean,
		hasPickedAlternativeRoute: ((Tracker, Double) -> Unit)?,
		showPopupOnRoute: Boolean,
		shouldCloseCurrentPoi: Boolean,
	) {
		// Posted on the root view so it runs after pending layout. The bounds are read into the
		// two-element arrays first, and the map zooms to that span only when bounds exist and
		// showUI is true, using paddings from the origin. The route data is set either way.
		binding.root.post {
			val lats = DoubleArray(2)
			val longs = DoubleArray(2)
			val hasBounds = tracker.getTrackBoundsLatLon(lats, longs)
			if (shouldCloseCurrentPoi) {
				// Close current poi
				mapViewController.setCurrentItem(null)
				mapManagerSupplier.overlayManager?.turnOffMarker(true)
			}
			// show route if exists
			mapManagerSupplier.mapManager?.setRouteData(tracker, from, alternativeTrackerList, showRouteFragment, hasPickedAlternativeRoute)
			if (hasBounds && showUI) {
				context?.let { context ->
					mapManagerSupplier.mapManager?.zoomToSpan(
						longs[0],
						longs[1],
						lats[0],
						lats[1],
						from.routePaddings(context.resources),
					)
				}
			}
		}
	}

	override fun clearRoute() {
		// Removes the route drawing from the map manager, when one exists.
		mapManagerSupplier.mapManager?.removeRoute()
	}

	override fun saveMapCenter() {
		// Stores the centre and zoom in the model only when a map manager exists.
		// getSavedMapCenter reads them back.
		mapManagerSupplier.mapManager?.let { mapManager ->
			model.saveMapCenter(mapManager.map.mapCenter, mapManager.map.zoomLevelDouble)
		}
	}

	override fun getSavedMapCenter() = model.getSavedMapCenter()

	override fun dismissCreateRoute() {
		onCreateRouteDismiss()
	}

	override fun dismissCreatedRoute() {
		// Temporary markers are removed every time. The sheet is hidden only when no route detail
		// is open.
		mapManager?.overlayManager?.removeAllTempMarkers()
		if (mapRouteManager.routeDetailFragment != null) {
			return
		}
		bottomSheetManager.hide()
	}

	override fun setShouldShowRouteFlag(shouldShow: Boolean) {
		// Sets whether the map manager shows the route flag.
		mapManager?.shouldShowFlag = shouldShow
	}

	/**
	 * Resets the current location button and stops following the location
	 */
	override fun stopFollowingLocation() {
		// The icon is reset only when the overlay was following. In that case a missing view makes
		// the return leave the whole method, so setFollowingLocation(false) is not reached.
		// Without a view and without following, following is still set to false.
		mapManager?.overlayManager?.let {
			if (it.getIsFollowingLocation()) {
				val view = view ?: return
				val drawable = ContextCompat.getDrawable(view.context, R.drawable.map_location_button)
				binding.containerMapviewButtonsTop.currentLocation.setImageDrawable(drawable)
			}
		}
		mapManager?.overlayManager?.setFollowingLocation(false)
	}

	override fun showDestination(
		isTemporary: Boolean,
		id: Long,
		name: String,
		city: String,
		lat: Float,
		lon: Float,
		type: Int,
	) {
		// Pans to the point at zoom 17.99 and stores the destination. The current item is then
		// read back from the model through getDestination.
		mapViewController.panToLatLon(lat.toDouble(), lon.toDouble(), 17.99, animated = true)
		mapViewController.setDestination(isTemporary, id, name, city, lat, lon, type)
		mapViewController.setCurrentItem(model.getDestination(poiRoomHelper))
	}

	override fun clearDestination() {
		// Posted on the root view. It removes the destination marker, clears the destination and
		// clears the current item.
		binding.root.post {
			mapManagerSupplier.overlayManager?.removeDestinationMarker()
			mapViewController.clearDestination()
			mapViewController.setCurrentItem(null)
		}
	}

	override fun showLocation(
		lat: Float,
		lon: Float,
	) {
		// Shorthand for zoom 17.99, animated.
		showLocation(lat, lon, 17.99)
	}

	override fun showLocation(
		lat: Float,
		lon: Float,
		zoom: Double,
	) {
		// Shorthand with animation switched on.
		showLocation(lat, lon, zoom, true)
	}

	override fun showLocation(
		lat: Float,
		lon: Float,
		zoom: Double,
		animated: Boolean,
	) {
		// All showLocation overloads end in this pan.
		mapViewController.panToLatLon(lat.toDouble(), lon.toDouble(), zoom, animated)
	}

	override fun onConfigurationChanged(newConfig: Configuration) {
		// Recomputes the status bar margin when the orientation can change.
		super.onConfigurationChanged(newConfig)
		styliseStatusbar()
	}

	/**
	 * The controls get a top margin equal to the status bar height in portrait and half of it in
	 * landscape. For example, a 48 px status bar gives 48 and 24. The view below the status bar is
	 * collapsed to zero height.
	 */
	override fun styliseStatusbar() {
		activity?.also { activity ->
			val orientation = activity.resources.configuration.orientation
			val statusbarHeight = getStatusBarHeight(activity)

			binding.belowStatusbar.layoutParams.height = 0

			binding.mapviewControlsContainer.layoutParams.let { params ->
				(params as RelativeLayout.LayoutParams).setMargins(
					0,
					if (orientation == Configuration.ORIENTATION_LANDSCAPE) statusbarHeight / 2 else statusbarHeight,
					0,
					0,
				)
			}
		}
	}

	/**
	 * Adds the current map centre as a route point and returns the new point count. The return
	 * inside also leaves the method. Without a map manager or centre point it returns 0.
	 */
	override fun onClickAddPoint(): Int {
		mapManagerSupplier.mapManager
			?.currentCenterPoint()
			?.also {
				return addRouteLocation(
					it.latitude,
					it.longitude,
				)
			}
		return 0
	}

	override fun onClickRemovePoint(): Int {
		// Removes the last point, redraws and returns the remaining count. Without a tracker it
		// returns 0.
		mapViewController.tracker?.also { tracker ->
			tracker.removeLastPoint()
			mapManagerSupplier.mapManager?.setRouteData(tracker, StartRouteOrigin.RouteManualEditor)
			return tracker.points().size
		}
		return 0
	}

	/**
	 * Returns the point count rather than a boolean, with 0 when there is no tracker.
	 */
	override fun containsPoint() = mapViewController.tracker?.points()?.size ?: 0

	override fun networkUpdated(hasNetwork: Boolean) {
		// Without network, only the no-connection notice shows. With network, the Wi-Fi warning
		// shows only when there is no Wi-Fi. For example, mobile data alone shows the warning and
		// hides the no-connection notice.
		activity?.runOnUiThread {
			if (!hasNetwork) {
				binding.mapMigrateContainer.migrateDownloadsWifiWarning.visibility = View.GONE
				binding.mapMigrateContainer.migrateDownloadsNoConnection.visibility = View.VISIBLE
			} else {
				binding.mapMigrateContainer.migrateDownloadsWifiWarning.visibility = if (networkManager.hasWifi()) View.GONE else View.VISIBLE
				binding.mapMigrateContainer.migrateDownloadsNoConnection.visibility = View.GONE
			}
		}
	}

	override fun hideUpdateDialog() {
		mapInfoManager.hideUpdateDialog()
	}

	override fun displayTempMarker(
		title: String,
		position: GeoPoint,
	) {
		binding.root.post {
			this.mapManager?.overlayManager?.addTempMarker(
				position.latitude,
				position.longitude,
				title,
			)
		}
	}

	override fun onUpdateListener(
		sogString: String,
		nextString: String,
		tripString: String,
		nextETAString: String,
		tripETAString: String,
		angle: Double,
	) {
		// Of all the values, only the angle is used here, to turn the DTG arrow.
		setAngle(angle)
	}

	// SharedPreferences.OnSharedPreferenceChangeListener
	override fun onSharedPreferenceChanged(
		sharedPreferences: SharedPreferences?,
		key: String?,
	) {
		// Ignores changes while detached, because updateMapFromPreferences reads string resources
		// and the binding.
		if (context == null) return
		updateMapFromPreferences()
	}

	/**
	 * Shows the no GPS dialog for the AIS device
	 */
	@Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
	fun onShowNoAisGpsPopup(showNoGpsPopUp: LocationManager.ShowNoAisGpsPopup) {
		// MAIN_ORDERED delivers the event on the main thread in posting order, and only while the
		// fragment is registered between onResume and onPause.
		showNoAISGPSDialog()
	}

	private fun showNoAISGPSDialog() {
		// Single OK button with a title and a description.
		GenericPopup.display(
			requireActivity(),
			getString(R.string.ais_device_no_gps_dialog_title),
			getString(R.string.ais_device_no_gps_dialog_description),
			getString(R.string.base_ok),
			null,
		)
	}

	/**
	 * Always reports a light status bar for the map screen.
	 */
	override fun isStatusBarLight() = true

	// BottomSheetManager.SlideListener
	override fun onSheetSlide(offset: Float) {
	}
}
