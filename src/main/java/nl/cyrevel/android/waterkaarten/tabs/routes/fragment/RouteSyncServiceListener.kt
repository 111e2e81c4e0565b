/*
 * Lets observers hear when RouteSyncServiceImpl reloads the route list.
 */
package nl.cyrevel.android.waterkaarten.tabs.routes.fragment

interface RouteSyncServiceListener {
    fun routesChanged()
}
