package nl.cyrevel.android.waterkaarten.modules.poi.room.repositories

import nl.cyrevel.android.waterkaarten.modules.poi.models.FuelStation
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.FuelStationLite
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.BaseSearchableDao

/**
 * This repository class contains the functionality to get data from the local database related to FuelStations
 *
 * @param baseSearchableDao is the dao model that holds all the database related data for fuel stations
 */
class FuelStationRepository(baseSearchableDao: BaseSearchableDao<FuelStation, FuelStationLite>) :
    BaseSearchableRepository<FuelStation, FuelStationLite>(baseSearchableDao) {

    override val tableName: String
        get() = "FuelStations"

    /**
     * Uses gtLat/gtLong like the facility and boating together tables, so bounds queries filter on
     * these columns.
     */
    override val latitudeField: String
        get() = "gtLat"

    override val longitudeField: String
        get() = "gtLong"

    override val searchFields: List<String>
        get() = listOf("name")

    override val primaryKey: String
        get() = "fuelID"

    /**
     * Display coordinates are included in lite rows alongside the gt pair.
     */
    override val liteFieldList: String
        get() = "fuelID, name, gtLat, gtLong, displayLat, displayLon"

}
