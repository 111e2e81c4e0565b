package nl.cyrevel.android.waterkaarten.tabs.map

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentMapBinding
import nl.cyrevel.android.waterkaarten.api.retrofit.V4Api
import nl.cyrevel.android.waterkaarten.app.base.BaseFragment
import nl.cyrevel.android.waterkaarten.app.messages.Messages
import nl.cyrevel.android.waterkaarten.captainai.controller.UserLocationService
import nl.cyrevel.android.waterkaarten.captainai.manager.RealtimeWaterDepthsManager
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
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsService
import nl.cyrevel.android.waterkaarten.modules.config.Config
import nl.cyrevel.android.waterkaarten.modules.config.remote.RemoteAppConfig
import nl.cyrevel.android.waterkaarten.modules.osm.update.VersionsManager
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.modules.poi.update.PoiUpdater
import nl.cyrevel.android.waterkaarten.modules.route.RouteDetailInteractor
import nl.cyrevel.android.waterkaarten.modules.route.room.RouteRoomHelper
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue
import nl.cyrevel.android.waterkaarten.modules.subscription.SubscriptionService
import nl.cyrevel.android.waterkaarten.tabs.dtg.DTGController
import nl.cyrevel.android.waterkaarten.tabs.home.HomeActivity
import nl.cyrevel.android.waterkaarten.tabs.map.state.MapController
import nl.cyrevel.android.waterkaarten.tabs.routes.fragment.RouteController
import nl.cyrevel.android.waterkaarten.tabs.routes.fragment.RouteSyncService
import nl.cyrevel.android.waterkaarten.utils.UnitsService
import nl.cyrevel.android.waterkaarten.utils.route.TrackManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MapFragment : BaseFragment(), MapController, DTGController,
    SharedPreferences.OnSharedPreferenceChangeListener,
    NetworkListener,
    BottomSheetManager.SlideListener,
    BottomSheetManager.ActionsListener,
    BoatingMessageServiceListener {

    private lateinit var binding: FragmentMapBinding

    internal lateinit var bottomSheetManager: BottomSheetManager
    internal lateinit var mapInfoManager: MapInfoManager
    lateinit var routeController: RouteController

    /**
     * Null until assigned, and reset to null when the service connection is lost.
     */
    internal var userLocationService: UserLocationService? = null
    internal var userLocationServiceBound = false

    /**
     * Koin's inject() is lazy: each dependency is resolved on first access, not when the fragment
     * is constructed.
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
     * Activity-result launchers must be registered before the fragment reaches CREATED, so this
     * runs in the property initializer and not in a lifecycle callback. The callback is empty, so
     * any returned result is ignored.
     */
    var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * Resolved by Koin and scoped to this fragment, so it survives configuration changes while the
     * fragment is retained.
     */
    val viewModel: MapViewModel by viewModel()
    private val messages: Messages by inject()
    /**
     * Lazy because requireContext() throws until the fragment is attached. The animation is loaded
     * once, on first use, and the same instance is reused.
     */
    private val pulseAnimation: Animation by lazy { AnimationUtils.loadAnimation(requireContext(), R.anim.pulse) }
    private val prefs: SharedPreferences by inject()

    // Tracks whether the user location service is currently bound
    internal val userLocationServiceConnection: ServiceConnection by lazy {
        object : ServiceConnection {
            /**
             * Only the bound flag is set here; userLocationService keeps whatever value it had.
             */
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                userLocationServiceBound = true
            }

            /**
             * Android calls this only when the connection is lost unexpectedly (for example, the
             * hosting process dies), not after unbindService. Both fields are cleared here so that
             * case leaves no stale service reference.
             */
            override fun onServiceDisconnected(name: ComponentName?) {
                userLocationService = null
                userLocationServiceBound = false
            }
        }
    }

    /**
     * Throws if the fragment is detached (activity is null) or hosted by a different activity
     * type. Use homeActivityOrNull where either can happen.
     */
    val homeActivity: HomeActivity get() = activity as HomeActivity
    /**
     * Yields null both when detached and when the host is not a HomeActivity.
     */
    private val homeActivityOrNull get() = activity as? HomeActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the FragmentManager adds the returned view to the
        // container itself. Reading binding before this point throws
        // UninitializedPropertyAccessException.
        binding = FragmentMapBinding.inflate(inflater, container, false)
        return binding.root
    }

}
