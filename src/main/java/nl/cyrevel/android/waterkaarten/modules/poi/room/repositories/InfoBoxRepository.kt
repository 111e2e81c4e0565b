package nl.cyrevel.android.waterkaarten.modules.poi.room.repositories

import nl.cyrevel.android.waterkaarten.modules.poi.models.InfoBox
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.InfoBoxLite
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.BaseSearchableDao

/**
 * This repository class contains the functionality to get data from the local database related to Infoboxes
 *
 * @param baseSearchableDao is the dao model that holds all the database related data for infoboxes
 */
class InfoBoxRepository(baseSearchableDao: BaseSearchableDao<InfoBox, InfoBoxLite>) :
    BaseSearchableRepository<InfoBox, InfoBoxLite>(baseSearchableDao) {

    override val tableName: String
        get() = "InfoBoxes"

    override val latitudeField: String
        get() = "lat"

    override val longitudeField: String
        get() = "lon"

    /**
     * There is no searchFields override, so search passes the dao an empty column list.
     */
    override val primaryKey: String
        get() = "id"

    /**
     * Lite rows carry the dutch, german and english text plus the styling columns.
     */
    override val liteFieldList: String
        get() = "id, lat, lon, dutch, german, english, foregroundColor, backgroundColor, centerText, boldText, borderWidth, displayLat, displayLon"
}
