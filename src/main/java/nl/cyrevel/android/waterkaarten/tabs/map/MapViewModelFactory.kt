/*
 * Builds MapViewModel instances for ViewModelProvider from the eleven dependencies held in its
 * constructor. Each create call builds a new MapViewModel and passes every dependency through in
 * constructor order. Any class that does not pass the check in create makes it throw
 * IllegalArgumentException instead of building a model.
 */
package nl.cyrevel.android.waterkaarten.tabs.map

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import nl.cyrevel.android.waterkaarten.api.retrofit.V4Api
import nl.cyrevel.android.waterkaarten.captainai.controller.PerceptionController
import nl.cyrevel.android.waterkaarten.manager.AisTransponderService
import nl.cyrevel.android.waterkaarten.manager.ApiTokenSupplier
import nl.cyrevel.android.waterkaarten.manager.route.RoutesManager
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsService
import nl.cyrevel.android.waterkaarten.modules.config.remote.RemoteAppConfig
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.modules.route.room.RouteRoomHelper
import nl.cyrevel.android.waterkaarten.utils.LocalizationService
import nl.cyrevel.android.waterkaarten.utils.UnitsService

class MapViewModelFactory(private val perceptionController: PerceptionController,
                          private val v4Api: V4Api,
                          private val analytics: AnalyticsService,
                          private val unitsService: UnitsService,
                          private val poiRoomHelper: PoiRoomHelper,
                          private val routesManager: RoutesManager,
                          private val routeRoomHelper: RouteRoomHelper,
                          private val remoteAppConfig: RemoteAppConfig,
                          private val apiTokenSupplier: ApiTokenSupplier,
                          private val aisTransponderService: AisTransponderService,
                          private val localizationService: LocalizationService) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts MapViewModel or one of its supertypes, such as ViewModel
        // itself; a subclass of MapViewModel fails the check and throws.
        if (!modelClass.isAssignableFrom(MapViewModel::class.java)) {
            throw IllegalArgumentException("ViewModel Not Found")
        }
        // The unchecked cast to T matches the check above. The argument order must stay in step
        // with MapViewModel's constructor, because several parameters could be swapped without a
        // type error only if their types matched.
        return MapViewModel(perceptionController, v4Api, analytics, unitsService, poiRoomHelper, routesManager, routeRoomHelper, remoteAppConfig, apiTokenSupplier, aisTransponderService, localizationService) as T
    }
}
