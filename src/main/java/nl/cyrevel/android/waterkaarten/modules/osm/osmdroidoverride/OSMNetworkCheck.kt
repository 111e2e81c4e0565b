/*
 * Answers osmdroid's network availability queries from NetworkManager's cached connection check,
 * so the general, WiFi and cellular queries all give the same answer.
 */
package nl.cyrevel.android.waterkaarten.modules.osm.osmdroidoverride

import nl.cyrevel.android.waterkaarten.manager.NetworkManager
import org.osmdroid.tileprovider.modules.INetworkAvailablityCheck

class OSMNetworkCheck(val networkManager: NetworkManager) : INetworkAvailablityCheck {
    override fun getNetworkAvailable(): Boolean = networkManager.checkCachedNetworkConnection()

    override fun getWiFiNetworkAvailable(): Boolean = networkManager.checkCachedNetworkConnection()

    override fun getCellularDataNetworkAvailable(): Boolean = networkManager.checkCachedNetworkConnection()

    /**
     * No route check is done here; every host address is reported as reachable.
     */
    @Deprecated("", replaceWith = ReplaceWith("true"))
    override fun getRouteToPathExists(hostAddress: Int): Boolean {
        return true
    }
}
