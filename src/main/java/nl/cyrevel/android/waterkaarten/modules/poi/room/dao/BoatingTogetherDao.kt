/*
 * Room DAO typing the shared helpers with BoatingTogether for full rows and BoatingTogetherLite
 * for bounds projections.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.dao

import androidx.room.Dao
import nl.cyrevel.android.waterkaarten.modules.poi.models.BoatingTogether
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.BoatingTogetherLite

@Dao
abstract class BoatingTogetherDao : BaseSearchableDao<BoatingTogether, BoatingTogetherLite>()
