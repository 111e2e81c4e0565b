package nl.cyrevel.android.waterkaarten.tabs.profile.mapoptions

import nl.cyrevel.android.waterkaarten.modules.osm.update.VersionsManager

/**
 * Generic interface definition for POI refresh listeners
 */
interface MapPoiRefreshListener {

    /**
     * Implementations receive the versions manager and report back through callback with an error
     * message, or null on success.
     */
    fun onPoiUpdated(mapVersionManager: VersionsManager, callback: (String?) -> Unit)

}
