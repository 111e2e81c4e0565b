/*
 * Room DAO for MapPolygonArea, which serves as both full and light result type.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.dao

import androidx.room.Dao
import nl.cyrevel.android.waterkaarten.modules.poi.models.MapPolygonArea

@Dao
abstract class AreaDao : BaseSearchableDao<MapPolygonArea, MapPolygonArea>()
