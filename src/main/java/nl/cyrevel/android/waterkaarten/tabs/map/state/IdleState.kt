/*
 * Plain map state with no route work. It hides the crosshair and styles the status bar, and once
 * the app is ready it moves the map to its start position and turns off centre tracking. A
 * LocationModel subscription runs from onStart until onStop.
 */
package nl.cyrevel.android.waterkaarten.tabs.map.state

import android.location.Location
import android.view.View
import nl.cyrevel.android.waterkaarten.manager.LocationManager
import nl.cyrevel.android.waterkaarten.modules.osm.OSMMapManager
import nl.cyrevel.android.waterkaarten.tabs.home.HomeActivity
import nl.cyrevel.android.waterkaarten.tabs.map.LocationModel

/**
 *    Idle state of the map, without route creation or tracking.
 */
class IdleState(
		val home: HomeActivity,
		val locationManager: LocationManager
) : HomeState() {

	/**
	 * Read only in onStart; while it is false, the map position and centre tracking are left
	 * unchanged.
	 */
	var appReady: Boolean = false

	/**
	 * A new LocationModel is created on each onStart, and onStop unsubscribes from the latest one.
	 */
	private var locationModel: LocationModel? = null
	// Location updates are received but not used
	private val locationListener: (location: Location) -> Unit = {
	}

	override fun onStart() {
		val controller = home.mapController()
		home.mapController().view()?.containerCrosshair?.visibility = View.GONE
		controller.styliseStatusbar()
		locationModel = LocationModel(locationManager)

		if (appReady) {
			moveMapToInitialLocation()
			controller.setShouldTrackCenter(false)
		}

		locationModel?.subscribe(locationListener)

	}

	/**
	 * Uses the saved map centre without animation, or falls back to the OSMMapManager default
	 * position, with animation, when no centre is saved.
	 */
	fun moveMapToInitialLocation() {
		home.mapController().getSavedMapCenter()?.let {
			home.mapController().showLocation(it.lat, it.lon, it.zoom, false)
		} ?: home.mapController().showLocation(OSMMapManager.defaultMapPosition.lat.toFloat(), OSMMapManager.defaultMapPosition.lon.toFloat(), OSMMapManager.defaultMapPosition.zoom.toDouble(), true)
	}

	/**
	 * Passes the same listener instance that onStart subscribed, so the subscription can be
	 * matched.
	 */
	override fun onStop(isLifecycleEvent: Boolean) {
		locationModel?.unsubscribe(locationListener)
	}
}
