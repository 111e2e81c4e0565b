/*
 * Configures the shared searchable repository for the Slipways table, with id as key, lat and lon
 * as coordinates and name as the only search column. Its lite column list also carries displayLat
 * and displayLon.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.repositories

import nl.cyrevel.android.waterkaarten.modules.poi.models.Slipway
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.SlipwayLite
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.BaseSearchableDao

class SlipwayRepository(baseSearchableDao: BaseSearchableDao<Slipway, SlipwayLite>):
BaseSearchableRepository<Slipway, SlipwayLite>(baseSearchableDao) {
    override val tableName: String = "Slipways"
    override val latitudeField: String = "lat"
    override val longitudeField: String = "lon"
    override val searchFields: List<String> = listOf("name")
    override val primaryKey: String = "id"
    override val liteFieldList: String = "id, name, lat, lon, displayLat, displayLon"
}
