/*
 * Map state for drawing a custom route by hand, either a new one or an existing track being
 * edited. onStart makes sure the route exists in the database and builds a Tracker for it. It then
 * switches the map to crosshair point-picking and hooks the route creation fragment's add, undo,
 * contains and save callbacks to the MapController. Saving returns the map to IdleState: an edit
 * goes back to the routes list, while a new route moves on through setToRouteInitialised.
 * userTappedSave, set by saveRoute, decides in startRoute whether the stored track stays
 * temporary.
 */
package nl.cyrevel.android.waterkaarten.tabs.map.state

import android.view.View
import nl.cyrevel.android.waterkaarten.manager.LocationManager
import nl.cyrevel.android.waterkaarten.model.RouteMode
import nl.cyrevel.android.waterkaarten.model.StartRouteOrigin
import nl.cyrevel.android.waterkaarten.model.Track
import nl.cyrevel.android.waterkaarten.modules.route.room.RouteRoomHelper
import nl.cyrevel.android.waterkaarten.tabs.home.HomeActivity
import nl.cyrevel.android.waterkaarten.tabs.map.BottomSheetManager
import nl.cyrevel.android.waterkaarten.tabs.map.MapRouteManager
import nl.cyrevel.android.waterkaarten.utils.route.Tracker
import nl.cyrevel.android.waterkaarten.utils.route.TrackerUtils

class CreateTrackState(
		home: HomeActivity,
		private var route: Track,
		private val isEditing: Boolean,
		locationManager: LocationManager,
		routeRoomHelper: RouteRoomHelper,
		mapRouteManager: MapRouteManager,
		val bottomSheetManager: BottomSheetManager,
) : RouteCreationState(home, locationManager, routeRoomHelper, mapRouteManager) {

	/**
	 * Snapshot of the tracker's points, taken in showEditingRoute before the route is drawn. It
	 * stays null when a new route is being created.
	 */
	private var originalPoints: ArrayList<Track.Datapoint>? = null
	private var userTappedSave: Boolean = false

	override fun onStart() {
		// This must run before the Tracker is built, because the Tracker is handed the route
		// field, and this call may replace that field with a new route.
		createRouteIfDeleted()
		tracker = Tracker(home.context(), 1, route, locationManager, routeRoomHelper, true, false)

		val mapController = home.mapController()
		mapController.view()?.containerCrosshair?.visibility = View.VISIBLE
		mapController.setTracker(tracker)
		mapController.setShouldTrackCenter(true)
		mapController.stopFollowingLocation()
		mapController.setShouldShowRouteFlag(false)

		// An edit centres the map on the existing track, while a new route starts from the saved
		// map centre, if there is one.
		if (isEditing) {
			showEditingRoute()
		} else {
			setInitialMapLocation()
		}

		mapRouteManager?.onRouteCreation()

		setupRouteCreationDialog(mapController, isEditing)
	}

	private fun createRouteIfDeleted() {
		// Recreate the route when it no longer exists in the db
		routeRoomHelper.getRouteFromCoroutine(route.id) ?: run {
			route = routeRoomHelper.createRoute(1)
		}
	}

	/**
	 * Registers the fragment callbacks and the CUSTOM view mode again once a POI is dismissed.
	 */
	override fun poiWasDismissed() {
		setupRouteCreationDialog(home.mapController(), isEditing)
	}

	override fun onStop(isLifecycleEvent: Boolean) {
		super.onStop(isLifecycleEvent)
		// Stops that come from the lifecycle keep the drawn route on the map; only a real change
		// of state clears it.
		if(!isLifecycleEvent) { home.mapController().clearRoute() }
	}

	private fun setupRouteCreationDialog(mapController: MapController, isEditing: Boolean) {
		(mapRouteManager?.routeCreationFragment)?.containsPointCallback = { mapController.containsPoint() }
		(mapRouteManager?.routeCreationFragment)?.manualRouteUndoCallback = { mapController.onClickRemovePoint() }
		(mapRouteManager?.routeCreationFragment)?.manualRouteAddCallback = { mapController.onClickAddPoint() }
		(mapRouteManager?.routeCreationFragment)?.manualRouteSaveCallback = {
			home.mapController().setShouldTrackCenter(false)
			home.mapController().updateStateOfMapController(
					IdleState(
							home = home,
							locationManager = locationManager,
					)
			)
			if (isEditing) {
				home.openRoutes()
				home.mapController()
				bottomSheetManager.dismiss()
				// The routes controller is told about the save, and the map is cleared, only when
				// the tracker still has an active track.
				tracker?.activeTrack?.let {
					home.routesController()?.routeWasSaved(it, false)
					home.mapController().clearRoute()
				}
			} else {
				setToRouteInitialised()
			}
		}
		// The view mode is set after the callbacks are in place, with this state passed along.
		mapRouteManager?.setRouteCreationViewMode(RouteMode.CUSTOM, this)
	}

	override fun saveRoute(track: Track, finalName: String) {
		super.saveRoute(track, finalName)
		userTappedSave = true
	}

	override fun startRoute() {
		// While the user is still editing, the route stays temporary but is still stored in the db.
		// Once the user has pressed "save" the route is no longer temporary.
		val shouldBeTemporary = !userTappedSave
		// With no active track nothing is stored and super.startRoute is not called.
		tracker?.activeTrack?.let {
			it.isTemporary = shouldBeTemporary
			routeRoomHelper.insertOrUpdate(it)
			super.startRoute()
		}
	}

	private fun setInitialMapLocation() {
		home.mapController().getSavedMapCenter()?.let {
			home.mapController().showLocation(it.lat, it.lon, it.zoom, false)
		}
	}

	private fun showEditingRoute() {
		// Returns early when there is no tracker. With no current track data, the points are still
		// captured, but the route is not drawn.
		val tracker = tracker ?: return
		originalPoints = tracker.points()
		val data = tracker.getCurrentTrackData() ?: return
		home.mapController().showRouteInternal(tracker = tracker, from=StartRouteOrigin.RoutesList, showUI=true, showRouteFragment=false, shouldCloseCurrentPoi=true)
		// Centres the map on the last datapoint of the track, converting its coordinates to Float
		// for showLocation.
		TrackerUtils.lastPoint(data)?.let {
			home.mapController().showLocation(it.gpscoord_lat.toFloat(), it.gpscoord_lon.toFloat())
		}
	}
}
