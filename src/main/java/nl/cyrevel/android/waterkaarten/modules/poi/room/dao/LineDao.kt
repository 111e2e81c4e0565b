/*
 * Room DAO for MapLine, which serves as both full and light result type.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.dao

import androidx.room.Dao
import nl.cyrevel.android.waterkaarten.modules.poi.models.MapLine

@Dao
abstract class LineDao : BaseSearchableDao<MapLine, MapLine>()
