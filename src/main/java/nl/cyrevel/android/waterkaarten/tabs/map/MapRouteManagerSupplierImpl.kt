/*
 * Holds a MapRouteManager; supply returns null until set, and each set replaces the previous one.
 */
package nl.cyrevel.android.waterkaarten.tabs.map

class MapRouteManagerSupplierImpl : MapRouteManagerSupplier {

    var manager: MapRouteManager? = null

    override fun supply(): MapRouteManager? {
        return manager
    }

    override fun set(manager: MapRouteManager) {
        this.manager = manager
    }
}
