/*
 * Builds the app's Koin dependency graph. A single module declares shared singletons for storage,
 * networking, location, maps, POIs, routes, accounts, subscriptions and AIS. Two helper functions
 * assemble the route planner Retrofit API and the main Api. Each single block runs the first time
 * something asks for its type, and every later request reuses that instance, so all managers share
 * one KeyValue, one LocationManager and one RouteRoomHelper. Lookups go by type through get() when
 * a block runs, so a block may depend on a type declared further down; only a cycle between blocks
 * would fail, at resolution time.
 */
package nl.cyrevel.android.waterkaarten.manager

import android.content.Context

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

import io.reactivex.Single

import nl.cyrevel.android.waterkaarten.api.Api
import nl.cyrevel.android.waterkaarten.api.ApiImpl
import nl.cyrevel.android.waterkaarten.api.retrofit.OldPoiApi
import nl.cyrevel.android.waterkaarten.api.retrofit.PoiApi
import nl.cyrevel.android.waterkaarten.api.retrofit.RoutePlannerApi
import nl.cyrevel.android.waterkaarten.api.retrofit.RoutesApi
import nl.cyrevel.android.waterkaarten.api.retrofit.V3Api
import nl.cyrevel.android.waterkaarten.api.retrofit.V4Api
import nl.cyrevel.android.waterkaarten.api.retrofit.modules.getHttpClient
import nl.cyrevel.android.waterkaarten.api.retrofit.modules.getRetrofit
import nl.cyrevel.android.waterkaarten.api.retrofit.modules.getRoutePlannerApi
import nl.cyrevel.android.waterkaarten.app.messages.Messages
import nl.cyrevel.android.waterkaarten.app.messages.MessagesImpl
import nl.cyrevel.android.waterkaarten.captainai.manager.RealtimeWaterDepthsManager
import nl.cyrevel.android.waterkaarten.captainai.manager.RealtimeWaterDepthsManagerImpl
import nl.cyrevel.android.waterkaarten.config.remote.RemoteConfigImpl
import nl.cyrevel.android.waterkaarten.manager.rating.RatingManager
import nl.cyrevel.android.waterkaarten.manager.route.RoutePoiHelperService
import nl.cyrevel.android.waterkaarten.manager.route.RoutesManager
import nl.cyrevel.android.waterkaarten.manager.trackfiles.KmlRoutesManager
import nl.cyrevel.android.waterkaarten.manager.trackfiles.TrackFileShareManager
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsService
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsServiceImpl
import nl.cyrevel.android.waterkaarten.modules.config.Config
import nl.cyrevel.android.waterkaarten.modules.config.remote.RemoteAppConfig
import nl.cyrevel.android.waterkaarten.modules.migrations.MigrationManager
import nl.cyrevel.android.waterkaarten.modules.osm.update.VersionsManager
import nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiPhotoManager
import nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiPhotoManagerImpl
import nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiReviewManager
import nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiReviewManagerImpl
import nl.cyrevel.android.waterkaarten.modules.poi.detail.helper.IntentsHelper
import nl.cyrevel.android.waterkaarten.modules.poi.detail.helper.IntentsHelperImpl
import nl.cyrevel.android.waterkaarten.modules.poi.detail.photos.api.PhotosApi
import nl.cyrevel.android.waterkaarten.modules.poi.detail.photos.api.PhotosApiImpl
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.modules.poi.update.PoiUpdater
import nl.cyrevel.android.waterkaarten.modules.route.RouteDetailInteractor
import nl.cyrevel.android.waterkaarten.modules.route.RouteDetailInteractorImpl
import nl.cyrevel.android.waterkaarten.modules.route.room.RouteRoomHelper
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValueImpl
import nl.cyrevel.android.waterkaarten.modules.subscription.SubscriptionService
import nl.cyrevel.android.waterkaarten.modules.subscription.SubscriptionServiceImpl
import nl.cyrevel.android.waterkaarten.modules.subscription.device.DeviceInfo
import nl.cyrevel.android.waterkaarten.modules.subscription.device.DeviceInfoImpl
import nl.cyrevel.android.waterkaarten.modules.subscription.google.GooglePlayPurchaseManagerImpl
import nl.cyrevel.android.waterkaarten.modules.subscription.purchase.PurchaseManager
import nl.cyrevel.android.waterkaarten.modules.subscription.scheduling.Schedulers
import nl.cyrevel.android.waterkaarten.modules.subscription.scheduling.SchedulersImpl
import nl.cyrevel.android.waterkaarten.tabs.auth.AccountsModel
import nl.cyrevel.android.waterkaarten.tabs.auth.AccountsModelImpl
import nl.cyrevel.android.waterkaarten.tabs.map.BottomSheetInteractor
import nl.cyrevel.android.waterkaarten.tabs.map.BottomSheetInteractorImpl
import nl.cyrevel.android.waterkaarten.tabs.map.MapControllerInteractor
import nl.cyrevel.android.waterkaarten.tabs.map.MapControllerInteractorImpl
import nl.cyrevel.android.waterkaarten.tabs.map.MapRouteManagerSupplier
import nl.cyrevel.android.waterkaarten.tabs.map.MapRouteManagerSupplierImpl
import nl.cyrevel.android.waterkaarten.tabs.routes.fragment.RouteSyncService
import nl.cyrevel.android.waterkaarten.tabs.routes.fragment.RouteSyncServiceImpl
import nl.cyrevel.android.waterkaarten.utils.LocalizationService
import nl.cyrevel.android.waterkaarten.utils.LocalizationServiceImpl
import nl.cyrevel.android.waterkaarten.utils.UnitsService
import nl.cyrevel.android.waterkaarten.utils.UnitsServiceImpl
import nl.cyrevel.android.waterkaarten.utils.navigation.Navigator
import nl.cyrevel.android.waterkaarten.utils.navigation.NavigatorImpl
import nl.cyrevel.android.waterkaarten.utils.route.TrackManager

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * A definition bound with an explicit type, such as single<KeyValue>, is registered under that
 * interface, so callers must ask for the interface and not the Impl class. Plain single { } blocks
 * register the concrete class they return.
 */
val managersKoinModule = module {
    single<Schedulers> { SchedulersImpl() }

    // androidContext() and get<Context>() both resolve the context handed to Koin at startup, and
    // androidContext() throws if none was supplied.
    single { LocationManager(androidContext()) }
    single<KeyValue> { KeyValueImpl(androidContext()) }
    // ApiTokenSupplierImpl takes its single get() from the constructor parameter type. The same
    // supplier instance is later shared by Api, AuthManager and SubscriptionService.
    single<ApiTokenSupplier> { ApiTokenSupplierImpl(get()) }
    single { RouteRoomHelper(androidContext()) }
    single { NetworkManager(androidContext()) }
    single { ServicesManager(androidContext()) }

    single<MapManagerSupplier> {
        MapManagerSupplierImpl()
    }
    single<UnitsService> {
        UnitsServiceImpl(get<Context>())
    }
    single<LocalizationService> {
        LocalizationServiceImpl(get(), get<Context>())
    }
    single {
        RatingManager(get<Context>())
    }
    single {
        MapVisibilityManager(get(), get<MapManagerSupplier>())
    }

    // Named arguments keep this block independent of parameter order. Each get() takes the type of
    // the parameter it fills.
    single<BoatingMessageService> {
        BoatingMessageServiceImpl(
            poiApi = get(),
            localizationService = get(),
            context = get(),
            networkManager = get(),
        )
    }

    // Creating PoiRoomHelper also creates MapVisibilityManager and BoatingMessageService if they
    // do not exist yet. Through those it also creates MapManagerSupplier and LocalizationService,
    // so the first POI database access can build a sizeable part of the graph.
    single {
        PoiRoomHelper(
            get<Context>(),
            get<MapVisibilityManager>(),
            get<LocalizationService>(),
            get<BoatingMessageService>(),
        )
    }
    single<Messages> {
        MessagesImpl()
    }
    single<DeviceInfo> {
        DeviceInfoImpl(get())
    }
    single<Navigator> {
        NavigatorImpl()
    }
    // RemoteAppConfig asks for Config, which is declared just below. This works because the lookup
    // happens when this block runs, not when the module is built.
    single<RemoteAppConfig> {
        RemoteConfigImpl(androidContext(), get<Config>())
    }
    single {
        Config(androidContext(), get())
    }
    // Api is built through getApi rather than inline. The KeyValue passed in is not given to
    // ApiImpl itself; it is only read by the token lambda inside getApi.
    single<Api> {
        getApi(
            androidContext(),
            get<Config>(),
            get<ServicesManager>(),
            get<KeyValue>(),
            get<RouteRoomHelper>(),
            get<RemoteAppConfig>(),
            get<V3Api>(),
            get<LocalizationService>(),
            get<ApiTokenSupplier>(),
        )
    }
    single {
        TrackManager(
            androidContext(),
            get<RouteRoomHelper>(),
            get<LocationManager>(),
        )
    }
    // RoutesManager needs KmlRoutesManager, whose later block needs Api and TrackManager. Neither
    // of those, as declared here, requests RoutesManager, so the chain resolves without a cycle.
    single {
        RoutesManager(androidContext(), get<Api>(), get<RoutesApi>(), get<TrackManager>(), get<NetworkManager>(), get<RouteRoomHelper>(), get<KeyValue>(), get<KmlRoutesManager>())
    }
    // The first AuthManager request also builds RoutesManager and everything it needs, including
    // Api and TrackManager.
    single<AuthManager> {
        AuthManagerImpl(get<V3Api>(), get<V4Api>(), get<KeyValue>(), get<Messages>(), get<RoutesManager>(), get<ApiTokenSupplier>(), get<LocalizationService>())
    }
    single<SubscriptionService> {
        SubscriptionServiceImpl(get<KeyValue>(), get<V4Api>(), get<V3Api>(), get<DeviceInfo>(), get<Context>(), get<ApiTokenSupplier>(), get<LocalizationService>())
    }
    single<AccountsModel> {
        AccountsModelImpl(get<Api>(), get<V4Api>(), get<KeyValue>(), get<LocalizationService>())
    }
    // PoiReviewManager requests AnalyticsService, which is declared on the next definition; order
    // within the module does not matter for this.
    single<PoiReviewManager> {
        PoiReviewManagerImpl(get<OldPoiApi>(), get<PoiApi>(), get<AnalyticsService>(), get<KeyValue>())
    }
    single<AnalyticsService> {
        AnalyticsServiceImpl(get<Context>())
    }

    // The middle argument is a fixed base URL literal rather than a value from Config, so changing
    // the photo host means editing it here.
    single<PhotosApi> {
        PhotosApiImpl(
            get(),
            "https://poi.example",
            get()
        )
    }
    single<PoiPhotoManager> {
        PoiPhotoManagerImpl(get(), get(), get())
    }
    single<IntentsHelper> {
        IntentsHelperImpl(get<Context>(), get(), get())
    }
    single<CutoutHighlightManager> {
        CutoutHighlightManagerImpl(get<Context>())
    }
    // The trailing untyped get() is resolved from the fourth constructor parameter's type; Koin
    // throws on first request if that type has no definition.
    single {
        RoutePoiHelperService(get<LocalizationService>(), get<LocationManager>(), get<KeyValue>(), get())
    }

    single<PoiSearchService> {
        PoiSearchServiceImpl(
            get<Context>(),
            get<PoiRoomHelper>(),
            get<LocationManager>(),
        )
    }
    // Delegates to routePlannerApiDef, whose two parameters are filled by get() as Config and
    // KeyValue.
    single<RoutePlannerApi> {
        routePlannerApiDef(get(), get())
    }
    single<RouteService> {
        RouteServiceImpl(
            get(),
            get<Context>(),
            get<LocationManager>(),
            get<RouteRoomHelper>(),
            get(),
        )
    }
    single<BottomSheetInteractor> {
        BottomSheetInteractorImpl()
    }
    single<MapControllerInteractor> {
        MapControllerInteractorImpl()
    }
    // RouteSyncService receives the same RoutesManager, RouteRoomHelper and TrackManager instances
    // that RoutesManager uses, so syncing and local route edits act on one database helper.
    single<RouteSyncService> { RouteSyncServiceImpl(get<RoutesManager>(), get<Api>(), get<RoutesApi>(), get<RouteRoomHelper>(), get<TrackManager>(), get<Context>(), get<AnalyticsService>()) }
    single<RouteDetailInteractor> { RouteDetailInteractorImpl() }
    single { VersionsManager(get<Context>(), get<Config>(), get<LocalizationService>()) }
    // The trailing comma after the last get() is allowed in Kotlin argument lists and adds no
    // argument; PartialDownloadsManager gets exactly three.
    single { PartialDownloadsManager(get<Context>(), get<VersionsManager>(), get(), ) }
    single { PoiUpdater(get<Context>(), get(), get(), get<PoiRoomHelper>(), get<MapManagerSupplier>()) }
    // Three of the six arguments are untyped get() calls whose types come from the constructor. A
    // definition lacking for any of them only surfaces when this manager is first requested.
    single<RealtimeWaterDepthsManager> { RealtimeWaterDepthsManagerImpl(get<PoiRoomHelper>(), get<Context>(), get<Api>(), get(), get(), get()) }
    single { MigrationManager(get<Context>(), get<KeyValue>()) }
    single { KmlRoutesManager(get<Api>(), get<TrackManager>()) }
    single { TrackFileShareManager(get<Context>(), get<KmlRoutesManager>(), get<RoutesManager>(), get<TrackManager>(), get<RouteRoomHelper>(), get<LocationManager>()) }
    // Koin keys this definition by the PurchaseManager class, and the type arguments are erased at
    // runtime. A second PurchaseManager definition with other type arguments would therefore not
    // be told apart from this one.
    single<PurchaseManager<ProductDetails, Purchase, Single<List<ProductDetails>>>> { GooglePlayPurchaseManagerImpl(get(), get(), get(), get(), get()) }
    single { BoatManager(get(), get<AccountsModel>(), get(), get(), get(), get()) }
    single { BoatingSessionManager(get<LocationManager>(), get<Api>(), get<Context>()) }
    // NoordHollandSessionManager and BoatingSessionManager receive the same LocationManager and
    // Api instances, so both session managers see one location source.
    single { NoordHollandSessionManager(get<LocationManager>(), get<Api>(), get<Context>(),get<AnalyticsService>(), get<RemoteAppConfig>()) }
    
    // AIS-related services
    single<AisCacheService> { AisCacheServiceImpl(get<Context>()) }
    // AisTransponderService receives the AisCacheService singleton declared just above, so both
    // share one cache instance.
    single<AisTransponderService> { AisTransponderServiceImpl(get<KeyValue>(), get<AisCacheService>(), get<UnitsService>(), get<AnalyticsService>(), get<Context>()) }
    
    single<MapRouteManagerSupplier> { MapRouteManagerSupplierImpl() }
    
    // The second argument is an untyped get() resolved from DepthDatabaseManager's constructor;
    // KeyValue is the same shared instance as everywhere else.
    single { DepthDatabaseManager(androidContext(), get(), get<KeyValue>()) }
}

/**
 * Builds a Retrofit instance for the route planner base URL from Config, using the HTTP client
 * derived from KeyValue, then turns it into the RoutePlannerApi. Each call creates a new Retrofit
 * and client, so only the single definition above keeps this to one instance.
 */
fun routePlannerApiDef(config: Config, keyValue: KeyValue): RoutePlannerApi {
    val retrofit =
        getRetrofit(config.urls.routePlannerUrl, getHttpClient(keyValue))
    return getRoutePlannerApi(retrofit)
}

/**
 * Wraps ApiImpl construction. tokenProvider is a lambda, so the "token" preference is read each
 * time ApiImpl calls it, and a stored or removed token takes effect without rebuilding the Api
 * singleton. With no stored token the lambda yields null.
 */
fun getApi(
    context: Context,
    config: Config,
    servicesManager: ServicesManager,
    keyValue: KeyValue,
    routeRoomHelper: RouteRoomHelper,
    remoteAppConfig: RemoteAppConfig,
    v3Api: V3Api,
    localizationService: LocalizationService,
    apiTokenSupplier: ApiTokenSupplier,
): Api = ApiImpl(
    context = context,
    config = config,
    servicesManager = servicesManager,
    routeRoomHelper = routeRoomHelper,
    remoteAppConfig = remoteAppConfig,
    v3Api = v3Api,
    localizationService = localizationService,
    tokenProvider = { keyValue.prefs().getString("token", null) },
    apiTokenSupplier = apiTokenSupplier,
)
