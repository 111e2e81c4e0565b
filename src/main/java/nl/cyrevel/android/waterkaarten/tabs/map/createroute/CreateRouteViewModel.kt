/*
 * Backs the route-creation screen. It holds an origin, an ordered stopover list and a destination
 * as RoutePoint objects, and edits such as map picks, POI picks, user-location picks, deletions
 * and swaps mostly end in requestRoute. requestRoute asks RouteService for routes once both ends
 * have coordinates. Results and UI changes go out through MutableLiveData fields the screen
 * observes. setOrigin registers the view model for location updates, which fill in user-location
 * points, and onCleared removes it. Saving writes the track through RouteRoomHelper and reports it
 * to RouteSyncService, with didSave changing how that report is flagged.
 */
package nl.cyrevel.android.waterkaarten.tabs.map.createroute

import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.android.gms.maps.model.LatLng

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.api.retrofit.OldPoiApi
import nl.cyrevel.android.waterkaarten.manager.LocationManager
import nl.cyrevel.android.waterkaarten.manager.MapVisibilityManager
import nl.cyrevel.android.waterkaarten.manager.RouteService
import nl.cyrevel.android.waterkaarten.manager.route.RoutePoiHelperService
import nl.cyrevel.android.waterkaarten.manager.route.RoutePoiRequestSource
import nl.cyrevel.android.waterkaarten.model.CreateRouteItem
import nl.cyrevel.android.waterkaarten.model.CreateRouteItemType
import nl.cyrevel.android.waterkaarten.model.RouteCreationResult
import nl.cyrevel.android.waterkaarten.model.RouteCreationResultItem
import nl.cyrevel.android.waterkaarten.model.RoutePoint
import nl.cyrevel.android.waterkaarten.model.RoutePointType
import nl.cyrevel.android.waterkaarten.model.RoutePointUsageType
import nl.cyrevel.android.waterkaarten.model.RouteServiceResultError
import nl.cyrevel.android.waterkaarten.model.StartRouteOrigin
import nl.cyrevel.android.waterkaarten.model.Track
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsService
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData
import nl.cyrevel.android.waterkaarten.modules.poi.detail.helper.IntentsHelper
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.modules.route.models.TraversedRoute
import nl.cyrevel.android.waterkaarten.modules.route.room.RouteRoomHelper
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue
import nl.cyrevel.android.waterkaarten.tabs.map.BottomSheetInteractor
import nl.cyrevel.android.waterkaarten.tabs.map.MapControllerInteractor
import nl.cyrevel.android.waterkaarten.tabs.routes.fragment.RouteSyncService
import nl.cyrevel.android.waterkaarten.utils.LocalizationService
import nl.cyrevel.android.waterkaarten.utils.LookupType
import nl.cyrevel.android.waterkaarten.utils.Units
import nl.cyrevel.android.waterkaarten.utils.UnitsService
import nl.cyrevel.android.waterkaarten.utils.extensions.round
import nl.cyrevel.android.waterkaarten.utils.views.slidinguppanel.SlidingUpPanelLayout
import org.osmdroid.util.GeoPoint

class CreateRouteViewModel(
    private val oldPoiApi: OldPoiApi,
    private val poiRoomHelper: PoiRoomHelper,
    private val locationManager: LocationManager,
    private val routeService: RouteService,
    private val unitsService: UnitsService,
    private val bottomSheetInteractor: BottomSheetInteractor,
    private val mapControllerInteractor: MapControllerInteractor,
    private val routeRoomHelper: RouteRoomHelper,
    private val routeSyncService: RouteSyncService,
    localizationService: LocalizationService,
    private val mapVisibilityManager: MapVisibilityManager,
    private val analyticsService: AnalyticsService,
    keyValue: KeyValue,
    private val intentsHelper: IntentsHelper
) : ViewModel(), LocationListener {

    /**
     * Posted true after any change to origin, stopovers or destination; observers use it as a
     * redraw signal, so its value carries no meaning.
     */
    var updateUI = MutableLiveData<Boolean>()

    var selectedRoute = MutableLiveData<RouteCreationResultItem>()
    var toggleLoader = MutableLiveData<Boolean>()
    var routeCreationFailure = MutableLiveData<RouteServiceResultError>()
    /**
     * Number of route items in the latest result; only posted when that list is non-empty.
     */
    var routesCreated = MutableLiveData<Int>()
    var routeName = MutableLiveData<String>()
    var mode = MutableLiveData<CreateRouteMode>(CreateRouteMode.Default)
    var routeItems = MutableLiveData<List<CreateRouteItem>>()
    var fallbackRouteDetected = MutableLiveData<Boolean>()

    private val routePoiHelperService =
        RoutePoiHelperService(localizationService, locationManager, keyValue, oldPoiApi)

    var origin: RoutePoint? = null
    var destination: RoutePoint? = null
    /**
     * Stays null until updatePoint turns the first empty stopover into a real one; each element's
     * stopOverIndex is kept equal to its position.
     */
    var stopovers: ArrayList<RoutePoint>? = null
    var routeGenerationResult: RouteCreationResult? = null
    /**
     * The point being placed by a map pick; set by setSearchOnMapState, consumed and cleared by
     * pickedMapPoint, and read by didClosePoi to choose the sheet state.
     */
    var selectingForPoint: RoutePoint? = null
    /**
     * Set once the user names a route in the stop prompt; startRoute then saves before starting,
     * and saves report !didSave to the sync service.
     */
    var didSave = false
    /**
     * Increased on each route request; a running request compares its own id with this to learn
     * whether it is still the newest.
     */
    private var routeRequestId = 0
    private var routeRequest: Job? = null

    fun getRouteSupportEmailIntent(
        origin: RoutePoint?,
        stopOvers: List<RoutePoint>,
        dest: RoutePoint?,
        boatData: BoatData
    ): Intent = intentsHelper.generateRoutePlannerFeedbackIntent(
        origin,
        stopOvers,
        dest,
        boatData
    )

    /**
     * The observer is added before the current location is read, so a point created without a
     * coordinate still gets one from onLocationChanged, which then triggers requestRoute.
     */
    fun setOrigin() {
        locationManager.addObserver(this)
        locationManager.currentLocation?.apply {
            origin = RoutePoint(
                type = RoutePointType.UserLocation,
                usageType = RoutePointUsageType.Origin,
                poiId = null,
                poiType = null,
                coordinate = LatLng(latitude, longitude)
            )
        } ?: kotlin.run {
            origin = RoutePoint(
                type = RoutePointType.UserLocation,
                usageType = RoutePointUsageType.Origin,
                poiId = null,
                poiType = null,
                coordinate = null
            )
        }
    }

    fun getStopoversCount() = stopovers?.size ?: 0

    /**
     * Enters pick-on-map mode: the map is asked for a point, the cross-hair mode is shown and the
     * sheet is collapsed so the map stays visible.
     */
    fun setSearchOnMapState(point: RoutePoint) {
        selectingForPoint = point
        mapControllerInteractor.requestRoutePoint()
        setMode(CreateRouteMode.CrossEye)
        bottomSheetInteractor.collapse()
    }

    /**
     * The track is taken before onHidden clears the route service, so startTrack still receives
     * it; false keeps any active track while clearing.
     */
    fun startRoute() {
        if (didSave) saveRoute()

        routeService.currentShowingTrack()?.let {
            viewModelScope.launch {
                onHidden(false)
                mapControllerInteractor.startTrack(it, false, StartRouteOrigin.RouteCreation)
            }
        }
    }

    fun getPickedMapPoint(): LatLng? {
        return mapControllerInteractor.getMapCenterCoordinate()
    }

    /**
     * Setting the type to Coordinate stops onLocationChanged from overwriting the picked position
     * later.
     */
    fun pickedMapPoint(coordinate: LatLng) {
        selectingForPoint?.coordinate = coordinate
        selectingForPoint?.type = RoutePointType.Coordinate
        stopRequestingMapPoint()

        selectingForPoint?.apply {
            updatePoint(this, stopOverIndex ?: 0)
        }

        // Cleared before the route is requested so later sheet decisions in didClosePoi treat the
        // pick as finished.
        selectingForPoint = null

        requestRoute()
    }

    fun setBottomSheetHeight(height: Int) {
        bottomSheetInteractor.setPanelHeight(height)
    }

    fun getPanelState(): SlidingUpPanelLayout.PanelState {
        return bottomSheetInteractor.getCurrentState()
    }

    fun stopRequestingMapPoint() {
        setMode(CreateRouteMode.Default)
        mapControllerInteractor.stopRequestRoutePoint()
        bottomSheetInteractor.anchor()
    }

    fun setMode(mode: CreateRouteMode) {
        // postValue lets this run off the main thread; observers receive the mode later on the
        // main thread, not synchronously.
        this.mode.postValue(mode)
    }

    fun setBottomSheetScrollView(views: Array<View>) {
        bottomSheetInteractor.setScrollView(views)
    }

    fun didOpenPoi() {
        bottomSheetInteractor.anchor()
    }

    /**
     * While a map pick is pending the sheet is collapsed so the map stays usable; otherwise it is
     * expanded.
     */
    fun didClosePoi() {
        if (selectingForPoint == null) {
            bottomSheetInteractor.expand()
        } else {
            bottomSheetInteractor.collapse()
        }
    }

    /**
     * Removing an end promotes a neighbour. With stopovers [A, B] and destination D, deleting the
     * origin makes A the origin and leaves [B] at index 0. Deleting the destination makes B the
     * destination. removeFirstOrNull and removeLastOrNull give null on an empty list, so a missing
     * stopover list and an empty one act the same.
     */
    fun deletePoint(point: RoutePoint) {
        when (point.usageType) {
            RoutePointUsageType.Origin -> {
                // With no stopovers left the destination moves to the origin and the destination
                // becomes empty.
                origin = stopovers?.removeFirstOrNull() ?: destination.also { destination = null }

                origin?.usageType = RoutePointUsageType.Origin
                origin?.stopOverIndex = null
            }
            RoutePointUsageType.Destination -> {
                destination = stopovers?.removeLastOrNull()
                destination?.usageType = RoutePointUsageType.Destination
                destination?.stopOverIndex = null
            }
            RoutePointUsageType.Stopover -> {
                stopovers?.remove(point)
            }
            else -> {}
        }

        // Reindexing after removal keeps stopOverIndex equal to list position, which updatePoint
        // relies on when looking up by index.
        stopovers?.forEachIndexed { index, routePoint ->
            routePoint.stopOverIndex = index
        }

        // If deletion left an end without a coordinate, requestRoute returns without asking for a
        // route.
        requestRoute()
        updateUI.postValue(true)
    }

    /**
     * The POI is resolved before the destination is assigned, so the point is stored only after
     * the coroutine's lookup; missing ids are looked up as 0.
     */
    fun setDestinationItem(destination: RoutePoint?) {
        destination?.let { item ->
            viewModelScope.launch {
                item.poi = poiRoomHelper.getPoiResolvedAsync(item.poiId ?: 0, item.poiType ?: 0)
                this@CreateRouteViewModel.destination = item
                updateUI.postValue(true)
                requestRoute()
            }
        } ?: run {
            this.destination = null
            updateUI.postValue(true)
        }
    }

    /**
     * The copy is taken before either swap call, so point receives the state that with had before
     * the exchange.
     */
    fun swapPoints(point: RoutePoint, with: RoutePoint?) {
        with ?: return
        val newPoint = with.copy()
        with.swapToRoutePoint(point)
        point.swapToRoutePoint(newPoint)
        updateUI.postValue(true)
        requestRoute()
    }

    // Location delegate, to update the user location point if it's in the route
    override fun onLocationChanged(location: Location) {
        // A route is requested only when a user-location point gets its first coordinate; later
        // fixes move the coordinate without recomputing the route.
        var update = false
        val newCoordinate = LatLng(location.latitude, location.longitude)

        if (origin?.type == RoutePointType.UserLocation) {
            if (origin?.coordinate === null) {
                update = true
            }
            origin?.coordinate = newCoordinate
        }

        if (destination?.type == RoutePointType.UserLocation) {
            if (destination?.coordinate === null) {
                update = true
            }
            destination?.coordinate = newCoordinate
        }

        if (update) {
            requestRoute()
        }
    }

    fun requestRemoveRoute(removeActiveTrack: Boolean) {
        routeService.clearRoute(removeActiveTrack)
    }

    /**
     * Leaves map-pick mode and clears the shown route; the flag decides whether an active track is
     * cleared too.
     */
    fun onHidden(removeActiveTrack: Boolean) {
        mapControllerInteractor.stopRequestRoutePoint()
        requestRemoveRoute(removeActiveTrack)
    }

    /**
     * The listener is tied to from's lifecycle, and registering again for the same request key
     * replaces the earlier listener. A returned name renames the current track and saves it.
     */
    fun displayEnterName(
        from: FragmentActivity?, fragmentManager: FragmentManager, context: Context?
    ) {
        if (from == null || context == null) return

        val title = context.getString(R.string.save_route_title)
        BottomInputPopup.display(from, "route_save_", title)
        fragmentManager.setFragmentResultListener(
            "bottom_input_request", from
        ) { _, bundle -> bundle.getString("name")?.let {
            routeName.postValue(it)
            routeService.currentShowingTrack()?.name = it
            saveRoute()
        }}
    }

    /**
     * Returns false when no track has been added.
     */
    fun isLastTrackTemporary(): Boolean {
        routeRoomHelper.getLastAddedTrack()?.let {
            return it.isTemporary
        }

        return false
    }

    /**
     * Prompts only when the last added track is still temporary. A returned name saves that track
     * and then sets didSave, so the save inside reports true as its second argument.
     */
    fun displayEnterNameOnRouteStopWhenNeeded(
        from: FragmentActivity?,
        fragmentManager: FragmentManager,
        context: Context?
    ) {
        if (from == null || context == null || !isLastTrackTemporary()) return

        val title = context.getString(R.string.save_route_title)
        BottomInputPopup.display(from, "route_active_save_", title)
        fragmentManager.setFragmentResultListener(
            "bottom_input_request", from
        ) { _, bundle ->
            bundle.getString("name")?.let {
                routeName.postValue(it)
                saveLastRouteIfNotTemporary(it)
                didSave = true
            }
        }
    }

    /**
     * Acts only on a temporary last track: it is made permanent, renamed, stored and reported to
     * the sync service.
     */
    private fun saveLastRouteIfNotTemporary(name: String) {

        routeRoomHelper.getLastAddedTrack()?.apply {
            if (isTemporary) {
                isTemporary = false
                this.name = name
                routeRoomHelper.insertOrUpdate(this)
                routeSyncService.routeWasSaved(this, !didSave)
            }
        }
    }

    /**
     * Marks the current track permanent before storing it; the sync flag is false once didSave is
     * set.
     */
    private fun saveRoute() {
        routeService.currentShowingTrack()?.apply {
            isTemporary = false
            routeRoomHelper.insertOrUpdate(this)
            routeSyncService.routeWasSaved(this, !didSave)
        }
    }

    /**
     * Without a current location the coordinate is left as it was, and onLocationChanged fills it
     * when a fix arrives.
     */
    fun didSelectRoutePointUserLocation(point: RoutePoint) {
        point.type = RoutePointType.UserLocation
        locationManager.currentLocation
            ?.let { point.coordinate = LatLng(it.latitude, it.longitude) }
        updatePoint(point, point.stopOverIndex ?: 0)
        requestRoute()
    }

    /**
     * If the POI cannot be resolved the coroutine returns and the point stays unchanged, with no
     * route request.
     */
    fun didSelectRoutePoint(
        point: RoutePoint, stopOverId: Int, poiId: Long, poiType: Int
    ) {
        viewModelScope.launch {
            val poi = poiRoomHelper.getPoiResolvedAsync(poiId, poiType) ?: return@launch
            point.poi = poi
            point.coordinate = LatLng(poi.getLatitude(), poi.getLongitude())
            point.type = RoutePointType.Poi

            updatePoint(point, stopOverId)
            requestRoute()
        }
    }

    /**
     * Stores the point under its usage type. Stopovers are edited in place, so only empty
     * stopovers need inserting.
     */
    private fun updatePoint(point: RoutePoint, stopOverId: Int) {
        when (point.usageType) {
            RoutePointUsageType.Origin -> {
                origin = point
            }

            RoutePointUsageType.Destination -> {
                destination = point
            }

            RoutePointUsageType.Stopover -> {
                // No need to do anything because the object is already the same in the stopovers list
            }

            RoutePointUsageType.NoGPSWarning -> {
                // Nothing to store for this type
            }

            RoutePointUsageType.EmptyStopover -> {
                point.usageType = RoutePointUsageType.Stopover

                if (stopovers == null) stopovers = arrayListOf()
                // Appends only when stopOverId has no point yet. With two stopovers and stopOverId
                // 2, getOrNull gives null, so the point gets index 2 and goes at the end.
                if (stopovers?.getOrNull(stopOverId) == null) {
                    point.stopOverIndex = stopovers?.size ?: 0
                    stopovers?.add(point)
                }
            }
        }

        updateUI.postValue(true)
    }

    /**
     * An index with no route, including any index on an empty or missing result, logs a failure
     * with the error code or "" and posts the error instead of a selection.
     */
    fun didSelectRouteIndex(index: Int) {
        val item = routeGenerationResult?.items?.getOrNull(index) ?: run {

            analyticsService.log(
                AnalyticsKey.ROUTE_CREATED_FAIL, mapOf("reason" to (routeGenerationResult?.error?.code
                    ?: ""))
            )
            routeCreationFailure.postValue(routeGenerationResult?.error)
            return
        }

        selectedRoute.postValue(item)
    }

    fun requestItemsOnRoute(context: Context) {
        viewModelScope.launch {
            getItemsOnRoute(context)
        }
    }

    /**
     * Turns the shown track's data into coordinates, asks the helper for POIs along them, and
     * posts them as list items. A single warning item goes first when any POI is a boating
     * message.
     */
    private suspend fun getItemsOnRoute(context: Context) {
        routeService.currentShowingTrack()?.let {
            val coordinates = Track.generateCoordinates(it.trackData(context))
            val route = TraversedRoute(coordinates)
            val source = RoutePoiRequestSource.CreateRoute
            val result = routePoiHelperService.getPOIsFromRoute(
                context, poiRoomHelper, mapVisibilityManager, route, null, source, null
            )

            // Items of type 4 are boating messages
            val boatingCategories = result.filter { item ->
                item.type == 4
            }

            var foundItems = arrayListOf<CreateRouteItem>()

            if (boatingCategories.isNotEmpty()) {
                foundItems.add(CreateRouteItem(CreateRouteItemType.BoatingMessageWarning, null))
            }
            foundItems.addAll(result.map { item -> CreateRouteItem(CreateRouteItemType.Poi, item) })
            routeItems.postValue(foundItems)
        }
    }

    /**
     * The point's coordinate as the GeoPoint the route service takes; null without a coordinate.
     */
    private val RoutePoint.geoPoint: GeoPoint?
        get() = coordinate?.let { GeoPoint(it.latitude, it.longitude) }

    /**
     * Origin and destination coordinates are captured now, but the stopover list is read only when
     * createRoute runs; stopovers without a coordinate are skipped. For example, if request 1 is
     * running and requests 2 and 3 follow, 2 waits for 1, sees id 3 and returns, then 3 runs. The
     * loader stays on until the newest request finishes.
     */
    private fun requestRoute() {
        val origin = origin?.geoPoint ?: return
        val destination = destination?.geoPoint ?: return
        mapControllerInteractor.setShouldTrackCenter(false)
        toggleLoader.postValue(true)
        val requestId = ++routeRequestId
        val previousRequest = routeRequest

        routeRequest = viewModelScope.launch {
            // Requests run one after another, so the route service ends up holding and drawing
            // the newest route; a request overtaken while it waited is not sent.
            previousRequest?.join()
            if (requestId != routeRequestId) return@launch
            val start = System.currentTimeMillis()

            // Create a route
            val result = routeService.createRoute(
                origin, stopovers?.mapNotNull { it.geoPoint } ?: emptyList(), destination
            )

            // Elapsed time in seconds as a fraction, so 2350 ms is logged as 2.35.
            analyticsService.log(
                AnalyticsKey.ROUTE_LOADING,
                mapOf("time" to ((System.currentTimeMillis() - start) / 1000.0))
            )

            // A newer request was made meanwhile; only its result is used.
            if (requestId != routeRequestId) return@launch
            routeGenerationResult = result

            toggleLoader.postValue(false)
            // Selects the first route, or posts the failure path when the result has no routes.
            didSelectRouteIndex(0)

            if (routeGenerationResult?.items.isNullOrEmpty()
                    .not()
            ) routesCreated.postValue(routeGenerationResult?.items?.size ?: 0)

            // Only ever posts true; nothing here resets it to false.
            if (routeGenerationResult?.includesFallbackRoute == true)
                fallbackRouteDetected.postValue(true)
        }
    }

    /**
     * Converts a distance in metres to the user's long-distance unit, rounds it to two decimals
     * and appends that unit's short name.
     */
    fun getFormattedDistanceString(distance: Double): String {
        val distanceUnitId = unitsService.lookup(LookupType.BIG_DISTANCE)
        return unitsService.getConvertedValue(
            LookupType.BIG_DISTANCE, distance, convertFrom = Units.UNIT_METER
        )
            .round(2).toString() + distanceUnitId.shortName
    }

    fun getTimeStringForDistance(distance: Double): String {
        // Divides by 1000, so a distance of 5000 is passed on as 5.0.
        return unitsService.distanceToTime(distance / 1000)
    }

    /**
     * Removes the location observer added in setOrigin so the location manager no longer calls
     * this view model.
     */
    override fun onCleared() {
        locationManager.removeObserver(this)
        super.onCleared()
    }
}
