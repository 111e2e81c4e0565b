package nl.cyrevel.android.waterkaarten.modules.poi.room.repositories

import nl.cyrevel.android.waterkaarten.modules.poi.models.LightHouse
import nl.cyrevel.android.waterkaarten.modules.poi.models.LightHouseWKPoi
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.LightHouseLite
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.WKSearchableDao

/**
 * This repository class contains the functionality to get data from the local database related to LightHouses
 *
 * @param baseSearchableDao is the dao model that holds all the database related data for lighthouses
 */
class LightHouseRepository(baseSearchableDao: WKSearchableDao<LightHouse, LightHouseWKPoi, LightHouseLite>) :
WKSearchableRepository<LightHouse, LightHouseWKPoi, LightHouseLite>(baseSearchableDao) {
    /**
     * Same set of properties as the other repositories, but the dao here is a WKSearchableDao with
     * three type parameters.
     */
    override val tableName: String
        get() = "Restaurants"

    override val latitudeField: String
        get() = "latitude"

    override val longitudeField: String
        get() = "longitude"


    override val searchFields: List<String>
        get() = listOf("name")

    override val primaryKey: String
        get() = "poi_id"

    /**
     * The lite list holds only id, name and position.
     */
    override val liteFieldList: String
        get() = "poi_id, name, latitude, longitude "
}
