/*
 * Records the device's location into a track while the map is in route-recording mode, and wires
 * the record panel's stop, pause and save buttons to that recording. onStart builds a Tracker for
 * the track, draws it on the map and subscribes to location updates. Each accepted update is added
 * to the tracker and the route is redrawn. An explicit stop finishes the track and unsubscribes,
 * while a lifecycle stop leaves recording running. store and restore carry the track across a
 * Bundle by its id.
 */
package nl.cyrevel.android.waterkaarten.tabs.map.state

import android.content.res.Resources
import android.location.Location
import android.os.Bundle
import android.view.View
import nl.cyrevel.android.waterkaarten.manager.LocationManager
import nl.cyrevel.android.waterkaarten.model.RouteMode
import nl.cyrevel.android.waterkaarten.model.StartRouteOrigin
import nl.cyrevel.android.waterkaarten.model.Track
import nl.cyrevel.android.waterkaarten.modules.route.room.RouteRoomHelper
import nl.cyrevel.android.waterkaarten.tabs.home.HomeActivity
import nl.cyrevel.android.waterkaarten.tabs.map.LocationModel
import nl.cyrevel.android.waterkaarten.tabs.map.MapRouteManager
import nl.cyrevel.android.waterkaarten.utils.route.Tracker

/**
 * Map state that records location updates into a track.
 * Recording can be paused, saved or stopped from the route creation panel;
 * stopping returns to IdleState.
 */
class TrackingState : RouteCreationState {
    /**
     * Null when restore finds no "routeId" in the bundle; store then saves nothing and onStart
     * passes null to the Tracker.
     */
    var track: Track? = null
    private var locationModel: LocationModel? = null
    val resources: Resources
    /**
     * Gates onLocationUpdate and is kept in step with the tracker's own tracking flag by
     * togglePause.
     */
    private var paused: Boolean = false
    /**
     * When false, incoming locations are dropped rather than queued, so the track has a gap for
     * that period.
     */
    var visible = true
    /**
     * Held in a field so that onStop unsubscribes the same function instance that onStart
     * subscribed.
     */
    private val locationListener: (Location) -> Unit = { loc ->
        onLocationUpdate(loc)
    }

    constructor(home: HomeActivity, locationManager: LocationManager, routeRoomHelper: RouteRoomHelper,
                resources: Resources, mapRouteManager: MapRouteManager?) : super(home, locationManager, routeRoomHelper, mapRouteManager) {
        this.resources = resources
        visible = true
    }

    /**
     * startPaused lets a recording resume without tracking being switched on in onStart.
     */
    constructor(home: HomeActivity, locationManager: LocationManager, routeRoomHelper: RouteRoomHelper,
                track: Track, resources: Resources, mapRouteManager: MapRouteManager, startPaused: Boolean = false) : this(
        home, locationManager, routeRoomHelper, resources, mapRouteManager) {
        this.track = track
        this.paused = startPaused
    }

    override fun onStart() {
        // Returns early once a tracker exists, so a second onStart neither creates another Tracker
        // nor subscribes the listener twice.
        if (this.tracker != null) return

        val mapController = home.mapController()
        mapController.clearRoute()

        locationModel = LocationModel(locationManager)

        val mapContext = mapController.view()?.root?.context
        tracker = Tracker(mapContext, Track.TRACK_TYPE_TRACK, track, locationManager, routeRoomHelper, true, false).also { tracker ->
            tracker.setActiveTrack(track, false)
            // Tracking is switched on only when not paused, which makes the tracker's flag match
            // paused before togglePause first flips both.
            if (!paused) {
                tracker.setTracking(true)
            }
        }
        mapController.setShouldTrackCenter(false)
        mapController.setShouldShowRouteFlag(false)
        tracker?.let { mapController.showRouteInternal(it, StartRouteOrigin.Tracker, null, true, false, shouldCloseCurrentPoi = true) }

        // show last known location
        val location = locationModel?.lastLocation
        if (location != null) home.mapController().showLocation(location.latitude.toFloat(), location.longitude.toFloat())

        // No center when tracking
        val binding = home.mapController().view()
        binding?.let {
            binding.containerCrosshair.visibility = View.GONE
        }
        // Subscribes only after the tracker is built, so the first update already has a tracker to
        // receive it.
        locationModel?.subscribe(locationListener)

        mapRouteManager?.onRouteCreation()
        setupRouteCreationDialog(mapController)
    }

    override fun poiWasDismissed() {
        setupRouteCreationDialog(home.mapController())
    }

    private fun setupRouteCreationDialog(mapController: MapController) {
        mapRouteManager?.setRouteCreationViewMode(RouteMode.RECORD, this)
        // Stop first offers a backup of the track; once that finishes, state returns to idle and
        // the track is removed unless it was shared.
        mapRouteManager?.routeCreationFragment?.recordRouteStopCallback = {
            val controller = home.mapController()
            track?.let { track ->
                controller.showSaveBackup(track) { shared ->
                    stopTracking(mapController)
                    if (!shared) home.routesController()?.onRemoveTrack(track)
                }
            }
        }
        mapRouteManager?.routeCreationFragment?.recordRoutePauseCallback = {
            togglePause()
        }
        // Sets paused directly instead of calling togglePause, so the tracker's own tracking flag
        // is left unchanged.
        mapRouteManager?.routeCreationFragment?.recordRouteSaveCallback = {
            this.paused = true
            setToRouteInitialised()
        }

    }

    override fun onStop(isLifecycleEvent: Boolean) {
        // A lifecycle stop keeps recording and subscribed; only an explicit stop ends the track,
        // unsubscribes and turns tracking off.
        if (!isLifecycleEvent) {
            renameAfterStop()
            locationModel?.unsubscribe(locationListener)
            tracker?.setTracking(false)
        }
    }

    private fun stopTracking(mapController: MapController) {
        mapController.clearRoute()
        tracker?.setActiveTrack(null, false)
        home.updateState(IdleState(home, locationManager), false)
    }

    /**
     * Toggles monitoring location updates
     *
     * @return true when paused
     */
    private fun togglePause(): Boolean {
        tracker?.toggleTracking()
        // For example, paused false and tracker tracking: one press stops the tracker and returns
        // true, and a second press resumes both.
        paused = ! paused
        return paused
    }


    override fun store(state: Bundle) {
        val track = this.track ?: return

        // Runs before track.id is read, so any pending rename is applied before the id is stored.
        renameAfterStop()
        state.putString("routeId", track.id)
    }

    /**
     * Marks the track as no longer being tracked and applies a pending rename, if one is set
     */
    private fun renameAfterStop() {
        track?.let {
            it.isBeingTracked = false
            val uniqueID = it.renameToAfterTracking
            if (null != uniqueID) {
                it.renameUniqueID(home.context(), uniqueID)
                it.renameToAfterTracking = null
            }
        }
    }


    /**
     * This routeMode receives location updates, while onStop unsubscribes
     */
    private fun onLocationUpdate(loc: Location) {
        tracker?.let {
            // Both a track set on the tracker and not being paused are required; otherwise the fix
            // is ignored.
            if (it.activeTrack != null && ! paused) {
                if (this.visible) {
                    it.addLocation(loc.latitude, loc.longitude,0L)
                    // Simplification runs only when the tracker reports it is due, not on every
                    // point.
                    if (it.shouldTrySimplify()) {
                        it.trySimplify(home.context())
                    }
                    // false here, unlike in onStart, redraws the route without closing an open
                    // POI.
                    home.mapController().showRouteInternal(it, StartRouteOrigin.Tracker, null, false, false, shouldCloseCurrentPoi = false)
                }
            }
        }
    }

    companion object {

        /**
         * Restores the tracking state and the track being recorded from a saved bundle.
         */
        fun restore(state: Bundle, routeRoomHelper: RouteRoomHelper,
                    locationManager: LocationManager,
                    home: HomeActivity, resources: Resources, mapRouteManager: MapRouteManager?): TrackingState {
            val restored = TrackingState(home, locationManager, routeRoomHelper,
                resources, mapRouteManager)
            // A bundle without an id still yields a usable state, only with no track.
            val trackId = state.getString("routeId") ?: return restored
            // Loads the stored track by id before returning, so track is set when onStart later
            // builds the Tracker.
            restored.track = routeRoomHelper.getRouteFromCoroutine(trackId)
            return restored
        }
    }
}
