/*
 * Contract for saving received ship information and fetching its cached form by id through
 * suspending calls.
 */
package nl.cyrevel.android.waterkaarten.manager

import nl.cyrevel.android.waterkaarten.captainai.model.CachedShipInfo
import nl.cyrevel.android.waterkaarten.captainai.model.ShipInfo

interface AisCacheService {
    suspend fun saveInfo(info: ShipInfo)
    suspend fun getInfo(id: String):CachedShipInfo?
}
