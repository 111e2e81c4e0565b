/*
 * Repository over FairwayDepthLine rows that reuses all of BaseSearchableRepository's logic and
 * only names the table it queries.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.repositories

import nl.cyrevel.android.waterkaarten.modules.poi.models.FairwayDepthLine
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.BaseSearchableDao

internal class FairwayDepthRepository(
    baseSearchableDao: BaseSearchableDao<FairwayDepthLine, FairwayDepthLine>
) : BaseSearchableRepository<FairwayDepthLine, FairwayDepthLine>(
    baseSearchableDao
) {
    override val tableName: String
        get() = "FairwayDepthLines"
}
