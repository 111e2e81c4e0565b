package nl.cyrevel.android.waterkaarten.modules.route

import nl.cyrevel.android.waterkaarten.modules.poi.models.Searchable

/**
 * Accepts the route-detail actions (stop, route to a Searchable, close a POI) and lets listeners
 * subscribe and unsubscribe.
 */
interface RouteDetailInteractor {
    fun onStop()
    fun onRoute(to: Searchable)
    fun onPoiClose()
    fun addListener(listener: RouteDetailListener)
    fun removeListener(listener: RouteDetailListener)
}
