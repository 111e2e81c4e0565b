/*
 * Exposes the StaticMapItems table through the shared searchable repository, keyed by id with lat
 * and lon as coordinates. It adds one bounds query that delegates to StaticDao's exclude variant
 * instead of the generic lite query.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.repositories

import nl.cyrevel.android.waterkaarten.modules.poi.models.StaticMapItem
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.StaticMapItemLite
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.BaseSearchableDao
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.StaticDao
import org.osmdroid.util.GeoPoint

class StaticItemRepository(private val baseSearchableDao: BaseSearchableDao<StaticMapItem, StaticMapItemLite>):
    BaseSearchableRepository<StaticMapItem, StaticMapItemLite>(baseSearchableDao)  {
    override val tableName: String = "StaticMapItems"
    override val latitudeField: String = "lat"
    override val longitudeField: String = "lon"
    override val primaryKey: String = "id"
    override val liteFieldList: String = "id, name, lat, lon, text, itemType, displayLat, displayLon"

    suspend fun getLightInBoundsWithOutMoorings(sw: GeoPoint, ne: GeoPoint): List<StaticMapItemLite> {
        // Requires the dao given to the constructor to be a StaticDao; the cast throws
        // ClassCastException otherwise.
        val dao = (baseSearchableDao as StaticDao)
        return dao.getLightInBoundsExclude(sw, ne)
    }

}
