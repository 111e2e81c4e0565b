/*
 * Drives the map screen once a route has been drawn or recorded. setToRouteInitialised hides the
 * crosshair, places the start marker and shows the tracker's route, and showModal wires the
 * creation fragment's save and start buttons. Saving names and persists the tracker's active track
 * and then redraws it. Starting hands the active track to the map controller. Subclasses may
 * override saveRoute and startRoute. When tracker is null the marker, the route display and both
 * button callbacks do nothing.
 */
package nl.cyrevel.android.waterkaarten.tabs.map.state

import android.view.View
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.manager.LocationManager
import nl.cyrevel.android.waterkaarten.model.RouteMode
import nl.cyrevel.android.waterkaarten.model.StartRouteOrigin
import nl.cyrevel.android.waterkaarten.model.Track
import nl.cyrevel.android.waterkaarten.modules.analytics.Analytics
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey
import nl.cyrevel.android.waterkaarten.modules.route.room.RouteRoomHelper
import nl.cyrevel.android.waterkaarten.tabs.home.HomeActivity
import nl.cyrevel.android.waterkaarten.tabs.map.MapRouteManager
import nl.cyrevel.android.waterkaarten.utils.route.Tracker
import nl.cyrevel.android.waterkaarten.utils.route.TrackerUtils

open class RouteCreationState(
    internal val home: HomeActivity,
    internal val locationManager: LocationManager,
    internal val routeRoomHelper: RouteRoomHelper,
    internal val mapRouteManager: MapRouteManager?
): HomeState() {

    /**
     * Read each time it is needed, not captured once, so the button callbacks act on whatever
     * tracker is assigned when the button is pressed.
     */
    var tracker: Tracker? = null

    internal fun setToRouteInitialised() {
        home.mapController().setShouldShowRouteFlag(true)
        home.mapController().view()?.containerCrosshair?.visibility = View.GONE
        showModal()

        // Nothing is drawn unless the tracker already holds track data; the start marker is added
        // first, then the route is shown with the RouteCreation origin.
        tracker?.getCurrentTrackData()?.let { currentTrackData ->
            val fromStartMarkerTitle = home.context().getString(R.string.pick_from)
            TrackerUtils.firstPoint(currentTrackData)?.let { startPoint ->
                home.mapController().mapManager?.overlayManager?.addTempMarker(startPoint.gpscoord_lat, startPoint.gpscoord_lon, fromStartMarkerTitle)
            }
            tracker?.let {
                home.mapController().showRouteInternal(
                    tracker = it, from = StartRouteOrigin.RouteCreation,
                    showUI = true, showRouteFragment = false, shouldCloseCurrentPoi = true
                )
            }
        }
    }

    private fun showModal() {
        mapRouteManager?.setRouteCreationViewMode(RouteMode.SAVE, this)
        // Analytics picks the creation or record key by checking whether this instance is a
        // CreateTrackState.
        mapRouteManager?.routeCreationFragment?.saveRouteCallback = { inputName ->
            Analytics.inst().log(if (this is CreateTrackState) AnalyticsKey.RouteCreationSave else AnalyticsKey.RouteRecordSave)
            tracker?.activeTrack?.let { activeTrack ->
                val finalName = inputName.ifEmpty {
                    // An empty input name becomes the current time as day-month-year and 24-hour
                    // clock in the default locale.
                    SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault()).format(Date())
                }
                activeTrack.name = finalName
                // Name and non-temporary flag are set on the track before it is persisted, so the
                // stored row carries both.
                activeTrack.isTemporary = false
                saveRoute(activeTrack, finalName)
                // After saving, the route is redrawn with the RoutesList origin.
                showRoute()
            }
        }
        mapRouteManager?.routeCreationFragment?.startRouteCallback = {
            Analytics.inst().log(event = if (this is CreateTrackState) AnalyticsKey.RouteCreationStart else AnalyticsKey.RouteRecordStart)
            startRoute()
        }
    }

    /**
     * Persists first, then notifies the routes controller: a CreateTrackState reports a newly
     * saved route, any other subclass reports a rename of the track.
     */
    open fun saveRoute(track: Track, finalName: String) {
        routeRoomHelper.insertOrUpdate(track)
        if (this is CreateTrackState) {
            home.routesController()?.routeWasSaved(track, true)
        }
        else {
            home.routesController()?.onRenameTrack(track, finalName, true)
        }
    }

    private fun showRoute() {
        tracker?.let {
            home.mapController().showRouteInternal(
                tracker = it, from = StartRouteOrigin.RoutesList,
                showUI = true, showRouteFragment = false, shouldCloseCurrentPoi = true
            )
        }
    }

    /**
     * Does nothing without an active track; otherwise the track is started in forward direction.
     */
    open fun startRoute() {
        tracker?.activeTrack?.let { trackToSave ->
            home.mapController().startTrack(trackToSave, reverse = false, from = StartRouteOrigin.RouteCreation)
        }
    }
}
