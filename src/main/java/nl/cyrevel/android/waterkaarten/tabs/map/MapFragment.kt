package nl.cyrevel.android.waterkaarten.tabs.map

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.os.Handler
import android.os.IBinder
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.preference.PreferenceManager
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentMapBinding
import nl.cyrevel.android.waterkaarten.api.retrofit.V4Api
import nl.cyrevel.android.waterkaarten.app.base.BaseFragment
import nl.cyrevel.android.waterkaarten.captainai.api.CaptainAISSource
import nl.cyrevel.android.waterkaarten.captainai.controller.PerceptionController
import nl.cyrevel.android.waterkaarten.captainai.controller.UserLocationService
import nl.cyrevel.android.waterkaarten.captainai.manager.AnnotationManagerOSM
import nl.cyrevel.android.waterkaarten.captainai.manager.LocationConsentManagerImpl
import nl.cyrevel.android.waterkaarten.captainai.manager.LocationProviderOSMMap
import nl.cyrevel.android.waterkaarten.captainai.manager.OptionsManagerImpl
import nl.cyrevel.android.waterkaarten.captainai.manager.PositionCalculatorImpl
import nl.cyrevel.android.waterkaarten.captainai.manager.RefreshIntervalProviderOSM
import nl.cyrevel.android.waterkaarten.captainai.manager.TimeProviderImpl
import nl.cyrevel.android.waterkaarten.captainai.manager.UserInfoProviderImpl
import nl.cyrevel.android.waterkaarten.manager.AisTransponderService
import nl.cyrevel.android.waterkaarten.manager.ApiTokenSupplier
import nl.cyrevel.android.waterkaarten.manager.BoatingMessageServiceListener
import nl.cyrevel.android.waterkaarten.manager.MapInfoManager
import nl.cyrevel.android.waterkaarten.manager.MapManagerSupplier
import nl.cyrevel.android.waterkaarten.manager.NetworkListener
import nl.cyrevel.android.waterkaarten.manager.route.RoutesManager
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsService
import nl.cyrevel.android.waterkaarten.modules.config.remote.RemoteAppConfig
import nl.cyrevel.android.waterkaarten.modules.osm.update.UpdateManager
import nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiDetailFragment
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.modules.route.room.RouteRoomHelper
import nl.cyrevel.android.waterkaarten.tabs.dtg.DTGController
import nl.cyrevel.android.waterkaarten.tabs.dtg.DTGHelper
import nl.cyrevel.android.waterkaarten.tabs.home.HomeViewModel
import nl.cyrevel.android.waterkaarten.tabs.map.createroute.CreateRouteViewModel
import nl.cyrevel.android.waterkaarten.tabs.map.state.MapController
import nl.cyrevel.android.waterkaarten.tabs.routes.fragment.RouteController
import nl.cyrevel.android.waterkaarten.utils.UnitsService
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Map tab screen. It acts as the listener for shared preference changes, network state, bottom
 * sheet slides and actions, and boating messages, so each of those callbacks lands on this one
 * instance.
 */
class MapFragment : BaseFragment(), MapController, DTGController, SharedPreferences.OnSharedPreferenceChangeListener,
    NetworkListener, BottomSheetManager.SlideListener, BottomSheetManager.ActionsListener, BoatingMessageServiceListener {

    private lateinit var dtgHelper: DTGHelper
    lateinit var mapInfoManager: MapInfoManager
    private lateinit var mapRouteManager: MapRouteManager
    private lateinit var mapViewController: MapViewController
    private lateinit var model: MapModel
    private var poiDetailFragment: PoiDetailFragment? = null
    lateinit var routeController: RouteController
    private lateinit var updateManager: UpdateManager
    private var updatePoiTimer: Handler? = null
    private var userLocationService: UserLocationService? = null
    /**
     * Written from the connection callbacks, which Android delivers on the main thread.
     */
    private var userLocationServiceBound = false

    private val homeViewModel: HomeViewModel by activityViewModels()
    private val createRouteViewModel: CreateRouteViewModel by viewModel()

    private val noordHollandSessionManager by inject<NoordHollandSessionManager>()
    private val boatingSessionManager by inject<BoatingSessionManager>()
    private val v4Api by inject<V4Api>()
    private val remoteConfig by inject<RemoteAppConfig>()
    private val keyValue by inject<KeyValue>()
    private val depthDatabaseManager by inject<DepthDatabaseManager>()
    private val unitsService by inject<UnitsService>()
    private val poiRoomHelper by inject<PoiRoomHelper>()
    private val routesManager by inject<RoutesManager>()
    private val roomHelperRoutes by inject<RouteRoomHelper>()
    private val networkManager by inject<NetworkManager>()
    private val routeService by inject<RouteService>()
    private val bottomSheetInteractor by inject<BottomSheetInteractor>()
    private val mapControllerInteractor by inject<MapControllerInteractor>()
    private val routeSyncService by inject<RouteSyncService>()
    private val routeDetailInteractor by inject<RouteDetailInteractor>()
    private val boatingMessageService by inject<BoatingMessageService>()
    private val locationManager by inject<LocationManager>()
    private val routeRoomHelper by inject<RouteRoomHelper>()
    private val partialDownloadsManager by inject<PartialDownloadsManager>()
    private val realtimeWaterDepthsManager by inject<RealtimeWaterDepthsManager>()
    private val versionsManager by inject<VersionsManager>()
    private val mapManagerSupplier by inject<MapManagerSupplier>()
    private val remoteAppConfig by inject<RemoteAppConfig>()
    private val trackManager by inject<TrackManager>()
    private val config by inject<Config>()
    private val mapVisibilityManager by inject<MapVisibilityManager>()
    private val subscriptionService by inject<SubscriptionService>()
    private val trackFileShareManager by inject<TrackFileShareManager>()
    val analytics by inject<AnalyticsService>()
    private val poiUpdater by inject<PoiUpdater>()
    private val apiTokenSupplier by inject<ApiTokenSupplier>()
    private val aisTransponderService by inject<AisTransponderService>()
    private val mapRouteManagerSupplier by inject<MapRouteManagerSupplier>()

    /**
     * Launchers must be registered before the fragment is created, which is why this is a property
     * initializer. The result reaches the view model only when it comes back, and by then the
     * fragment is attached.
     */
    private var resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        viewModel.didReceiveActivityResult(result)
    }

    /**
     * Registered at construction for the same reason. The grant result is not acted on here.
     */
    private val requestBackgroundLocationLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { _: Boolean ->
    }

    /**
     * The factory runs on first access to viewModel, not at construction. requireContext() and
     * resources therefore need the fragment attached by then, or the first access throws
     * IllegalStateException. Every getDefaultSharedPreferences call returns the same default
     * preferences file.
     */
    val viewModel: MapViewModel by viewModels {
        MapViewModelFactory(
            PerceptionController(
                aisSource = CaptainAISSource(requireContext(), mapManagerSupplier),
                locationProvider = LocationProviderOSMMap(mapManagerSupplier),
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
                analytics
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

    private val messages by inject<FirebaseMessagingService>()

    lateinit var bottomSheetManager: BottomSheetManager

    /**
     * Loaded on first use from the current context, so the first access must happen while the
     * fragment is attached.
     */
    private val pulseAnimation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.pulse)
    }

    /**
     * Lazy so that requireContext() is only called after attach. Calling it earlier would throw.
     */
    private val prefs by lazy {
        PreferenceManager.getDefaultSharedPreferences(requireContext())
    }

    /**
     * Only tracks whether the bind succeeded, and the binder itself is not kept.
     * onServiceDisconnected fires only when the service's process dies, not after unbindService.
     * Whoever unbinds must clear the flag too.
     */
    private val userLocationServiceConnection by lazy {
        object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                userLocationServiceBound = true
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                userLocationServiceBound = false
            }
        }
    }

    /**
     * Nullable because a retained fragment outlives its view. It holds the current view only while
     * one exists.
     */
    private var binding: FragmentMapBinding? = null

    /**
     * The instance survives configuration changes, so injected managers, launchers and lateinit
     * fields keep their state while the view is rebuilt.
     */
    init {
        retainInstance = true
    }

}
