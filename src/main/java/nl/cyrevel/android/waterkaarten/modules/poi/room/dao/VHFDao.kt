/*
 * Room DAO for VHF radio call-in points built on WKSearchableDao: RadioCallInPoint is the type
 * written, RadioCallInPointWKPoi is read in full and VHFLite serves map bounds.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.dao

import androidx.room.Dao
import androidx.room.RewriteQueriesToDropUnusedColumns
import nl.cyrevel.android.waterkaarten.modules.poi.models.RadioCallInPoint
import nl.cyrevel.android.waterkaarten.modules.poi.models.RadioCallInPointWKPoi
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.VHFLite

@Dao
@RewriteQueriesToDropUnusedColumns
abstract class VHFDao : WKSearchableDao<RadioCallInPoint, RadioCallInPointWKPoi, VHFLite>() {
}
