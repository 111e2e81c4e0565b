/*
 * Implements AISSource over an NMEASource, reading stationaries and ship info from it rather than
 * fetching them for a user and area. It reports itself as a transponder source, with its own
 * refresh interval provider and an analytics label, and its outgoing user calls only log.
 */
package nl.cyrevel.android.waterkaarten.captainai.api

import android.content.res.Resources
import android.util.Log
import nl.cyrevel.android.waterkaarten.captainai.manager.RefreshIntervalProvider
import nl.cyrevel.android.waterkaarten.captainai.manager.RefreshIntervalProviderTransponder
import nl.cyrevel.android.waterkaarten.captainai.manager.nmea.NMEASource
import nl.cyrevel.android.waterkaarten.captainai.model.PolyFit
import nl.cyrevel.android.waterkaarten.captainai.model.ShipInfo
import nl.cyrevel.android.waterkaarten.captainai.model.Stationary

class NMEAAISSource(val nmeaSource: NMEASource) : AISSource {

    /**
     * A new provider is created on each call.
     */
    override fun getRefreshIntervalProvider(): RefreshIntervalProvider = RefreshIntervalProviderTransponder()

    override fun getAnalyticParam(): String = "TCP Transponder"

    /**
     * Returns an empty list whatever the area or user.
     */
    override suspend fun getPolyFits(
        userId: String,
        latitude: Double,
        longitude: Double,
        radius: Double,
        trackUser: Boolean
    ): List<PolyFit> = emptyList()

    override suspend fun getStationaries(userId: String, latitude: Double, longitude: Double, trackUser: Boolean): List<Stationary> {
        Log.d("AIS", "[PerceptionRepository:getStationaries] >>>")
        // User id, position and tracking flag are not passed on, so the NMEASource alone decides
        // which stationaries are returned.
        return nmeaSource.getStationaries()
    }

    override suspend fun getShipInfo(shipIdentifiers: List<String>): List<ShipInfo> {
        Log.d("AIS", "[PerceptionRepository:getShipInfo] >>>")
        // The requested identifiers are not passed on.
        return nmeaSource.getShipInfo()
    }

    /**
     * Nothing is sent. This call and sendUserLocation only log.
     */
    override suspend fun sendUserInfo(
        userId: String,
        map: Map<String, Any?>
    ) {
        Log.d("AIS", "[PerceptionRepository:sendUserInfo] >>>")
    }

    override suspend fun sendUserLocation(
        userId: String,
        latitude: Double,
        longitude: Double
    ) {
        Log.d("AIS", "[PerceptionRepository:sendUserLocation] >>> lat = $latitude, lon = $longitude")
    }

    /**
     * Always 0.0, and the resources argument is unused.
     */
    override fun getAisMinZoom(resources: Resources): Double = 0.0

    override fun isTransponderSource(): Boolean = true

}
