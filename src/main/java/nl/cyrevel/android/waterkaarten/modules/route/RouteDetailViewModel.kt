/*
 * Keeps the route-detail screen's point-of-interest list and the user's position in LiveData. On
 * creation it registers with the location manager and starts a loop that republishes the current
 * location every two seconds until the ViewModel is cleared. loadRoutePoiList searches the route
 * once for nearby items and caches them. Later updates reuse that cache, so a load should come
 * before any requestUpdateRoutePoiList call.
 */
package nl.cyrevel.android.waterkaarten.modules.route

import android.content.Context
import android.location.Location
import android.location.LocationListener
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import nl.cyrevel.android.waterkaarten.manager.LocationManager
import nl.cyrevel.android.waterkaarten.manager.MapVisibilityManager
import nl.cyrevel.android.waterkaarten.manager.route.RoutePoiHelperService
import nl.cyrevel.android.waterkaarten.manager.route.RoutePoiRequestSource
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.modules.route.models.TraversedRoute

class RouteDetailViewModel(
    val context: Context,
    val poiRoomHelper: PoiRoomHelper,
    val mapVisibilityManager: MapVisibilityManager,
    val locationManager: LocationManager,
    val routePoiHelperService: RoutePoiHelperService
) : ViewModel(), LocationListener {

    /**
     * Null when no polling loop runs, so stopLocationUpdates can be called any number of times.
     */
    private var job: Job? = null
    val poiList = MutableLiveData<List<RouteListItem>>()
    val location = MutableLiveData<Location>()
    val isUserOnRoute = MutableLiveData<Boolean>()
    /**
     * Starts empty; an update before the first load passes an empty list to getPOIsFromRoute.
     */
    private var itemsAroundRoute: List<RouteListItem> = emptyList()

    init {
        startLocationUpdates()
    }


    /**
     * Positions are read by polling currentLocation instead of through this callback.
     */
    override fun onLocationChanged(location: Location) {
        // No-op
    }

    override fun onCleared() {
        stopLocationUpdates()
        locationManager.removeObserver(this)
        super.onCleared()
    }

    fun loadRoutePoiList(traversedRoute: TraversedRoute, location: Location?) {
        viewModelScope.launch {
            // The route search runs only here; its result stays cached for later updates.
            itemsAroundRoute = routePoiHelperService.findPOIsOnRoute(
                context,
                poiRoomHelper,
                mapVisibilityManager,
                traversedRoute,
                RoutePoiRequestSource.RouteDetail
            )

            updateRoutePoiList(traversedRoute, location)
        }
    }

    fun requestUpdateRoutePoiList(traversedRoute: TraversedRoute, location: Location?) {
        viewModelScope.launch {
            updateRoutePoiList(traversedRoute, location)
        }
    }

    suspend fun updateRoutePoiList(traversedRoute: TraversedRoute, location: Location?) {
        poiList.postValue(
            routePoiHelperService.getPOIsFromRoute(
                context,
                poiRoomHelper,
                mapVisibilityManager,
                traversedRoute,
                location,
                RoutePoiRequestSource.RouteDetail,
                itemsAroundRoute
            )
        )
    }

    private fun startLocationUpdates() {
        // Cancelling first means calling this again never leaves two loops running.
        stopLocationUpdates()

        locationManager.addObserver(this)
        job = viewModelScope.launch {
            // Stops only on cancellation, which takes effect at delay; the interval is 2 s, so
            // 2000 ms between posts.
            while (true) {
                location.postValue(locationManager.currentLocation)
                delay(TimeUnit.SECONDS.toMillis(SECONDS_LOCATION_UPDATE_INTERVAL))
            }
        }
    }

    private fun stopLocationUpdates() {
        job?.cancel()
        job = null
    }

    companion object {
        private const val SECONDS_LOCATION_UPDATE_INTERVAL = 2L
    }
}
