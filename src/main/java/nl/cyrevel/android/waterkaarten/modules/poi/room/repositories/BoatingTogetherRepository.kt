package nl.cyrevel.android.waterkaarten.modules.poi.room.repositories

import nl.cyrevel.android.waterkaarten.modules.poi.models.BoatingTogether
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.BoatingTogetherLite
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.BaseSearchableDao

/**
 * This repository class contains the functionality to get data from the local database related to samenvaren (BoatingTogether)
 *
 * @param baseSearchableDao is the dao model that holds all the database related data for boating together
 */
class BoatingTogetherRepository(baseSearchableDao: BaseSearchableDao<BoatingTogether, BoatingTogetherLite>) :
    BaseSearchableRepository<BoatingTogether, BoatingTogetherLite>(baseSearchableDao) {

    override val tableName: String
        get() = "BoatingTogether"

    /**
     * Coordinates are read from gtLat/gtLong instead of the base lat/lon, so bounds queries filter
     * on these columns.
     */
    override val latitudeField: String
        get() = "gtLat"

    override val longitudeField: String
        get() = "gtLong"

    override val searchFields: List<String>
        get() = listOf("general")

    override val primaryKey: String
        get() = "boatingTogetherID"

    /**
     * Lite rows carry displayLat/displayLon as well as the gt coordinate pair.
     */
    override val liteFieldList: String
        get() = "boatingTogetherID, gtLat, gtLong, general, displayLat, displayLon"
}
