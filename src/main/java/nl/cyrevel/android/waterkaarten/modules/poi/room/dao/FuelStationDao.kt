/*
 * Room DAO typing the shared helpers with FuelStation rows and FuelStationLite bounds projections,
 * queried without the poi join.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.dao

import androidx.room.Dao
import nl.cyrevel.android.waterkaarten.modules.poi.models.FuelStation
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.FuelStationLite

@Dao
abstract class FuelStationDao : BaseSearchableDao<FuelStation, FuelStationLite>()
