/*
 * Gathers app-wide services and managers behind one object so callers can reach them without their
 * own Koin lookups. Each property is a delegate from Koin's inject, which waits until the property
 * is first read, then looks it up in the global Koin container and keeps the result for this
 * instance. Koin must be started with modules that define these types before any property is read.
 */
package nl.cyrevel.android.waterkaarten.app

import nl.cyrevel.android.waterkaarten.manager.BoatingSessionManager
import nl.cyrevel.android.waterkaarten.manager.LocationManager
import nl.cyrevel.android.waterkaarten.manager.MapManagerSupplier
import nl.cyrevel.android.waterkaarten.manager.MapVisibilityManager
import nl.cyrevel.android.waterkaarten.manager.NetworkManager
import nl.cyrevel.android.waterkaarten.manager.NoordHollandSessionManager
import nl.cyrevel.android.waterkaarten.manager.PartialDownloadsManager
import nl.cyrevel.android.waterkaarten.manager.ServicesManager
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsService
import nl.cyrevel.android.waterkaarten.modules.config.Config
import nl.cyrevel.android.waterkaarten.modules.config.remote.RemoteAppConfig
import nl.cyrevel.android.waterkaarten.modules.migrations.MigrationManager
import nl.cyrevel.android.waterkaarten.modules.osm.update.VersionsManager
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.modules.route.room.RouteRoomHelper
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue
import nl.cyrevel.android.waterkaarten.modules.subscription.SubscriptionService
import nl.cyrevel.android.waterkaarten.utils.LocalizationService
import nl.cyrevel.android.waterkaarten.utils.route.TrackManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Creating an instance resolves nothing, so it can happen before Koin starts; only property reads
 * need the container.
 */
class KoinLinkedDependencies : KoinComponent {
    /**
     * Each lookup is by type alone with no qualifier, so every type here needs one unqualified
     * definition in the loaded modules.
     */
    val mapVisibilityManager by inject<MapVisibilityManager>()
    val poiRoomHelper by inject<PoiRoomHelper>()
    val localizationService by inject<LocalizationService>()
    val networkManager by inject<NetworkManager>()
    val locationManager by inject<LocationManager>()
    val partialDownloadsManager by inject<PartialDownloadsManager>()
    val analyticsService by inject<AnalyticsService>()
    val mapManagerSupplier by inject<MapManagerSupplier>()
    val migrationManager by inject<MigrationManager>()
    val versionsManager by inject<VersionsManager>()
    /**
     * Named remoteConfig, but it resolves RemoteAppConfig, which is a different type from the
     * Config below.
     */
    val remoteConfig by inject<RemoteAppConfig>()
    val trackManager by inject<TrackManager>()
    val routeRoomHelper by inject<RouteRoomHelper>()
    val subscriptionService by inject<SubscriptionService>()
    val servicesManager by inject<ServicesManager>()
    val boatingSessionManager by inject<BoatingSessionManager>()
    val noordHollandSessionManager by inject<NoordHollandSessionManager>()
    /**
     * Whether readers share one instance depends on how each type is declared in the Koin modules,
     * not on this class.
     */
    val config by inject<Config>()
    val keyValue by inject<KeyValue>()
}
