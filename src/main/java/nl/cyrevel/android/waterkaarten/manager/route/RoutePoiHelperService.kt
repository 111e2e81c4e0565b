/*
 * Collects the points of interest that lie along a traversed route, turns them into list items
 * with rendered marker icons, and orders them by distance along the route from the user.
 * getPOIsFromRoute is the entry point: it rebuilds the list through findPOIsOnRoute unless the
 * caller supplies items, updates the on-route flags, requests ratings in the background, and
 * recomputes distances. cachedPOIs is the shared state that links these steps, and getClosestPoi
 * and addRatingsToPOIs read it too. The on-route flags persist across calls until resetUserOnRoute
 * clears them.
 */
package nl.cyrevel.android.waterkaarten.manager.route

import android.content.Context
import android.location.Location
import android.util.Log

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import nl.cyrevel.android.waterkaarten.api.retrofit.OldPoiApi
import nl.cyrevel.android.waterkaarten.manager.LocationManager
import nl.cyrevel.android.waterkaarten.manager.MapManagerSupplier
import nl.cyrevel.android.waterkaarten.manager.MapVisibilityManager
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData
import nl.cyrevel.android.waterkaarten.modules.osm.view.OSMMarker
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.MinimalPOI
import nl.cyrevel.android.waterkaarten.modules.poi.models.BoatingMessage
import nl.cyrevel.android.waterkaarten.modules.poi.models.Searchable
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.SearchableLite
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.modules.poi.room.ResolveRelationsLevel
import nl.cyrevel.android.waterkaarten.modules.route.RouteListItem
import nl.cyrevel.android.waterkaarten.modules.route.models.TraversedRoute
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue
import nl.cyrevel.android.waterkaarten.utils.LocalizationService
import nl.cyrevel.android.waterkaarten.utils.Logger

import org.koin.java.KoinJavaComponent
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.overlay.animateAlpha
import org.osmdroid.views.overlay.animateTarget
import org.osmdroid.views.overlay.scale
import org.osmdroid.views.overlay.targetScale

// method to retrieve POI's on route
class RoutePoiHelperService(val localizationService: LocalizationService, val locationManager: LocationManager, val keyValue: KeyValue, val oldPoiApi: OldPoiApi) {
    /** The shown map: an osmdroid Marker cannot be made without one. */
    private val mapManagerSupplier: MapManagerSupplier by KoinJavaComponent.inject(MapManagerSupplier::class.java)
    /**
     * Latched to true by checkUserOnRoute; only resetUserOnRoute sets it back to false.
     */
    private var hasUserBeenOnRoute = false
    private var isUserOnRoute = false
    /**
     * Catches exceptions that escape coroutines launched from coroutineScope, so they are logged
     * instead of reaching the thread's default handler.
     */
    val coroutineExceptionHandler: CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, exception ->
            Log.e("WKApp", "Unhandled exception")
            exception.printStackTrace()
        }

    /**
     * Because the scope runs on Dispatchers.Main, rating results from addRatingsToPOIs are written
     * to the items on the main thread.
     */
    val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + coroutineExceptionHandler)

    /**
     * Holds the list last built by findPOIsOnRoute, which getPOIsFromRoute then replaces with its
     * filtered, sorted copy when it built that list itself.
     */
    private var cachedPOIs: List<RouteListItem> = emptyList()
    /**
     * Compared with == against each new route to decide whether ratings must be fetched again.
     */
    private var lastTraversedRoute: TraversedRoute? = null

    suspend fun getPOIsFromRoute(
        context: Context,
        poiRoomHelper: PoiRoomHelper,
        mapVisibilityManager: MapVisibilityManager,
        traversedRoute: TraversedRoute,
        userLocation: Location?,
        requestSource: RoutePoiRequestSource,
        earlierLoadedItems: List<RouteListItem>?
    ): List<RouteListItem> = withContext(Dispatchers.Default) {
        // load points of interest for route
        if (earlierLoadedItems == null) {
            // The returned list is ignored here; the call matters because it replaces cachedPOIs,
            // which the next line reads.
            findPOIsOnRoute(
                context,
                poiRoomHelper,
                mapVisibilityManager,
                traversedRoute,
                requestSource
            )
        }
        val poisOnRoute = earlierLoadedItems ?: cachedPOIs
        // check if user crossed the route
        if (userLocation != null) {
            checkUserOnRoute(userLocation, traversedRoute)
        }
        // if route is unchanged only retrieve missing ratings, otherwise remember the new route and retrieve ratings
        if (lastTraversedRoute == traversedRoute) {
            // The first item's rating is the only check for missing ratings. An empty list also
            // gives null here, so it triggers a request.
            if (requestSource.shouldRequestRatings && poisOnRoute.firstOrNull()?.rating == null) addRatingsToPOIs()
        } else {
            lastTraversedRoute = traversedRoute
            if (requestSource.shouldRequestRatings) addRatingsToPOIs()
        }
        // recalculate route distance to each point of interest based on location
        addDistanceToPOIs(userLocation, traversedRoute, poisOnRoute)
        // Items whose distance is null or not above zero are dropped, and the rest are ordered
        // nearest first, e.g. distances 300.0, 0.0, 120.0 give 120.0, 300.0.
        val finalPOIs = poisOnRoute.filter { (it.distance ?: 0.0) > 0.0 }.sortedBy { it.distance }
        // A caller-supplied list is returned but never cached, so the cache only follows lists
        // this class built.
        if (earlierLoadedItems == null) cachedPOIs = finalPOIs
        finalPOIs
    }

    fun resetUserOnRoute() {
        hasUserBeenOnRoute = false
        isUserOnRoute = false
    }

    fun hasUserLeftRoute(): Boolean {
        // After a route calculation, first check if user passes route. If yes, check if user leaves route
        return hasUserBeenOnRoute && !isUserOnRoute
    }

    /**
     * A speed at or below 0.5, or a distance at or below zero, divides by 2.5 instead. For
     * example, 1000.0 at speed 0.3 gives 400.0, and 1000.0 at speed 5.0 gives 200.0.
     */
    fun getDurationForDistance(distance: Double, speed: Double? = null): Double {
        val travelSpeed = speed ?: locationManager.speedMovingAverage
        val duration : Double = if (travelSpeed <= 0.5 || distance <= 0.0) {
            distance / 2.5
        } else {
            distance / travelSpeed
        }
        return duration
    }

    fun getClosestPoi(): RouteListItem? {
        // Null and non-positive distances are removed first, so the MAX_VALUE fallback only guards
        // the type.
        return cachedPOIs.filter { (it.distance ?: 0.0) > 0.0 }.minByOrNull { it.distance ?: Double.MAX_VALUE }
    }

    /**
     * All candidates get Search-level relations before the on-route test, and only the POIs kept
     * get Navigation-level relations, then each is turned into a list item with an icon.
     */
    suspend fun findPOIsOnRoute(context: Context, poiRoomHelper: PoiRoomHelper, mapVisibilityManager: MapVisibilityManager, traversedRoute: TraversedRoute, requestSource: RoutePoiRequestSource): List<RouteListItem> = withContext(Dispatchers.Default) {
        val boatData = BoatData(context)
        val pointsToAdd = ArrayList<RouteListItem>()
        val allPotentialPOIs = getPoiCandidatesForRoute(poiRoomHelper, traversedRoute)
        allPotentialPOIs.forEach { it.resolveRelations(poiRoomHelper, ResolveRelationsLevel.Search) }
        val pois = allPotentialPOIs.filter {
                poi -> traversedRoute.isLocationOnRoute(poi.getGeoPoint(), poi.getPoiOnRouteTolorance())
        }
        pois.forEach { it.resolveRelations(poiRoomHelper, ResolveRelationsLevel.Navigation) }

        // create route items for the POIs on route
        pois.forEach { poi ->
            val zoomLevelIndex = SearchableLite.zoomIndexForMarkers(RoutePoiHelperService.MARKER_ZOOM_LEVEL)
            // The marker is forced fully opaque, visible and at scale 1 before rendering, so the
            // icon captured below shows the full marker.
            val poiLite: SearchableLite = poi.getLite(poiRoomHelper, mapVisibilityManager, localizationService, boatData, context)
            val osmmarker = OSMMarker(context, mapManagerSupplier.getMap(), poiLite)
            osmmarker.alpha = 1f
            osmmarker.animateAlpha = 1f
            osmmarker.animateTarget = 1f
            osmmarker.setVisible(true)
            osmmarker.scale = 1.0
            osmmarker.targetScale = 1.0
            poiLite.startRender(
                RoutePoiHelperService.MARKER_ZOOM_LEVEL,
                osmmarker,
                zoomLevelIndex,
                context
            )
            // mutate() on a fresh drawable from constantState gives an independent copy, so
            // setting its alpha leaves the marker's own icon untouched.
            val icon = osmmarker.icon
            val drawable = icon?.constantState?.newDrawable()?.mutate()
            drawable?.alpha = 255

            // Type 18 items become warnings. Their text is the BoatingMessage description or name,
            // depending on requestSource, and is null if the POI is not a BoatingMessage.
            val item = if (poi.getTypePoi() == 18) {
                val warningExcerpt: String? = if (requestSource.includesWarningDescription) {
                    (poi as? BoatingMessage)?.desc
                } else (poi as? BoatingMessage)?.name
                RouteListItem(RouteListItem.RouteListType.TYPE_WARNING, warningExcerpt, poi.getGeoPoint(), poi, drawable)
            } else {
                RouteListItem(RouteListItem.RouteListType.TYPE_POI, poi.getNameField(localizationService), poi.getGeoPoint(), poi, drawable)
            }
            pointsToAdd.add(item)
        }
        // An old item matches a new one when both the searchable ID and the type are equal. The
        // old item's collapsed state and rating are copied over, so a rebuild keeps UI state and
        // fetched ratings.
        pointsToAdd.forEach { routeListItem ->
            cachedPOIs.firstOrNull { cachedItem -> (cachedItem.searchable?.searchableID == routeListItem.searchable?.searchableID) && cachedItem.searchable?.getTypePoi() == routeListItem.searchable?.getTypePoi() }?.let { cachedItem ->
                routeListItem.isCollapsed = cachedItem.isCollapsed
                routeListItem.rating = cachedItem.rating
            }
        }
        cachedPOIs = pointsToAdd
        cachedPOIs
    }
    
    // method to retrieve and add ratings to POI route list items
    private fun addRatingsToPOIs() {
        // Keeping this reference means late ratings still land on these items even if cachedPOIs
        // is replaced while the request runs.
        val itemsToRate = cachedPOIs
        val minimalPOIs = itemsToRate.mapIndexed { _, routeListItem -> MinimalPOI(
            id = routeListItem.searchable?.searchableID ?: 0L,
            type = getSearchableNameFromType(routeListItem.searchable?.getSearchableTypePoi())
        ) }

        // The request is launched and this method returns at once, so the caller's list can come
        // back before any rating is set.
        coroutineScope.launch {
            try {
                val poiReviews = oldPoiApi.getReviewForListOfPOI(minimalPOIs)
                // Ratings are paired with the requested items by position, so the reply must be in the same
                // order as minimalPOIs; a shorter reply throws and is only logged.
                itemsToRate.forEachIndexed { index, item -> item.rating = poiReviews[index].averageRating }
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

    private fun addDistanceToPOIs(userLocation: Location?, traversableRoute: TraversedRoute, allPotentialPOIs: List<RouteListItem>): List<RouteListItem> {
        // With no location, null is passed on and getDistanceViaRoute decides the distance on its
        // own.
        val geoPoint = userLocation?.let { vl -> GeoPoint(vl.latitude, vl.longitude) }
        allPotentialPOIs.forEach {
            val distanceToMe = traversableRoute.getDistanceViaRoute(geoPoint, it)
            it.distance = distanceToMe
        }
        return allPotentialPOIs.filter { (it.distance ?: 0.0) > 0.0 }
    }

    /**
     * The route's bounding box is a coarse first filter. The precise on-route test happens in
     * findPOIsOnRoute, and nothing removes an item returned by more than one source.
     */
    private suspend fun getPoiCandidatesForRoute(poiRoomHelper: PoiRoomHelper, traversableRoute: TraversedRoute): List<Searchable> = withContext(Dispatchers.Default) {
        val routeBounds = traversableRoute.getRouteBounds()
        if (routeBounds == null) {
            emptyList()
        } else {
            val facilities = poiRoomHelper.facilities.getInBounds(routeBounds)
            val fuelStations = poiRoomHelper.fuelStations.getInBounds(routeBounds)
            val bridges = poiRoomHelper.bridgesRepository.getInBounds(routeBounds)
            val locks = poiRoomHelper.lockRepository.getInBounds(routeBounds)
            // Warnings come from an in-memory map rather than a bounds query, so they are filtered
            // here with contains.
            val warnings = poiRoomHelper.warningSearchableList.values.mapNotNull { it.searchable }.filter { routeBounds.contains(it.getGeoPoint()) }
            facilities + fuelStations + bridges + locks + warnings
        }
    }
    
    /**
     * Codes 3 and 4 map to "locksbridges" and 23 maps to "fuelstation"; null and any other code
     * fall back to "facility".
     */
    private fun getSearchableNameFromType(type: Int?): String {
        return when (type) {
            3, 4 -> "locksbridges"
            23 -> "fuelstation"
            else -> "facility"
        }
    }

    private fun checkUserOnRoute(lastLocation: Location, traversableRoute: TraversedRoute) {
        // check if user is on route
        val userOnRoute = traversableRoute.isLocationOnRoute(GeoPoint(lastLocation.latitude, lastLocation.longitude), 2000.0)
        // Until the user has first come within 2000.0 of the route, both flags stay false; from
        // then on, isUserOnRoute follows every location update.
        if (userOnRoute) hasUserBeenOnRoute = true
        if (hasUserBeenOnRoute) isUserOnRoute = userOnRoute
    }

    companion object {
        /**
         * Used both to pick the zoom index and to render, so the captured icon matches one zoom
         * level.
         */
        const val MARKER_ZOOM_LEVEL = 17.0
    }
}
