/*
 * Registers Koin factory definitions that build the app's screen view models, and fills each
 * constructor argument from the dependency graph with a typed get call. A factory runs its lambda
 * on every request, so each request yields a new view model instance. How long the injected
 * managers, APIs and services live is set where those types are declared, not here. The JvmName
 * annotation fixes the generated JVM class name to ViewModelModuleKt, so Java callers reach the
 * module through that class's getViewModelsModule getter.
 */
@file:JvmName("ViewModelModuleKt")

package nl.cyrevel.android.waterkaarten.viewmodel

import android.content.Context
import nl.cyrevel.android.waterkaarten.api.retrofit.OldPoiApi
import nl.cyrevel.android.waterkaarten.api.retrofit.PoiApi
import nl.cyrevel.android.waterkaarten.api.retrofit.V3Api
import nl.cyrevel.android.waterkaarten.api.retrofit.V4Api
import nl.cyrevel.android.waterkaarten.app.messages.Messages
import nl.cyrevel.android.waterkaarten.manager.AisTransponderService
import nl.cyrevel.android.waterkaarten.manager.ApiTokenSupplier
import nl.cyrevel.android.waterkaarten.manager.AuthManager
import nl.cyrevel.android.waterkaarten.manager.BoatManager
import nl.cyrevel.android.waterkaarten.manager.LocationManager
import nl.cyrevel.android.waterkaarten.manager.MapManagerSupplier
import nl.cyrevel.android.waterkaarten.manager.MapVisibilityManager
import nl.cyrevel.android.waterkaarten.manager.NetworkManager
import nl.cyrevel.android.waterkaarten.manager.NoordHollandSessionManager
import nl.cyrevel.android.waterkaarten.manager.PoiSearchService
import nl.cyrevel.android.waterkaarten.manager.RouteService
import nl.cyrevel.android.waterkaarten.manager.rating.RatingManager
import nl.cyrevel.android.waterkaarten.manager.route.RoutePoiHelperService
import nl.cyrevel.android.waterkaarten.manager.route.RoutesManager
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsService
import nl.cyrevel.android.waterkaarten.modules.config.remote.RemoteAppConfig
import nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiDetailViewModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiPhotoManager
import nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiReviewManager
import nl.cyrevel.android.waterkaarten.modules.poi.detail.helper.IntentsHelper
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.modules.poi.update.PoiUpdater
import nl.cyrevel.android.waterkaarten.modules.route.RouteDetailViewModel
import nl.cyrevel.android.waterkaarten.modules.route.room.RouteRoomHelper
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue
import nl.cyrevel.android.waterkaarten.modules.subscription.SubscriptionService
import nl.cyrevel.android.waterkaarten.modules.subscription.device.DevicesFragmentViewModel
import nl.cyrevel.android.waterkaarten.tabs.auth.AccountsModel
import nl.cyrevel.android.waterkaarten.tabs.auth.StartTrialActivityViewModel
import nl.cyrevel.android.waterkaarten.tabs.map.BottomSheetInteractor
import nl.cyrevel.android.waterkaarten.tabs.map.MapControllerInteractor
import nl.cyrevel.android.waterkaarten.tabs.map.createroute.CreateRouteViewModel
import nl.cyrevel.android.waterkaarten.tabs.map.search.PlanFragmentViewModel
import nl.cyrevel.android.waterkaarten.tabs.map.suggestedit.SuggestAnEditViewModel
import nl.cyrevel.android.waterkaarten.tabs.profile.ConfirmPasswordDialogViewModel
import nl.cyrevel.android.waterkaarten.tabs.profile.MyBoatViewModel
import nl.cyrevel.android.waterkaarten.tabs.profile.ProfileContainerViewModel
import nl.cyrevel.android.waterkaarten.tabs.profile.ProfileMainViewModel
import nl.cyrevel.android.waterkaarten.tabs.profile.SubscriptionViewModel
import nl.cyrevel.android.waterkaarten.tabs.profile.ais.AisDevicesViewModel
import nl.cyrevel.android.waterkaarten.tabs.profile.delete.DeleteProfileViewModel
import nl.cyrevel.android.waterkaarten.tabs.profile.delete.ProfileDeletedViewModel
import nl.cyrevel.android.waterkaarten.tabs.profile.newsletter.RequestNewsletterViewModel
import nl.cyrevel.android.waterkaarten.tabs.routes.fragment.RouteSyncService
import nl.cyrevel.android.waterkaarten.utils.LocalizationService
import nl.cyrevel.android.waterkaarten.utils.UnitsService
import nl.cyrevel.android.waterkaarten.utils.activities.WebViewViewModel
import org.koin.dsl.module

/**
 * These definitions take effect only once the module is loaded into a Koin application. Every type
 * requested through get must be declared in some loaded module. If one is missing, Koin fails at
 * runtime when that view model is requested, not at startup or compile time.
 */
val viewModelsModule = module {

    // A factory is used instead of a single so that each screen gets a fresh view model and no
    // state carries over from a previous one.
    factory { DeleteProfileViewModel(get<AuthManager>()) }
    // This view model, the next one, RequestNewsletterViewModel and DevicesFragmentViewModel all
    // take an API client, ApiTokenSupplier and LocalizationService. Whether they share those
    // instances depends on how those types are declared.
    factory {
        ProfileDeletedViewModel(
            get<V4Api>(),
            get<AuthManager>(),
            get<SubscriptionService>(),
            get<ApiTokenSupplier>(),
            get<LocalizationService>()
        )
    }
    factory {
        ConfirmPasswordDialogViewModel(
            get<V4Api>(),
            get<AccountsModel>(),
            get<ApiTokenSupplier>(),
            get<LocalizationService>()
        )
    }

    factory {
        StartTrialActivityViewModel(
            get<AuthManager>(),
            get<SubscriptionService>()
        )
    }
    // Arguments are positional, so their order must follow the PoiDetailViewModel constructor. The
    // explicit type parameters turn a reordered constructor into a compile error, unless the
    // swapped parameters have the same type.
    factory {
        PoiDetailViewModel(
            get<AnalyticsService>(),
            get<PoiReviewManager>(),
            get<PoiPhotoManager>(),
            get<IntentsHelper>(),
            get<NetworkManager>(),
            get<SubscriptionService>(),
            get<KeyValue>()
        )
    }
    factory {
        RequestNewsletterViewModel(
            get<V4Api>(),
            get<RemoteAppConfig>(),
            get<ApiTokenSupplier>(),
            get<LocalizationService>()
        )
    }

    // Context is resolved from the graph like any other dependency, so a Context definition has to
    // be available in a loaded module.
    factory {
        RouteDetailViewModel(
            get<Context>(),
            get<PoiRoomHelper>(),
            get<MapVisibilityManager>(),
            get<LocationManager>(),
            get<RoutePoiHelperService>()
        )
    }

    // This factory shares BoatManager, NetworkManager, Messages, NoordHollandSessionManager and
    // MapManagerSupplier with MyBoatViewModel below. The two see the same instances only if those
    // types are declared as singles.
    factory {
        ProfileMainViewModel(
            get<RemoteAppConfig>(),
            get<AccountsModel>(),
            get<RatingManager>(),
            get<NetworkManager>(),
            get<KeyValue>(),
            get<BoatManager>(),
            get<Messages>(),
            get<NoordHollandSessionManager>(),
            get<AisTransponderService>(),
            get<MapManagerSupplier>()
        )
    }

    factory {
        PlanFragmentViewModel(
            get<KeyValue>(),
            get<RoutesManager>(),
            get<UnitsService>(),
            get<PoiSearchService>(),
            get<PoiRoomHelper>(),
            get<LocationManager>()
        )
    }

    // This is the longest argument list in the module, with fourteen dependencies. It uses
    // OldPoiApi, while SuggestAnEditViewModel uses PoiApi. The two are separate types, and each
    // needs its own definition.
    factory {
        CreateRouteViewModel(
            get<OldPoiApi>(),
            get<PoiRoomHelper>(),
            get<LocationManager>(),
            get<RouteService>(),
            get<UnitsService>(),
            get<BottomSheetInteractor>(),
            get<MapControllerInteractor>(),
            get<RouteRoomHelper>(),
            get<RouteSyncService>(),
            get<LocalizationService>(),
            get<MapVisibilityManager>(),
            get<AnalyticsService>(),
            get<KeyValue>(),
            get<IntentsHelper>()
        )
    }

    // View models with no constructor dependencies still go through a factory, so they can be
    // injected the same way as the rest and still get a new instance per request.
    factory { WebViewViewModel() }
    factory { ProfileContainerViewModel() }
    factory { SubscriptionViewModel(get<SubscriptionService>()) }
    factory { AisDevicesViewModel(get<AisTransponderService>()) }
    factory {
        MyBoatViewModel(
            get<BoatManager>(),
            get<NetworkManager>(),
            get<Messages>(),
            get<NoordHollandSessionManager>(),
            get<MapManagerSupplier>()
        )
    }
    // This is the only definition here that requests V3Api. The other API-backed view models in
    // this module take V4Api, OldPoiApi or PoiApi.
    factory {
        DevicesFragmentViewModel(
            get<V3Api>(),
            get<ApiTokenSupplier>(),
            get<LocalizationService>()
        )
    }
    // If PoiUpdater or KeyValue has no loaded definition, this factory throws when the view model
    // is requested, not when the module is loaded.
    factory {
        SuggestAnEditViewModel(
            get<PoiApi>(),
            get<PoiUpdater>(),
            get<KeyValue>()
        )
    }
}
