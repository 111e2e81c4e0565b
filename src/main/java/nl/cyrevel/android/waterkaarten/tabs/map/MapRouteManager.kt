/*
 * Drives the route creation and navigation UI on the map screen. It puts a RouteCreationFragment
 * or a RouteDetailFragment into the bottom sheet. When either is dismissed, it clears the drawn
 * route, hides dtgContainer and returns the HomeActivity to an IdleState. The two nullable
 * fragment fields are the shared state: a non-null routeCreationFragment means route creation is
 * active, and a non-null routeDetailFragment keeps the route and map state in place when creation
 * is dismissed. The instance registers as a RouteDetailListener when it is built, and
 * onDestroyView must be called to unregister it.
 */
package nl.cyrevel.android.waterkaarten.tabs.map

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import nl.cyrevel.android.waterkaarten.manager.LocationManager
import nl.cyrevel.android.waterkaarten.manager.MapManagerSupplier
import nl.cyrevel.android.waterkaarten.model.RouteMode
import nl.cyrevel.android.waterkaarten.modules.analytics.Analytics
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey
import nl.cyrevel.android.waterkaarten.modules.poi.models.Searchable
import nl.cyrevel.android.waterkaarten.modules.route.RouteDetailFragment
import nl.cyrevel.android.waterkaarten.modules.route.RouteDetailInteractor
import nl.cyrevel.android.waterkaarten.modules.route.RouteDetailListener
import nl.cyrevel.android.waterkaarten.modules.route.models.TraversedRoute
import nl.cyrevel.android.waterkaarten.tabs.home.HomeActivity
import nl.cyrevel.android.waterkaarten.tabs.map.state.HomeState
import nl.cyrevel.android.waterkaarten.tabs.map.state.IdleState
import nl.cyrevel.android.waterkaarten.tabs.map.state.MapController
import nl.cyrevel.android.waterkaarten.tabs.map.state.RouteCreationFragment

class MapRouteManager (
    private val homeActivity: Activity,
    private val mapController: MapController,
    private val bottomSheetManager: BottomSheetManager,
    private val routeDetailInteractor: RouteDetailInteractor,
    private val locationManager: LocationManager,
    private val mapManagerSupplier: MapManagerSupplier
) : RouteDetailListener {

    /**
     * Set by onRouteStart and cleared by onActiveRouteDismiss; while it is non-null,
     * dismissCreatedRoute stops before clearing the route or changing state.
     */
    internal var routeDetailFragment: RouteDetailFragment? = null
    /**
     * Non-null only from onRouteCreation until dismissCreatedRoute; isRouteActive and
     * interceptPoiDismissal both read it.
     */
    internal var routeCreationFragment: RouteCreationFragment? = null

    init {
        // Because this runs at construction, detail events arrive from then until onDestroyView
        // removes the listener.
        routeDetailInteractor.addListener(this)
    }

    fun getRouteCreationFragment() = routeCreationFragment

    fun setRouteCreationViewMode(mode: RouteMode, homeState: HomeState) {
        routeCreationFragment?.setViewFromMode(mode, homeState)
    }

    /**
     * Runs the delayed collapses on the main thread; onRouteStart removes every pending callback
     * it holds.
     */
    var handler: Handler = Handler(Looper.getMainLooper())

    fun interceptPoiRoute() {
        // Passes false so the bottom sheet stays open, while the creation fragment, temp markers
        // and, unless a route detail is showing, the route are still cleared.
        dismissCreatedRoute(false)
    }

    fun interceptPoiDismissal(): Boolean {
        // When the route creation fragment is active we intercept
        if (routeCreationFragment != null) {
            // Shows the creation sheet again, and returning true tells the caller the dismissal
            // was intercepted.
            showPopup()
            return true
        }
        return false
    }

    fun onDestroyView() {
        routeDetailInteractor.removeListener(this)
    }

    fun isRouteActive() = routeCreationFragment != null

    // region Route creation

    private fun showPopup() {
        // Does nothing without a creation fragment; otherwise it shows the fragment and collapses
        // the sheet 200 ms later.
        routeCreationFragment?.let { fragment ->
            bottomSheetManager.show(fragment, false, false, false)
            handler.postDelayed({ bottomSheetManager.collapse() }, 200)
        }
    }

    fun onRouteCreation() {
        // The close button logs an analytics event and dismisses with closePopup true, so the
        // sheet closes too.
        routeCreationFragment = RouteCreationFragment().also {
            it.closeTapped = {
                Analytics.inst().log(AnalyticsKey.RouteCreationCloseButton)
                dismissCreatedRoute(true)
            }
        }
        showPopup()
    }

    /**
     * The sheet, fragment and temp markers are always cleared first; the rest runs only when no
     * route detail is shown.
     */
    private fun dismissCreatedRoute(closePopup: Boolean) {
        if (closePopup)
            bottomSheetManager.dismiss()
        routeCreationFragment = null
        mapManagerSupplier.overlayManager?.removeAllTempMarkers()
        if (routeDetailFragment != null){
            // If the route is being shown, we don't reset the view..
            return
        }
        clearRoute()
        mapController.view()?.dtgContainer?.visibility = View.GONE

        (homeActivity as HomeActivity).mapState?.onStop(isLifecycleEvent = true)
        // homeActivity is smart-cast to HomeActivity by the cast above, so a non-HomeActivity
        // throws; the old map state is stopped as a lifecycle event before IdleState replaces it.
        homeActivity.updateState(IdleState(homeActivity, locationManager))
    }

    private fun clearRoute() {
        mapManagerSupplier.mapManager?.removeRoute()
    }

    fun onRouteStart(traversedRoute: TraversedRoute) {

        // Display the route detail which presents the navigation
        val fragment = RouteDetailFragment.newInstance(traversedRoute)
        // Drops pending callbacks, such as a collapse queued by showPopup, so only the collapse
        // posted below runs.
        handler.removeCallbacksAndMessages(null)
        bottomSheetManager.show(fragment, mapController.isTabletMode(), false, false)
        fragment.showNavigation(traversedRoute)
        handler.postDelayed({ bottomSheetManager.collapse() }, 200)
        mapController.view()?.dtgContainer?.visibility = View.VISIBLE
        // Assigned last; from here on dismissCreatedRoute leaves the navigation route alone.
        routeDetailFragment = fragment
    }

    /**
     * Order: close the sheet, reset the route and state, then dismiss the POI detail and remove
     * the temp markers.
     */
    fun onRouteStop() {
        bottomSheetManager.dismiss()
        onActiveRouteDismiss()
        mapController.onPoiDetailDismiss()
        mapController.mapManager?.overlayManager?.removeAllTempMarkers()
    }

    /**
     * The map centre is saved before the route is cleared and the state becomes idle.
     */
    private fun onActiveRouteDismiss() {
        // Save the center point of the map
        mapController.saveMapCenter()

        clearRoute()
        mapController.view()?.dtgContainer?.visibility = View.GONE
        (homeActivity as HomeActivity).updateState(IdleState(homeActivity, locationManager))
        routeDetailFragment = null
    }

    // endregion

    // region Route detail

    override fun onRouteDetailStopped() {
        // A stop from the detail fragment runs the same teardown as onRouteStop.
        onRouteStop()
    }

    override fun onRouteDetailChanged(to: Searchable) {

    }

    override fun onRouteDetailPoiClosed() {
        mapController.onPoiDetailDismiss()
    }

    // endregion
}
