/*
 * Implements the AIS cache on a database DAO: saveInfo converts ShipInfo to its cached form before
 * inserting, and getInfo reads the entry for an id straight from the DAO. The DAO is obtained
 * once, at construction, from the database for the given context.
 */
package nl.cyrevel.android.waterkaarten.manager

import android.content.Context

import nl.cyrevel.android.waterkaarten.captainai.model.CachedShipInfo
import nl.cyrevel.android.waterkaarten.captainai.model.ShipInfo
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.ShipInfoDao
import nl.cyrevel.android.waterkaarten.modules.poi.room.databases.AISCacheDatabase

class AisCacheServiceImpl(val context: Context) : AisCacheService {

    private var shipInfoDao: ShipInfoDao =
        AISCacheDatabase.getDatabase(context).shipInfoDao()

    override suspend fun saveInfo(info: ShipInfo) {
        shipInfoDao.insertShipInfo(info.toCached())
    }

    override suspend fun getInfo(id: String): CachedShipInfo? {
        return shipInfoDao.get(id)
    }
}
