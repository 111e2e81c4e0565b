/*
 * Relays each route-detail action to every registered listener by calling the matching
 * RouteDetailListener method, in the order the listeners were added.
 */
package nl.cyrevel.android.waterkaarten.modules.route

import nl.cyrevel.android.waterkaarten.modules.poi.models.Searchable

class RouteDetailInteractorImpl() : RouteDetailInteractor {

    /**
     * Duplicates are allowed, so a listener added twice is notified twice. The remove call drops
     * only its first occurrence.
     */
    var listeners = arrayListOf<RouteDetailListener>()

    override fun onStop() {
        listeners.forEach { it.onRouteDetailStopped() }
    }

    override fun onRoute(to: Searchable) {
        listeners.forEach { it.onRouteDetailChanged(to) }
    }

    override fun onPoiClose() {
        listeners.forEach { it.onRouteDetailPoiClosed() }
    }

    override fun addListener(listener: RouteDetailListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: RouteDetailListener) {
        listeners.remove(listener)
    }
}
