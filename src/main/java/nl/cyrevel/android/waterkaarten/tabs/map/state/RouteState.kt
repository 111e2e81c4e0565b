/*
 * Map state that displays a single stored or KMZ-imported route. onStart builds a Tracker for
 * route and fills it as a top-10 or regular track. It then shows the route directly, or, for an
 * import, reloads the saved track by name, moves the map to the default position and offers the
 * route through a dialog. Start and end markers are added if absent. onStop clears the route,
 * temporary routes and temp markers unless the stop comes from a lifecycle event. store and
 * restore keep only the route id in a Bundle, so a restored state rebuilds its tracker on the next
 * onStart.
 */
package nl.cyrevel.android.waterkaarten.tabs.map.state

import android.os.Bundle
import android.view.View
import java.util.Locale

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.manager.LocationManager
import nl.cyrevel.android.waterkaarten.model.StartRouteOrigin
import nl.cyrevel.android.waterkaarten.model.Track
import nl.cyrevel.android.waterkaarten.modules.osm.OSMMapManager
import nl.cyrevel.android.waterkaarten.modules.route.room.RouteRoomHelper
import nl.cyrevel.android.waterkaarten.tabs.home.HomeActivity
import nl.cyrevel.android.waterkaarten.utils.dialogs.WATDialog
import nl.cyrevel.android.waterkaarten.utils.route.Tracker
import nl.cyrevel.android.waterkaarten.utils.route.TrackerUtils

class RouteState: HomeState {

    /**
     * Holds the import dialog once shown; while non-null, showKmlSaved opens no second one.
     */
    var dialogPresented: WATDialog? = null
    val home: HomeActivity
    val locationManager: LocationManager
    /**
     * Assigned in onStart; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var tracker: Tracker
    val routeRoomHelper: RouteRoomHelper

    var route: Track? = null
    var reverse = false
    var from: StartRouteOrigin? = null
    /**
     * Neither constructor sets it, so it stays false unless assigned before onStart; when true,
     * onStart takes the import path.
     */
    var fromKMZ = false

    /**
     * Used by restore, which fills in route afterwards; reverse stays false and from stays null.
     */
    constructor(
        home: HomeActivity,
        locationManager: LocationManager,
        routeRoomHelper: RouteRoomHelper,
        ): super() {
        this.home = home
        this.locationManager = locationManager
        this.routeRoomHelper = routeRoomHelper
    }

    /**
     * from is passed to showRouteInternal; when null, as after restore, RoutesList is used
     * instead.
     */
    constructor(
        home: HomeActivity,
        locationManager: LocationManager,
        routeRoomHelper: RouteRoomHelper,
        route: Track?,
        reverse: Boolean,
        from: StartRouteOrigin
    ): super() {
        this.home = home
        this.locationManager = locationManager
        this.routeRoomHelper = routeRoomHelper
        this.route = route
        this.reverse = reverse
        this.from = from
    }

    override fun onStart() {
        home.mapController().setShouldTrackCenter(false)
        home.mapController().setShouldShowRouteFlag(true)
        var shouldShowKmlSaved = false

        // Top-10 routes go through setNonCoreDataTrack, all others through setActiveTrack, both
        // with the reverse flag.
        route?.let { rte ->
            tracker = Tracker(home.mapController().view()?.root?.context, 1, rte, locationManager, routeRoomHelper, true, reverse)
            if(rte.isTop10Route)
                tracker.setNonCoreDataTrack(rte, reverse)
            else
                tracker.setActiveTrack(rte, reverse)
        }

        // When KMZ import
        if (fromKMZ) {
            // If setup left no active track, the imported track is looked up again by name and the
            // stored copy, or the in-memory one when none is found, is made active.
            route?.let { rte ->
                if(tracker.activeTrack == null) {
                    // Get final track
                    this.route = routeRoomHelper.getRouteByNameFromCoroutine(rte.name)

                    tracker.setActiveTrack(this.route ?: rte, reverse)
                }
            }

            // The map is moved to the default position rather than to the track; the dialog button
            // shows the route itself.
            val lastLocation = OSMMapManager.defaultMapPosition
            if(tracker.activeTrack != null) {
                home.mapController().showLocation(lastLocation.lat, lastLocation.lon, lastLocation.zoom)
                // Markers are placed from the dialog callback, and shouldShowKmlSaved stops the
                // marker setup at the end of onStart from placing them now.
                showKmlSaved { setupStartEndPointIfNotPresent() }
                shouldShowKmlSaved = true
            }
            else
                home.mapController().setShouldShowRouteFlag(false)
        }
        else {
            // The tracker is uninitialised here only when route is null, so it is built with a
            // null route.
            if(!::tracker.isInitialized) {
                tracker = Tracker(home.context(), 1, route, locationManager, routeRoomHelper, true, reverse)
            }
            if(tracker.getCurrentTrackData() != null) {
                home.mapController().showRouteInternal(
                    tracker = tracker, from = from ?: StartRouteOrigin.RoutesList,
                    showUI = true, showRouteFragment = true, shouldCloseCurrentPoi = true
                )
            }
        }

        home.mapController().view()?.containerCrosshair?.visibility = View.GONE
        if(!shouldShowKmlSaved)
            setupStartEndPointIfNotPresent()
    }

    /**
     * Each marker is checked separately: the start marker only when no temp marker exists at all,
     * the flag only when none is set, so repeated calls add nothing.
     */
    private fun setupStartEndPointIfNotPresent() {
        route?.let {
            home.mapController().mapManager?.overlayManager?.let { overlayManager ->
                // Only setup markers if not already present
                if( overlayManager.tempMarkerList.size == 0 ) {
                    val fromStartMarkerTitle = home.context().getString(R.string.pick_from)
                    TrackerUtils.firstPoint(tracker.getCurrentTrackData())?.let { startPoint ->
                        overlayManager.addTempMarker(startPoint.gpscoord_lat, startPoint.gpscoord_lon, fromStartMarkerTitle)
                    }
                }

                if(overlayManager.flagMarker == null) {
                    TrackerUtils.lastPoint(tracker.getCurrentTrackData())?.let { endPoint ->
                        overlayManager.addFlagMarker(endPoint.gpscoord_lat, endPoint.gpscoord_lon)
                    }
                }
            }
        }
    }

    private fun showKmlSaved(showFlags: () -> Unit) {
        if(dialogPresented != null)
            return

        route?.let { track ->
            home.context().let {
                dialogPresented = WATDialog(
                    context = it,
                    title = home.context().getString(R.string.kml_imported),
                    message = String.format(Locale.ENGLISH, home.context().getString(R.string.kml_imported_desc), track.name),
                    positiveTitle = home.context().getString(R.string.kml_imported_start),
                    negativeTitle = null,
                    canCancel = true,
                    onClickListener = {
                        if(tracker.getCurrentTrackData() == null) {
                            // Without track data the button neither shows the route nor places
                            // markers.
                            return@WATDialog
                        }
                        home.mapController().showRouteInternal(
                            tracker = tracker, from = StartRouteOrigin.ImportedRoute,
                            showUI = true, showRouteFragment = true, shouldCloseCurrentPoi = true
                        )
                        showFlags()
                    }
                )
                dialogPresented?.show()
            }
        }
    }

    /**
     * A stop from a lifecycle event keeps the route, its stored rows and markers; any other stop
     * clears the route, deletes temporary routes and removes temp markers.
     */
    override fun onStop(fromLifecycleEvent: Boolean) {
        if(!fromLifecycleEvent) {
            home.mapController().clearRoute()
            routeRoomHelper.deleteAllTemporary()
            home.mapController().mapManager?.overlayManager?.removeAllTempMarkers()
        }
    }

    companion object {
        fun restore(state: Bundle, routeRoomHelper: RouteRoomHelper, locationManager: LocationManager, home: HomeActivity): RouteState {
            val ret = RouteState(
                home = home,
                locationManager = locationManager,
                routeRoomHelper = routeRoomHelper,
            )
            // Without a routeId the route stays null, and onStart later builds a tracker with no
            // route.
            state.getString("routeId")?.let { routeId ->
                ret.route = routeRoomHelper.getRouteFromCoroutine(routeId)
            }
            return ret
        }
    }

    override fun store(state: Bundle) {
        route?.let {
            // Only the id is stored; reverse, from and fromKMZ are lost, so a restored state shows
            // the route forward with the RoutesList origin.
            state.putString("routeId", it.id)
        }
    }
}
