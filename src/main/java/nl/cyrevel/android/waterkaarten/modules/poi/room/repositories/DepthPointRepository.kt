package nl.cyrevel.android.waterkaarten.modules.poi.room.repositories

import nl.cyrevel.android.waterkaarten.modules.poi.models.DeptPointLite
import nl.cyrevel.android.waterkaarten.modules.poi.models.DepthPoint
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.BaseSearchableDao

/**
 * This repository class contains the functionality to get data from the local database related to depth markers
 *
 * @param baseSearchableDao is the dao model that holds all the database related data for depth points
 */
class DepthPointRepository(baseSearchableDao: BaseSearchableDao<DepthPoint, DeptPointLite>) :
    BaseSearchableRepository<DepthPoint, DeptPointLite>(baseSearchableDao) {

    override val tableName: String
        get() = "depth_point"

    override val latitudeField: String
        get() = "latitude"

    override val longitudeField: String
        get() = "longitude"

    override val primaryKey: String
        get() = "id"

    /**
     * Lite rows hold the depth value and priority alongside id and position.
     */
    override val liteFieldList: String
        get() = "id, latitude, longitude, value_meter, priority"

    /**
     * Empty, so search hands the dao no columns to match, and depth points are reached by bounds
     * or id.
     */
    override val searchFields: List<String>
        get() = emptyList()

}
