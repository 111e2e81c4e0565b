package nl.cyrevel.android.waterkaarten.modules.poi.room.repositories

import nl.cyrevel.android.waterkaarten.modules.poi.models.Facility
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.FacilityLite
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.BaseSearchableDao

/**
 * This repository class contains the functionality to get data from the local database related to Facilities
 *
 * @param baseSearchableDao is the dao model that holds all the database related data for Facilities
 */
class FacilityRepository(baseSearchableDao: BaseSearchableDao<Facility, FacilityLite>) :
    BaseSearchableRepository<Facility, FacilityLite>(baseSearchableDao) {

    override val tableName: String
        get() = "Facilities"

    /**
     * Bounds queries filter on gtLat/gtLong; displayLat/displayLon appear only in the lite column
     * list.
     */
    override val latitudeField: String
        get() = "gtLat"

    override val longitudeField: String
        get() = "gtLong"

    override val searchFields: List<String>
        get() = listOf("name", "woonplaats", "provincie", "web")

    override val primaryKey: String
        get() = "facilityID"

    /**
     * The lite list includes cat_1 through cat_9 and ligging_jachthaven next to the name and
     * coordinates.
     */
    override val liteFieldList: String
        get() = "facilityID, name, woonplaats, gtLat, gtLong, displayLat, displayLon, cat_1, cat_2, cat_3, cat_4, cat_5, cat_6, cat_7, cat_8, cat_9, ligging_jachthaven"
}
