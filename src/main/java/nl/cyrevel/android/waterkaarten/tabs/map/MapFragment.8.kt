package nl.cyrevel.android.waterkaarten.tabs.map

import android.content.SharedPreferences
import android.content.res.Configuration
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentMapBinding
import nl.cyrevel.android.waterkaarten.app.base.BaseFragment
import nl.cyrevel.android.waterkaarten.manager.BoatingMessageServiceListener
import nl.cyrevel.android.waterkaarten.manager.LocationManager
import nl.cyrevel.android.waterkaarten.manager.NetworkListener
import nl.cyrevel.android.waterkaarten.model.GeoPoint
import nl.cyrevel.android.waterkaarten.model.SearchBarStateType
import nl.cyrevel.android.waterkaarten.model.StartRouteOrigin
import nl.cyrevel.android.waterkaarten.model.Track
import nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiDetailFragment
import nl.cyrevel.android.waterkaarten.modules.poi.models.Searchable
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.SearchableLite
import nl.cyrevel.android.waterkaarten.tabs.dtg.DTGController
import nl.cyrevel.android.waterkaarten.tabs.map.state.IdleState
import nl.cyrevel.android.waterkaarten.tabs.map.state.MapController
import nl.cyrevel.android.waterkaarten.tabs.map.state.RouteState
import nl.cyrevel.android.waterkaarten.tabs.map.state.TrackingState
import nl.cyrevel.android.waterkaarten.utils.route.Tracker
import nl.cyrevel.android.waterkaarten.view.popup.GenericPopup
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MapFragment :
	BaseFragment(),
	MapController,
	DTGController,
	SharedPreferences.OnSharedPreferenceChangeListener,
	NetworkListener,
	BottomSheetManager.SlideListener,
	BottomSheetManager.ActionsListener,
	BoatingMessageServiceListener {

	private lateinit var binding: FragmentMapBinding
	private lateinit var model: MapModel

	private lateinit var mapViewController: MapViewController
	private lateinit var mapRouteManager: MapRouteManager
	private var poiDetailFragment: PoiDetailFragment? = null

	override fun startTrack(
		track: Track,
		reverse: Boolean,
		from: StartRouteOrigin,
	) {
		updateState(
			RouteState(
				homeActivity,
				locationManager,
				routeRoomHelper,
				track,
				reverse,
				from,
			),
		)
	}

	override fun startTracking(track: Track) {
		updateState(
			TrackingState(
				homeActivity,
				locationManager,
				routeRoomHelper,
				track,
				resources,
				mapRouteManager,
			),
		)
	}

	override fun onMarkerOpened(searchableLite: SearchableLite) {
		onMarkerOpened(searchableLite, isTablet)
	}

	override fun onPoiDetailDismiss() {
		resetBoatingTogether()

		// Keep the search bar state while a route is being created.
		if (viewModel.searchBarState.value?.type != SearchBarStateType.RouteCreation) {
			viewModel.resetSearchBarState()
		}
		mapViewController.setCurrentItem(null)
		mapManagerSupplier.overlayManager?.turnOffMarker(true)
		poiDetailFragment = null
	}

	override fun setShouldTrackCenter(trackCenter: Boolean) {
		mapManagerSupplier.mapManager?.setTrackingCenter(trackCenter)
	}

	override fun updateStateOfMapController(idleState: IdleState) {
		updateState(idleState)
	}

	override fun setTracker(tracker: Tracker?) {
		mapViewController.tracker = tracker
	}

	override fun showOnMap(searchable: Searchable?) {
		mapViewController.showOnMap(searchable)
	}

	override fun showRouteInternal(
		tracker: Tracker,
		from: StartRouteOrigin,
		alternativeTrackerList: Map<Tracker, Double>?,
		showUI: Boolean,
		showRouteFragment: Boolean,
		hasPickedAlternativeRoute: ((Tracker, Double) -> Unit)?,
		showPopupOnRoute: Boolean,
		shouldCloseCurrentPoi: Boolean,
	) {
		// The posted block runs later on the main thread, so the route is drawn and zoomed after
		// this method returns, not during the call.
		binding.root.post {
			val lats = DoubleArray(2)
			val longs = DoubleArray(2)
			// Fills index 0 and 1 of both arrays with the track's outer latitudes and longitudes;
			// when it returns false the arrays are not used and no zoom happens.
			val hasBounds = tracker.getTrackBoundsLatLon(lats, longs)
			if (shouldCloseCurrentPoi) {
				// Close current poi
				mapViewController.setCurrentItem(null)
				mapManagerSupplier.overlayManager?.turnOffMarker(true)
			}
			// show route if exists
			mapManagerSupplier.mapManager?.setRouteData(tracker, from, alternativeTrackerList, showRouteFragment, hasPickedAlternativeRoute)
			// Zoom only when the track has bounds and the caller wants UI; otherwise the current
			// viewport is kept.
			if (hasBounds && showUI) {
				// The fragment can be detached by the time the posted block runs; the zoom is then
				// skipped, but the route data above is still set.
				context?.let { context ->
					mapManagerSupplier.mapManager?.zoomToSpan(
						longs[0],
						longs[1],
						lats[0],
						lats[1],
						from.routePaddings(context.resources),
					)
				}
			}
		}
	}

	override fun clearRoute() {
		mapManagerSupplier.mapManager?.removeRoute()
	}

	override fun saveMapCenter() {
		mapManagerSupplier.mapManager?.let { mapManager ->
			model.saveMapCenter(mapManager.map.mapCenter, mapManager.map.zoomLevelDouble)
		}
	}

	override fun getSavedMapCenter() = model.savedMapCenter

	override fun dismissCreateRoute() {
		onCreateRouteDismiss()
	}

	override fun dismissCreatedRoute() {
		mapManager?.overlayManager?.removeAllTempMarkers()
		// Temp markers are removed first; the bottom sheet stays open while a route detail
		// fragment is shown.
		if (mapRouteManager.routeDetailFragment != null) {
			return
		}
		bottomSheetManager.hide()
	}

	override fun setShouldShowRouteFlag(shouldShow: Boolean) {
		mapManager?.setShouldShowFlag(shouldShow)
	}

	/**
	 * Resets the current location button and stops following the location
	 */
	override fun stopFollowingLocation() {
		mapManager?.overlayManager?.let {
			if (it.getIsFollowingLocation()) {
				// Without a view this returns before the call below, so following stays on in that
				// case.
				val view = view ?: return
				val drawable = ContextCompat.getDrawable(view.context, R.drawable.map_location_button)
				binding.containerMapviewButtonsTop.currentLocation.setImageDrawable(drawable)
			}
		}
		// Runs whether or not the map was following, so the flag is always cleared once the button
		// handling is done or skipped.
		mapManager?.overlayManager?.setFollowingLocation(false)
	}

	override fun showDestination(
		isTemporary: Boolean,
		id: Long,
		name: String,
		city: String,
		lat: Float,
		lon: Float,
		type: Int,
	) {
		mapViewController.panToLatLon(lat, lon, 17.99, animate = true)
		mapViewController.setDestination(isTemporary, id, name, city, lat, lon, type)
		mapViewController.setCurrentItem(model.getDestination(poiRoomHelper))
	}

	override fun clearDestination() {
		binding.root.post {
			mapManagerSupplier.overlayManager?.removeDestinationMarker()
			mapViewController.clearDestination()
			mapViewController.currentItem = null
		}
	}

	override fun showLocation(
		lat: Float,
		lon: Float,
	) {
		showLocation(lat, lon, 17.99)
	}

	override fun showLocation(
		lat: Float,
		lon: Float,
		zoom: Double,
	) {
		showLocation(lat, lon, zoom, true)
	}

	override fun showLocation(
		lat: Float,
		lon: Float,
		zoom: Double,
		animated: Boolean,
	) {
		mapViewController.panToLatLon(lat, lon, zoom, animated)
	}

	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
		styliseStatusbar()
	}

	override fun styliseStatusbar() {
		activity?.also { activity ->
			val orientation = activity.resources.configuration.orientation
			val statusbarHeight = getStatusBarHeight(activity)

			binding.belowStatusbar.layoutParams.height = 0

			// Assumes the container sits in a RelativeLayout; other layout params throw a
			// ClassCastException here.
			binding.mapviewControlsContainer.layoutParams.let { params ->
				(params as RelativeLayout.LayoutParams).setMargins(
					0,
					if (orientation == Configuration.ORIENTATION_LANDSCAPE) statusbarHeight / 2 else statusbarHeight,
					0,
					0,
				)
			}
		}
	}

	override fun onClickAddPoint(): Int {
		mapManagerSupplier.mapManager
			?.currentCenterPoint()
			?.also {
				// Returns the value from addRouteLocation for the map center; 0 when there is no
				// map manager or center point.
				return addRouteLocation(
					it.latitude,
					it.longitude,
				)
			}
		return 0
	}

	override fun onClickRemovePoint(): Int {
		mapViewController.tracker?.also { tracker ->
			tracker.removeLastPoint()
			mapManagerSupplier.mapManager?.setRouteData(tracker, StartRouteOrigin.RouteManualEditor)
			// Returns the point count left after removal; 0 when no tracker is set.
			return tracker.points().size
		}
		return 0
	}

	override fun containsPoint() = mapViewController.tracker?.points()?.size ?: 0

	override fun networkUpdated(hasNetwork: Boolean) {
		// The update is applied on the UI thread; if the activity is gone it is dropped.
		activity?.runOnUiThread {
			if (!hasNetwork) {
				binding.mapMigrateContainer.migrateDownloadsWifiWarning.visibility = View.GONE
				binding.mapMigrateContainer.migrateDownloadsNoConnection.visibility = View.VISIBLE
			} else {
				// With a network, the Wi-Fi warning is shown only when not on Wi-Fi, and the
				// no-connection notice is always hidden.
				binding.mapMigrateContainer.migrateDownloadsWifiWarning.visibility = if (networkManager.hasWifi()) View.GONE else View.VISIBLE
				binding.mapMigrateContainer.migrateDownloadsNoConnection.visibility = View.GONE
			}
		}
	}

	override fun hideUpdateDialog() {
		mapInfoManager.hideUpdateDialog()
	}

	override fun displayTempMarker(
		title: String,
		position: GeoPoint,
	) {
		binding.root.post {
			this.mapManager?.overlayManager?.addTempMarker(
				position.latitude,
				position.longitude,
				title,
			)
		}
	}

	override fun onUpdateListener(
		sogString: String,
		nextString: String,
		tripString: String,
		nextETAString: String,
		tripETAString: String,
		angle: Double,
	) {
		// Only the angle is used; the formatted strings are ignored here.
		setAngle(angle)
	}

	// SharedPreferences.OnSharedPreferenceChangeListener
	override fun onSharedPreferenceChanged(
		sharedPreferences: SharedPreferences?,
		key: String?,
	) {
		// Preference changes can arrive while detached; without a context the map is not updated.
		if (context == null) return
		updateMapFromPreferences()
	}

	/**
	 * Shows the no GPS dialog for the AIS device
	 */
	@Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
	fun onShowNoAisGpsPopup(showNoGpsPopUp: LocationManager.ShowNoAisGpsPopup) {
		showNoAISGPSDialog()
	}

	private fun showNoAISGPSDialog() {
		// requireActivity throws if the fragment is not attached when the event arrives.
		GenericPopup.display(
			requireActivity(),
			getString(R.string.ais_device_no_gps_dialog_title),
			getString(R.string.ais_device_no_gps_dialog_description),
			getString(R.string.base_ok),
			null,
		)
	}

	override fun isStatusBarLight() = true

	// BottomSheetManager.SlideListener
	override fun onSheetSlide(offset: Float) {
	}
}
