package nl.cyrevel.android.waterkaarten.modules.poi.room.repositories

import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.Fairway
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.BaseSearchableDao

/**
 * This repository class contains the functionality to get data from the local database related to Fairways
 *
 * @param baseSearchableDao is the dao model that holds all the database related data for Fairways
 */
class FairwayRepository (baseSearchableDao: BaseSearchableDao<Fairway, Fairway>) :
    BaseSearchableRepository<Fairway, Fairway>(baseSearchableDao) {

    /**
     * The full and lite types are both Fairway, so lite rows map into the same model.
     */
    override val tableName: String
        get() = "fairway"

    override val latitudeField: String
        get() = "latitude"

    override val longitudeField: String
        get() = "longitude"

    override val searchFields: List<String>
        get() = listOf("name")

    override val primaryKey: String
        get() = "id"

    /**
     * The lite list keeps only id, name and position.
     */
    override val liteFieldList: String
        get() = "id, name, latitude, longitude"
}
