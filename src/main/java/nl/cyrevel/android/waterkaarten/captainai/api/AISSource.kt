/*
 * Declares the contract for a vessel-traffic provider. Suspending calls fetch moving-vessel fits,
 * stationary vessels and ship details, either around a position or by identifier, and push the
 * user's profile and location. Plain getters supply the map zoom limit, refresh timing, a
 * transponder flag and an analytics label.
 */
package nl.cyrevel.android.waterkaarten.captainai.api

import android.content.res.Resources
import nl.cyrevel.android.waterkaarten.captainai.manager.RefreshIntervalProvider
import nl.cyrevel.android.waterkaarten.captainai.model.PolyFit
import nl.cyrevel.android.waterkaarten.captainai.model.ShipInfo
import nl.cyrevel.android.waterkaarten.captainai.model.Stationary

interface AISSource {
    /**
     * The radius is passed only here; getStationaries takes a position with no search distance of
     * its own.
     */
    suspend fun getPolyFits(
        userId: String,
        latitude: Double,
        longitude: Double,
        radius: Double,
        trackUser: Boolean
    ): List<PolyFit>

    suspend fun getStationaries(
        userId: String,
        latitude: Double,
        longitude: Double,
        trackUser: Boolean
    ): List<Stationary>

    suspend fun getShipInfo(
        shipIdentifiers: List<String>
    ): List<ShipInfo>

    suspend fun sendUserInfo(
        userId: String,
        userData: Map<String, Any?>
    )

    suspend fun sendUserLocation(
        userId: String,
        latitude: Double,
        longitude: Double
    )

    fun getAisMinZoom(resources: Resources): Double
    fun getRefreshIntervalProvider(): RefreshIntervalProvider

    fun isTransponderSource(): Boolean
    fun getAnalyticParam(): String
}
