/*
 * Supplies the current OSM map manager, its map and its overlay manager to callers; each may be
 * null until a manager is set.
 */
package nl.cyrevel.android.waterkaarten.manager

import nl.cyrevel.android.waterkaarten.modules.osm.OSMMapManager
import nl.cyrevel.android.waterkaarten.modules.osm.OSMOverlayManager
import nl.cyrevel.android.waterkaarten.modules.osm.view.OSMMap

interface MapManagerSupplier {
    fun setMapManager(manager: OSMMapManager)

    val overlayManager: OSMOverlayManager?

    fun getMap(): OSMMap?

    val mapManager: OSMMapManager?
}
