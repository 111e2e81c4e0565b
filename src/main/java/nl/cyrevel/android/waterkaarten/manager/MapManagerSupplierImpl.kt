package nl.cyrevel.android.waterkaarten.manager

import nl.cyrevel.android.waterkaarten.modules.osm.OSMMapManager
import nl.cyrevel.android.waterkaarten.modules.osm.OSMOverlayManager
import nl.cyrevel.android.waterkaarten.modules.osm.view.OSMMap

/**
 * Keeps a single manager. A later setMapManager replaces it.
 */
class MapManagerSupplierImpl : MapManagerSupplier {

    private var mapManager: OSMMapManager? = null

    override fun setMapManager(manager: OSMMapManager) {
        this.mapManager = manager
    }

    /**
     * Overlay manager and map are read from the current manager on each call, so they follow a
     * replacement.
     */
    override fun getOverlayManager(): OSMOverlayManager? {
        return mapManager?.overlayManager
    }

    override fun getMap(): OSMMap? {
        return mapManager?.map
    }

    override fun getMapManager(): OSMMapManager? {
        return mapManager
    }
}
