/*
 * Room DAO typing the shared helpers with InfoBox rows and InfoBoxLite bounds projections, queried
 * without the poi join.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.dao

import androidx.room.Dao
import nl.cyrevel.android.waterkaarten.modules.poi.models.InfoBox
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.InfoBoxLite

@Dao
abstract class InfoBoxDao : BaseSearchableDao<InfoBox, InfoBoxLite>()
