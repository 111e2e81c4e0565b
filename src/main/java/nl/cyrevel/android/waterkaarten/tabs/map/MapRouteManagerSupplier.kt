/*
 * Shares one MapRouteManager: set stores it, supply returns it.
 */
package nl.cyrevel.android.waterkaarten.tabs.map

interface MapRouteManagerSupplier {
    fun supply() : MapRouteManager?
    fun set(manager: MapRouteManager)
}
