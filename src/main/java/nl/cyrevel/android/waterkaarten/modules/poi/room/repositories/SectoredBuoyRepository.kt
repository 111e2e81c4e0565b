/*
 * Points the shared searchable repository at the SectoredLightBuoys table, keyed by id with lat
 * and lon as coordinates. Its lite column list adds range and sectors to the name and position,
 * and it defines no searchFields of its own.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.repositories

import nl.cyrevel.android.waterkaarten.modules.poi.models.SectoredLightBuoy
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.SectoredLightBuoyLite
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.BaseSearchableDao

class SectoredBuoyRepository(baseSearchableDao: BaseSearchableDao<SectoredLightBuoy, SectoredLightBuoyLite>):
    BaseSearchableRepository<SectoredLightBuoy, SectoredLightBuoyLite>(baseSearchableDao) {
    override val tableName: String = "SectoredLightBuoys"
    override val latitudeField: String = "lat"
    override val longitudeField: String = "lon"
    override val primaryKey: String = "id"
    override val liteFieldList: String = "id, name, lat, lon,range,sectors"
}
