/*
 * Keeps the last manager passed to setMapManager and reads the overlay manager and map from it on
 * each access. Every getter returns null until the first call, and a later call replaces what they
 * all return.
 */
package nl.cyrevel.android.waterkaarten.manager

import nl.cyrevel.android.waterkaarten.modules.osm.OSMMapManager
import nl.cyrevel.android.waterkaarten.modules.osm.OSMOverlayManager
import nl.cyrevel.android.waterkaarten.modules.osm.view.OSMMap

class MapManagerSupplierImpl : MapManagerSupplier {

    private var current: OSMMapManager? = null

    override fun setMapManager(manager: OSMMapManager) {
        this.current = manager
    }

    override val overlayManager: OSMOverlayManager?
        get() = current?.overlayManager

    override fun getMap(): OSMMap? {
        return current?.map
    }

    override val mapManager: OSMMapManager?
        get() = current
}
