/*
 * Room DAO typing the shared helpers with Facility rows and FacilityLite bounds projections,
 * queried without the poi join.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.dao

import androidx.room.Dao
import nl.cyrevel.android.waterkaarten.modules.poi.models.Facility
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.FacilityLite

@Dao
abstract class FacilityDao : BaseSearchableDao<Facility, FacilityLite>()
