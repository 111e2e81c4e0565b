/*
 * Plans a boat route through the route planner API one leg at a time. It merges the legs into one
 * main route and, when the planner offers one, a single alternative, then turns them into tracks
 * that it hands to every registered map controller. createRoute builds the point list and calls
 * getRouteFromPoints, then clearTrack to drop the earlier route, then stores the new tracks in
 * lastCreatedTracks and passes them to manageTracker, which builds the Tracker objects and pushes
 * them to the listeners. setSelectedRouteIndex reuses lastCreatedTracks, so it only does something
 * after createRoute has filled it.
 */
package nl.cyrevel.android.waterkaarten.manager

import android.content.Context

import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.api.retrofit.RoutePlannerApi
import nl.cyrevel.android.waterkaarten.model.AlternativeRoute
import nl.cyrevel.android.waterkaarten.model.Route
import nl.cyrevel.android.waterkaarten.model.RouteCreationResult
import nl.cyrevel.android.waterkaarten.model.RouteCreationResultItem
import nl.cyrevel.android.waterkaarten.model.RouteServiceResult
import nl.cyrevel.android.waterkaarten.model.RouteServiceResultError
import nl.cyrevel.android.waterkaarten.model.RouteServiceResultErrorType
import nl.cyrevel.android.waterkaarten.model.RouteServiceRouteType
import nl.cyrevel.android.waterkaarten.model.StartRouteOrigin
import nl.cyrevel.android.waterkaarten.model.Track
import nl.cyrevel.android.waterkaarten.modules.config.remote.RemoteAppConfig
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData
import nl.cyrevel.android.waterkaarten.modules.route.room.RouteRoomHelper
import nl.cyrevel.android.waterkaarten.tabs.map.state.MapController
import nl.cyrevel.android.waterkaarten.utils.Logger
import nl.cyrevel.android.waterkaarten.utils.route.Tracker
import nl.cyrevel.android.waterkaarten.utils.route.TrackerUtils

import org.osmdroid.util.GeoPoint

import retrofit2.HttpException

/**
 * Creates a route and shows the route on a map.
 */
class RouteServiceImpl(
    val routePlannerApi: RoutePlannerApi,
    val context: Context,
    val locationManager: LocationManager,
    val routeRoomHelper: RouteRoomHelper,
    val remoteConfig: RemoteAppConfig
) : RouteService {

    /**
     * Primary tracker: replaced by manageTracker, replaced again when a listener reports a picked
     * alternative, and set to null by clearTrack.
     */
    var tracker: Tracker? = null
    var alternativeTracker: Tracker? = null
    /**
     * After a successful createRoute this holds the main track at index 0 and, when present, the
     * alternative at index 1; setSelectedRouteIndex depends on that order.
     */
    var lastCreatedTracks: ArrayList<Track> = ArrayList()
    /**
     * Plain list with no duplicate check, so a controller added twice receives every display and
     * clear call twice.
     */
    var listeners: ArrayList<MapController> = ArrayList()

    override fun addListener(listener: MapController) {
        listeners.add(listener)
    }

    override fun removeListener(listener: MapController) {
        listeners.remove(listener)
    }

    /**
     * Returns null when from is null, or when the planner gives no route points and no error. For
     * example, from A, intermediates [B] and to C give the point list [A, B, C], which is planned
     * as two legs.
     */
    override suspend fun createRoute(from: GeoPoint?, intermediates: List<GeoPoint>, to: GeoPoint): RouteCreationResult? =
        withContext(Dispatchers.IO) {
            if (from == null) return@withContext null
            val routeFromAndTo = ArrayList<GeoPoint>(listOf(from))
            if (intermediates.isNotEmpty()) {
                routeFromAndTo.addAll(intermediates)
            }
            routeFromAndTo.add(to)

            val route = getRouteFromPoints(routeFromAndTo)
            // The error case is checked before clearTrack, so a failed request leaves the previous
            // route and its tracks in place.
            if (route.error != null) {
                RouteCreationResult(emptyList(), route.error, false)
            } else if (route.route.isNotEmpty()) {
                // Clearing here empties lastCreatedTracks first, so the new main track lands at
                // index 0 and the alternative at index 1.
                clearTrack(true)

                val track = Track.createTrackFromRoute(
                    context = context,
                    locationManager = locationManager,
                    routeRoomHelper = routeRoomHelper,
                    newRoute = route,
                    name = ""
                )
                // Only the first alternative is used; getRouteFromPoints adds at most one.
                val altTrack = route.alternatives?.firstOrNull()?.let { alt ->
                    Track.createTrackFromRoute(
                        context = context,
                        locationManager = locationManager,
                        routeRoomHelper = routeRoomHelper,
                        newRoute = alt,
                        name = ""
                    )
                }
                lastCreatedTracks.add(track)
                if (altTrack != null) {
                    lastCreatedTracks.add(altTrack)
                }
                manageTracker(track, altTrack)

                // Items follow the same order as lastCreatedTracks, main first; mapNotNull drops
                // the alternative slot when there is none.
                RouteCreationResult(
                    items = listOf(track, altTrack).mapNotNull { item ->
                        item?.let { it ->
                            RouteCreationResultItem(
                                duration = it.duration,
                                distance = it.distance.toDouble(),
                                closeItems = emptyList(),
                                containsFairwayMessages = false
                            )
                        }
                    },
                    null,
                    route.isFallbackRoute,
                    false,
                    false
                )
            } else {
                null
            }
        }

    override fun currentShowingTrack(): Track? {
        return tracker?.activeTrack
    }

    override fun clearRoute(removeActiveTrack: Boolean) {
        clearTrack(removeActiveTrack)
    }

    /**
     * Is 0, 1 or 2, depending on the most recent createRoute or clearRoute.
     */
    override val currentRoutesCount: Int
        get() = lastCreatedTracks.size

    /**
     * Needs at least two points, because pointsClone[1] throws otherwise; createRoute always
     * passes from and to. Each loop turn requests the leg pointA→pointB and then drops the first
     * point. With [A, B, C] it requests A–B, then B–C, and stops once only C is left.
     */
    private suspend fun getRouteFromPoints(points: List<GeoPoint>): Route {
        val boatData = BoatData.getCached(context)

        val pointsClone = points.toMutableList()
        var pointA = pointsClone.first()
        var pointB: GeoPoint? = pointsClone[1]
        val results = mutableListOf<RouteServiceResult>()

        // Request the route leg by leg, between each pair of consecutive points
        while (pointB != null) {
            try {
                // Each leg is sent as "lat,lon;lat,lon" and asks the planner for one alternative,
                // using the cached boat dimensions.
                val coords = "${pointA.latitude},${pointA.longitude};${pointB.latitude},${pointB.longitude}"
                val result = routePlannerApi.getRouteFromTo(
                    remoteConfig.getRouteServiceAuthToken(), coords,
                    "ANDROID",
                    fallbackEnabled = true,
                    numberOfAlternative = 1,
                    length = boatData.boatLength.toDouble(),
                    boatDraught = boatData.boatDepth.toDouble(),
                    width = boatData.boatWidth.toDouble(),
                    height = boatData.boatHeight.toDouble()
                )
                results.add(result)
            } catch (e: HttpException) {
                // On an HTTP error the whole route is abandoned, discarding legs already fetched.
                // The error body is parsed as a RouteServiceResult and its error is returned; if
                // parsing throws, an unexpectedError with the exception message is returned
                // instead.
                return try {
                    val errorObject = Gson().fromJson(e.response()?.errorBody()?.string() ?: "", RouteServiceResult::class.java)
                    Route(0.0, arrayListOf(), errorObject.error, null, false)
                } catch (e: Exception) {
                    Logger.log(Logger.Tag.ROUTE, "Route failed with error: ${e.message}")
                    e.printStackTrace()
                    Route(
                        0.0,
                        arrayListOf(),
                        RouteServiceResultError(code = RouteServiceResultErrorType.unexpectedError.key, message = e.message),
                        null,
                        false
                    )
                }
            } catch (e: Exception) {
                // Any other failure on a leg also ends planning, with an unexpectedError.
                Logger.log(Logger.Tag.ROUTE, "Route failed with error: ${e.message}")
                e.printStackTrace()
                return Route(
                    0.0,
                    arrayListOf(),
                    RouteServiceResultError(code = RouteServiceResultErrorType.unexpectedError.key, message = e.message),
                    null,
                    false
                )
            }
            // Advance one point, so the end of this leg becomes the start of the next.
            pointsClone.removeAt(0)
            pointA = pointsClone.first()
            pointB = if (pointsClone.size > 1) pointsClone[1] else null
        }

        // alternatives starts as an empty list so that the add below can take effect.
        val route = Route(0.0, arrayListOf(), null, arrayListOf(), false)
        val alternativeRoute = AlternativeRoute(0.0, arrayListOf(), null)
        // True if any single leg had its own alternative.
        val hasAlternativeRoute = results.any { it.getRoute(RouteServiceRouteType.alternative) != null }
        // An error on any leg is copied to the route, and a later leg's error overwrites an
        // earlier one. Each leg contributes its standard route, or its fallback route if there is
        // no standard one; a leg with neither is skipped entirely. The alternative uses each leg's
        // alternative or, failing that, the leg's main route. For example, leg 1 has standard 1000
        // m and an alternative of 1200 m, and leg 2 has standard 500 m only: the route is 1500 m
        // and the alternative 1700 m.
        results.forEach { result ->
            if (result.error != null) {
                route.error = result.error
            }
            val routeItem = result.getRoute(RouteServiceRouteType.standard)
                ?: result.getRoute(RouteServiceRouteType.fallback)
                ?: return@forEach
            route.route.addAll(routeItem.routeList)
            route.distance += routeItem.distanceMeter

            val routeItemAlternative = result.getRoute(RouteServiceRouteType.alternative)
            alternativeRoute.route.addAll(routeItemAlternative?.routeList ?: routeItem.routeList)
            alternativeRoute.distance += routeItemAlternative?.distanceMeter ?: routeItem.distanceMeter

            // A single fallback leg marks the whole route as a fallback route.
            if (routeItem.isFallback) {
                route.isFallbackRoute = true
            }
        }
        // Without a real alternative on some leg, the alternative would just copy the main route,
        // so it is not added.
        if (alternativeRoute.route.isNotEmpty() && hasAlternativeRoute) route.alternatives?.add(alternativeRoute)

        return route
    }

    /**
     * With two tracks, index picks the primary track and the other track becomes the alternative;
     * an index outside the list throws. With one track, only index 0 works.
     */
    override fun setSelectedRouteIndex(index: Int) {
        if (lastCreatedTracks.size > 1) {
            manageTracker(lastCreatedTracks[index], lastCreatedTracks[if (index == 0) 1 else 0])
        } else if (lastCreatedTracks.isNotEmpty()) {
            manageTracker(lastCreatedTracks[index], null)
        }
    }

    /**
     * Builds a new primary Tracker, created with the flag true, and an optional alternative
     * Tracker, created with the flag false. The map passed to listeners is keyed by tracker and
     * holds each route's distance, including the primary's own.
     */
    private fun manageTracker(track: Track, alternativeRoute: Track?) {
        tracker = Tracker(context, Track.TRACK_TYPE_ROUTE, track, locationManager, routeRoomHelper, true, false)
        tracker?.isPrimaryTracker = true
        if (alternativeRoute != null) {
            alternativeTracker = Tracker(context, Track.TRACK_TYPE_ROUTE, alternativeRoute, locationManager, routeRoomHelper, false, false)
            alternativeTracker?.isPrimaryTracker = false
        } else {
            alternativeTracker = null
        }

        tracker?.let { currentTracker ->
            val alternatives = hashMapOf<Tracker, Double>()
            alternatives[currentTracker] = track.distance.toDouble()
            alternativeTracker?.let { alternative ->
                alternatives[alternative] = alternativeRoute?.distance?.toDouble() ?: 0.0
            }
            displayRouteMarkers()
            listeners.forEach { listener ->
                listener.setShouldShowRouteFlag(true)
                listener.showRouteInternal(
                    currentTracker,
                    StartRouteOrigin.RouteCreation,
                    alternatives,
                    showUI = true,
                    showRouteFragment = false,
                    hasPickedAlternativeRoute = { newTracker, _ ->
                        tracker = newTracker
                    },
                    showPopupOnRoute = true,
                    shouldCloseCurrentPoi = true
                )
            }
        }
    }

    private fun displayRouteMarkers() {
        // Marks the first point of the primary track's data; if there is no first point, no marker
        // is shown.
        TrackerUtils.firstPoint(tracker?.getCurrentTrackData())?.let { firstPoint ->
            listeners.forEach { listener ->
                listener.displayTempMarker(
                    context.getString(R.string.pick_from),
                    nl.cyrevel.android.waterkaarten.model.GeoPoint(firstPoint.gpscoord_lat, firstPoint.gpscoord_lon)
                )
            }
        }
    }

    /**
     * Always empties lastCreatedTracks and clears the route, destination, temporary markers and
     * non-closable markers on every listener. With removeActiveTrack false the primary track is
     * not removed and only its reference is dropped; the alternative track is always removed.
     */
    private fun clearTrack(removeActiveTrack: Boolean) {
        lastCreatedTracks.clear()
        listeners.forEach {
            it.clearRoute()
            it.clearDestination()
            it.mapManager?.overlayManager?.removeAllTempMarkers()
            it.mapManager?.overlayManager?.removeAllNonClosableMarkers()
        }
        if (removeActiveTrack) tracker?.removeTrack(routeRoomHelper)
        tracker = null
        alternativeTracker?.removeTrack(routeRoomHelper)
        alternativeTracker = null
    }
}
