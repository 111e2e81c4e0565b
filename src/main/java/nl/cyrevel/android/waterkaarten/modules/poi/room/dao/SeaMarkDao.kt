/*
 * Room DAO for sea marks built on WKSearchableDao: SeaMark is the type written, SeaMarkWKPoi is
 * read in full and SeaMarkLite serves map bounds.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.dao

import androidx.room.Dao
import nl.cyrevel.android.waterkaarten.modules.poi.models.SeaMark
import nl.cyrevel.android.waterkaarten.modules.poi.models.SeaMarkWKPoi
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.SeaMarkLite

@Dao
abstract class SeaMarkDao : WKSearchableDao<SeaMark, SeaMarkWKPoi, SeaMarkLite>()
