package nl.cyrevel.android.waterkaarten.modules.route

import nl.cyrevel.android.waterkaarten.modules.poi.models.Searchable

/**
 * Callbacks that RouteDetailInteractorImpl fires, one for each action: stop, a route change to a
 * Searchable, and POI closed.
 */
interface RouteDetailListener {
    fun onRouteDetailStopped()
    fun onRouteDetailChanged(to: Searchable)
    fun onRouteDetailPoiClosed()
}
