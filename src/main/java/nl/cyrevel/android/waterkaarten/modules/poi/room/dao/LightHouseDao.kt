/*
 * Room DAO built on WKSearchableDao, with LightHouse, LightHouseWKPoi and LightHouseLite as its
 * three type arguments in that order.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.dao

import androidx.room.Dao
import nl.cyrevel.android.waterkaarten.modules.poi.models.LightHouse
import nl.cyrevel.android.waterkaarten.modules.poi.models.LightHouseWKPoi
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.LightHouseLite

@Dao
abstract class LightHouseDao : WKSearchableDao<LightHouse, LightHouseWKPoi, LightHouseLite>()
