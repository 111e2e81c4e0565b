/*
 * Contract that the home screen's map states call to drive the map. It covers moving the camera,
 * showing or clearing routes and destinations, switching states and drawing routes point by point.
 * The states keep no map of their own; as CreateTrackState and IdleState do, they reach it through
 * home.mapController() on each call and hand it a Tracker with setTracker before drawing. It also
 * exposes the OSM map manager, the map view binding and the routes controller.
 */
package nl.cyrevel.android.waterkaarten.tabs.map.state

import androidx.fragment.app.FragmentActivity
import com.google.android.gms.maps.model.LatLng
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentMapBinding
import nl.cyrevel.android.waterkaarten.model.GeoPoint
import nl.cyrevel.android.waterkaarten.model.StartRouteOrigin
import nl.cyrevel.android.waterkaarten.model.Track
import nl.cyrevel.android.waterkaarten.modules.osm.OSMMapManager
import nl.cyrevel.android.waterkaarten.modules.poi.models.Searchable
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.SearchableLite
import nl.cyrevel.android.waterkaarten.tabs.map.MapCoordinate
import nl.cyrevel.android.waterkaarten.tabs.map.MapViewController
import nl.cyrevel.android.waterkaarten.tabs.routes.fragment.RouteController
import nl.cyrevel.android.waterkaarten.utils.route.Tracker

interface MapController {
	/**
	 * Nullable; IdleState falls back to a default position when no centre was saved.
	 */
	fun getSavedMapCenter(): MapCoordinate?
	fun onMarkerOpened(searchableLite: SearchableLite)
	fun onPoiDetailDismiss()
	fun navigateToRoutes()
	/**
	 * Nullable binding, so callers use safe calls, for example to toggle the crosshair container.
	 */
	fun view(): FragmentMapBinding?
	fun isTabletMode(): Boolean
	/**
	 * CreateTrackState turns this on for point picking, and its save callback turns it off again.
	 */
	fun setShouldTrackCenter(trackCenter: Boolean)
	fun getMapViewControllerInst(): MapViewController
	fun styliseStatusbar()
	fun setShouldShowRouteFlag(shouldShow: Boolean)
	fun stopFollowingLocation()
	fun showLocation(lat: Float, lon: Float, zoom: Double)
	fun showLocation(lat: Float, lon: Float)
	fun startCreateTrack(track: Track)
	fun startTrack(track: Track, reverse: Boolean, from: StartRouteOrigin)
	val mapManager: OSMMapManager?
	fun showLocation(lat: Float, lon: Float, zoom: Double, animated: Boolean)
	fun startTracking(track: Track)
	/**
	 * Replaces the current map state; the parameter type accepts only an IdleState.
	 */
	fun updateStateOfMapController(idleState: IdleState)
	fun clearRoute()
	fun startAutomatedRouteCreation()
	fun setTracker(tracker: Tracker?)
	fun startDownload()
	fun saveMapCenter()
	fun handleVersioning(includeUI: Boolean)
	fun getMapCenter(): LatLng
	fun stopRequestRoutePoint()
	fun startEditTrack(track: Track)
	val isFollowingLocation: Boolean
	fun dismissCreatedRoute()
	fun dismissCreateRoute()
	fun clearDestination()
	fun showOnMap(searchable: Searchable)
	/**
	 * These three point methods return Int, and CreateTrackState's fragment callbacks return those
	 * results.
	 */
	fun containsPoint(): Int
	fun onClickAddPoint(): Int
	fun onClickRemovePoint(): Int
	/**
	 * alternativeTrackerList, hasPickedAlternativeRoute and showPopupOnRoute have defaults, so a
	 * caller such as showEditingRoute passes only the tracker, the origin and three display flags.
	 */
	fun showRouteInternal(tracker: Tracker, from: StartRouteOrigin, alternativeTrackerList: Map<Tracker, Double>? = null, showUI: Boolean, showRouteFragment: Boolean, hasPickedAlternativeRoute: ((tracker: Tracker, distance: Double) -> Unit)? = null, showPopupOnRoute: Boolean = false, shouldCloseCurrentPoi: Boolean)
	fun displayTempMarker(title: String, position: GeoPoint)
	fun showDestination(isTemporary: Boolean, id: Long, name: String, city: String, lat: Float, lon: Float, type: Int)
	fun getStatusBarHeight(activity: FragmentActivity): Int
	fun showSaveBackup(track: Track, onFinished: (isBackupSuccess: Boolean) -> Unit)

	fun fetchRouteController(): RouteController?
	fun canDisplayAisHiddenComponent(): Boolean
	fun requestSelectMapPoint()
	fun hideUpdateDialog()
	fun mapWasRecreated()
}
