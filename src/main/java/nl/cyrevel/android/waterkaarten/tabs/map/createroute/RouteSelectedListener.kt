/*
 * Callback reporting the integer index of a chosen route.
 */
package nl.cyrevel.android.waterkaarten.tabs.map.createroute

interface RouteSelectedListener {
    fun didSelectRouteIndex(index: Int)
}
