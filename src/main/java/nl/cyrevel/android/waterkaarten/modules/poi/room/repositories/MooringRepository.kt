/*
 * Wraps the poi_mooring table in the shared searchable repository, with note as the only search
 * column. It adds a bounds query that goes straight to MooringDao's own override rather than
 * through the repository's generic queries.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.repositories

import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.MooringLite
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.Mooring
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.BaseSearchableDao
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.MooringDao
import org.osmdroid.util.GeoPoint

class MooringRepository(private val baseSearchableDao: BaseSearchableDao<Mooring, MooringLite>):
    BaseSearchableRepository<Mooring, MooringLite>(baseSearchableDao)  {
    override val tableName: String = "poi_mooring"
    override val latitudeField: String = "latitude"
    override val longitudeField: String = "longitude"
    override val primaryKey: String = "poi_id"
    override val searchFields: List<String> = listOf("note")


    suspend fun getAllLightInBoundsOverride(sw: GeoPoint, ne: GeoPoint): List<MooringLite> {
        // This works only when the dao passed in is a MooringDao; any other implementation makes
        // the cast throw ClassCastException.
        val dao = (baseSearchableDao as MooringDao)
        return dao.getAllLightInBoundsOverride(sw, ne)
    }

}
