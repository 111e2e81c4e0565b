/*
 * Room DAO typing the shared helpers with City rows and CityLite bounds projections, queried
 * without the poi join.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.dao

import androidx.room.Dao
import nl.cyrevel.android.waterkaarten.modules.poi.models.City
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.CityLite

@Dao
abstract class CityDao : BaseSearchableDao<City, CityLite>()
