package nl.cyrevel.android.waterkaarten.modules.poi.room.repositories

import nl.cyrevel.android.waterkaarten.modules.poi.models.City
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.CityLite
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.BaseSearchableDao

/**
 * This repository class contains the functionality to get data from the local database related to Cities
 *
 * @param baseSearchableDao is the dao model that holds all the database related data for cities
 */
class CitiesRepository (baseSearchableDao: BaseSearchableDao<City, CityLite>) :
    BaseSearchableRepository<City, CityLite>(baseSearchableDao) {

    override val tableName: String
        get() = "Cities"

    /**
     * These are the same values as the base defaults, repeated explicitly.
     */
    override val latitudeField: String
        get() = "lat"

    override val longitudeField: String
        get() = "lon"

    override val primaryKey: String
        get() = "genonameID"

    override val liteFieldList: String
        get() = "index, name, lat, lon, genonameID, ranking, population, featureCode, nameNL, nameDE, nameEN, ASCIIName, countryCode"

    /**
     * The query is matched against every name variant, including the ASCII form.
     */
    override val searchFields: List<String>
        get() = listOf("name", "nameNL", "nameDE", "nameEN", "nameFR", "ASCIIName")
}
