package nl.cyrevel.android.waterkaarten.tabs.map

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentMapBinding
import nl.cyrevel.android.waterkaarten.app.base.BaseFragment
import nl.cyrevel.android.waterkaarten.manager.BoatingMessageServiceListener
import nl.cyrevel.android.waterkaarten.manager.NetworkListener
import nl.cyrevel.android.waterkaarten.model.PoiOpenSource
import nl.cyrevel.android.waterkaarten.model.StartRouteOrigin
import nl.cyrevel.android.waterkaarten.model.Track
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey
import nl.cyrevel.android.waterkaarten.modules.osm.OSMMapManager
import nl.cyrevel.android.waterkaarten.modules.osm.update.UpdateManager
import nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiDetailFragment
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PoiDetailContent
import nl.cyrevel.android.waterkaarten.modules.poi.models.Searchable
import nl.cyrevel.android.waterkaarten.tabs.dtg.DTGController
import nl.cyrevel.android.waterkaarten.tabs.map.createroute.CreateRouteFragmentOrigin
import nl.cyrevel.android.waterkaarten.tabs.map.state.CreateTrackState
import nl.cyrevel.android.waterkaarten.tabs.map.state.MapController
import nl.cyrevel.android.waterkaarten.tabs.profile.ProfileFragment
import nl.cyrevel.android.waterkaarten.tabs.profile.ProfileFragmentScreenType
import nl.cyrevel.android.waterkaarten.utils.Logger
import nl.cyrevel.android.waterkaarten.utils.dialogs.WATDialog
import nl.cyrevel.android.waterkaarten.utils.route.Tracker
import nl.cyrevel.android.waterkaarten.view.popup.GenericPopup

class MapFragment : BaseFragment(), MapController, DTGController, SharedPreferences.OnSharedPreferenceChangeListener,
    NetworkListener, BottomSheetManager.SlideListener, BottomSheetManager.ActionsListener, BoatingMessageServiceListener {

    private lateinit var binding: FragmentMapBinding
    private lateinit var mapViewController: MapViewController
    private lateinit var model: MapModel
    private var updateManager: UpdateManager? = null
    private var poiDetailFragment: PoiDetailFragment? = null
    private lateinit var mapRouteManager: MapRouteManager

    private fun onMarkerOpened(item: Searchable?, poiType: Int?, poiId: Long?, source: PoiOpenSource, expand: Boolean): Searchable? {
        // With no item given, poi type 21 resolves to the model's destination; any other type is
        // looked up by id, and a null id or type is passed on as 0.
        val poi: Searchable? = item ?: if (poiType == 21) {
            model.getDestination(poiRoomHelper)
        } else {
            poiRoomHelper.getPoiFromCoroutine(poiId ?: 0, poiType ?: 0)
        }

        // A failed lookup returns before analytics, so nothing is logged and no sheet opens.
        if (poi == null) {
            return null
        }

        analytics.log(AnalyticsKey.MapPoiSelected, poi.getNameField(localizationService) ?: "")

        // Only PoiDetailContent items can open a detail view; other Searchable items are still
        // logged and returned.
        val content = poi as? PoiDetailContent
        if (content != null) {
            // When the bottom sheet takes the touch, no detail is opened, but the poi is still
            // returned to the caller.
            if (bottomSheetManager.interceptPoiTouch(content)) return poi

            openPoiDetail(content, source, expand)
        }

        return poi
    }

    private fun openPoiDetail(contentItem: PoiDetailContent, source: PoiOpenSource, expand: Boolean) {
        val rd = mapRouteManager.routeDetailFragment

        /**
         * Check if there is an open Route Detail, then in most cases
         * the content should be presented in that fragment.
         */

        when {
            // An open route detail takes the poi first; an existing PoiDetailFragment is reused
            // only while it still has a context, otherwise a new one is created.
            rd != null -> {
                rd.showPoi(contentItem)
            }
            poiDetailFragment != null && poiDetailFragment?.context != null -> {
                poiDetailFragment?.show(contentItem)
                // The reused fragment is not shown again, so the sheet is prepared and then
                // restored around the new content.
                bottomSheetManager.prepareFragmentState()
                bottomSheetManager.restore()
            }
            else -> {
                val listener = object : PoiDetailFragment.Listener {
                    override fun onClose() {
                        onPoiDismissed()
                    }

                    override fun onRoute(to: Searchable) {
                        this@MapFragment.onPoiRouteRequested(to, openDestMapPicker = false, origin = CreateRouteFragmentOrigin.Other)
                        analytics.log(AnalyticsKey.START_ROUTE_CREATE, mapOf("from" to source.analyticValue))
                    }
                }
                val pdf = PoiDetailFragment.newInstance(contentItem, source, bottomSheetManager, listener)

                bottomSheetManager.show(pdf, showContainers = expand, toggleManual = false) {
                    onPoiDetailDismiss()
                }

                // Kept so the next poi reuses this fragment instead of stacking another one in the
                // sheet.
                poiDetailFragment = pdf
            }
        }
    }

    private fun onPoiDismissed() {
        resetBoatingTogether()

        // The route manager may handle the dismissal itself; the sheet is dismissed only when it
        // does not.
        if (!mapRouteManager.interceptPoiDismissal()) {
            bottomSheetManager.dismiss()
        }

        homeActivity.mapState?.poiWasDismissed()
    }

    private fun onPoiRouteRequested(to: Searchable, openDestMapPicker: Boolean, origin: CreateRouteFragmentOrigin) {
        // Runs before any check, so the route manager is notified even when a popup stops route
        // creation.
        mapRouteManager.interceptPoiRoute()

        val ctx: Context? = context

        when {
            // The network is checked first, so an offline user sees the manual-route popup and not
            // the dimensions popup. A null context skips the dimensions check and goes straight to
            // route creation.
            !networkManager.hasNetworkConnection() -> showNoInternetAutomatedRoutePopup()
            ctx != null && viewModel.isMissingBoatDimensions(ctx) -> showMissingBoatDimensionsPopup(to)
            else -> {
                // The poi detail is closed before the destination is set.
                onPoiDetailDismiss()

                viewModel.setRouteDestination(to, openDestMapPicker, origin)
            }
        }
    }

    private fun showMissingBoatDimensionsPopup(destination: Searchable) {
        val act: FragmentActivity = activity ?: return

        GenericPopup.display(
            activity = act,
            title = getString(R.string.popup_missing_boat_dimensions_title),
            message = getString(R.string.popup_missing_boat_dimensions_text),
            positiveButton = getString(R.string.popup_missing_boat_dimensions_positive_button),
            negativeButton = getString(R.string.popup_missing_boat_dimensions_negative_button),
            onPositiveButtonClicked = {
                analytics.log(AnalyticsKey.DIMENSIONS_ADD)
                viewModel.openAddMissingDimensions(act, resultLauncher, destination)
            },
            onNegativeButtonClicked = {
                analytics.log(AnalyticsKey.DIMENSIONS_CANCEL)
            }
        )
    }

    private fun showNoInternetAutomatedRoutePopup() {
        val act: FragmentActivity = activity ?: return

        GenericPopup.display(
            activity = act,
            title = getString(R.string.popup_create_route_no_internet_title),
            message = getString(R.string.popup_create_route_no_internet_text),
            positiveButton = getString(R.string.popup_create_route_no_internet_button),
            negativeButton = null,
            onPositiveButtonClicked = {
                analytics.log(AnalyticsKey.INTERNET_POPUP_MANUAL)
                viewModel.startManualRouteCreation()
            },
            onDismiss = {
                analytics.log(AnalyticsKey.INTERNET_POPUP_CLOSE)
            }
        )
    }

    private var resultLauncher: ActivityResultLauncher<Intent>? = null

    private fun resetBoatingTogether() {
        if (poiRoomHelper.shouldResetBoatingTogetherStyle) {
            // areas of type 8 get their boating-together styling reset
            val polies = poiRoomHelper.mapPolygonAreaList.filter {
                it.type == 8
            }

            // Only selected polygons are restyled and redrawn; the reset flag is cleared even when
            // none was selected.
            for (poly in polies) {
                if (poly.isSelected) {
                    poly.isSelected = false
                    poly.restyle(app)

                    mapManagerSupplier.mapManager?.map?.invalidate()
                }
            }

            poiRoomHelper.shouldResetBoatingTogetherStyle = false
        }
    }

    /**
     * Updates map from shared preferences.
     */
    private fun updateMapFromPreferences() {
        val pref = keyValue.prefs()

        binding.containerMapviewButtonsTop.latlonContainer.root.visibility =
            if (!pref.getBoolean(getString(R.string.ui_toon_latlon), false)) {
                GONE
            } else {
                VISIBLE
            }
    }

    private fun onClickCurrentLocation() {
        if (locationManager.getCurrentLocation() == null) {
            noLocationUserWarning()
        } else {
            startFollowingLocation()
        }
    }

    private fun noLocationUserWarning() {
        val act: FragmentActivity? = this.activity

        act?.runOnUiThread {
            // check permissions
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                // first grant permission to use location if not already granted
                requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1)
            } else {
                val msg: String = when {
                    // gps is not available
                    !locationManager.locationServicesAvailable() -> getString(R.string.waterkaart_unknown_location_gps_off)
                    // gps is available and permission is granted
                    else -> getString(R.string.waterkaart_unknown_location)
                }
                showMessage(msg)
            }
        }
    }

    private fun increaseAppLaunchCount() {
        keyValue.appLaunchCount = (keyValue.appLaunchCount + 1)
    }

    private fun requestBackgroundLocation() {
        // Asks only on Android Q and later, and only while appLaunchCount is exactly 2, so users
        // are not prompted on every launch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && keyValue.appLaunchCount == 2) {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                WATDialog(
                    context = requireActivity(),
                    title = getString(R.string.request_background_location_title),
                    message = getString(R.string.request_background_location_text),
                    positiveTitle = getString(R.string.request_background_location_yes),
                    negativeTitle = getString(R.string.request_background_location_no),
                    false
                ) { isPositive ->
                    if (isPositive) {
                        requestBackgroundLocationLauncher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    }
                }.show()
            }
        }
    }

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment is created. The result is ignored.
     */
    private val requestBackgroundLocationLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    private fun startFollowingLocation() {
        // Past this return ctx is never null, so the !! below cannot throw.
        val ctx: Context? = context ?: return

        binding.containerMapviewButtonsTop.currentLocation.setImageDrawable(ContextCompat.getDrawable(ctx!!, R.drawable.map_location_button_follow))
        // One orientation update is skipped when following starts.
        mapManagerSupplier.overlayManager?.blockOrientationUpdateOnce = true
        mapManagerSupplier.overlayManager?.isFollowingLocation = true
    }

    private fun showAsDestination(destination: Searchable?) {
        if (destination != null) {
            mapViewController.setCurrentItem(destination)
            mapViewController.panToLatLon(destination.getLatitude(), destination.getLongitude(), 17.99, true)
            mapViewController.setDestination(destination)
        }
    }

    /**
     * isTablet can throw IllegalStateException; this is logged and treated as not a tablet.
     */
    override fun isTabletMode(): Boolean = try {
        this.isTablet()
    } catch (e: IllegalStateException) {
        Logger.error(e)
        false
    }

    override fun view(): FragmentMapBinding? = try {
        binding
    } catch (e: IllegalStateException) {
        null
    }

    override fun getMapViewControllerInst(): MapViewController = mapViewController

    override val mapManager: OSMMapManager?
        get() = mapManagerSupplier.mapManager

    override fun navigateToRoutes() {
        viewModel.openSearch(activity, true)
    }

    override fun boatingMessagesChanged() {
        viewModel.loadBoatingMessages()
    }

    override fun startDownload() {
        mapInfoManager.changeUpdateContainerVisibility(show = false, changeView = null)
        navigateToMapDownloads(areaCode = null)
    }

    override fun handleVersioning(includeUI: Boolean) {
        updateManager?.handleVersioning(includeUI)
    }

    private fun navigateToMapDownloads(areaCode: Int?) {
        ProfileFragment.newInstance(ProfileFragmentScreenType.partialDownloads, areaCode)
            .show(parentFragmentManager, "partial_downloads_from_map")
    }

    override val isFollowingLocation: Boolean
        get() = mapManagerSupplier.overlayManager?.isFollowingLocation ?: false

    override fun startCreateTrack(track: Track) {
        // Create and edit build the same state and differ only in fromRouteDetail.
        updateState(CreateTrackState(homeActivity, track, fromRouteDetail = false, locationManager, routeRoomHelper, mapRouteManager, bottomSheetManager))
    }

    override fun startEditTrack(track: Track) {
        updateState(CreateTrackState(homeActivity, track, fromRouteDetail = true, locationManager, routeRoomHelper, mapRouteManager, bottomSheetManager))
    }

    /**
     * Adds a location to the tracker and returns the point count for the tracker.
     *
     * @param lat latitude
     * @param lon longitude
     *
     * @return point count
     */
    private fun addRouteLocation(lat: Double, lon: Double): Int {
        // Returns 0 when the fragment has no context or there is no tracker; in both cases no
        // point is added.
        val ctx: Context? = context ?: return 0
        val tracker: Tracker? = mapViewController.tracker

        tracker?.let {
            // Manually added points carry a timestamp of 0.
            it.addLocation(lat, lon, 0L)

            // Simplification may drop points, so the returned count is taken after it.
            if (it.shouldTrySimplify()) it.trySimplify(ctx!!)

            // The map's route data is refreshed after every added point.
            mapManagerSupplier.mapManager?.setRouteData(it, StartRouteOrigin.RouteManualEditor)

            return it.points().size
        }

        return 0
    }
}
