/*
 * Room DAO for translations that fetches one row by translation.id through the inherited
 * getSuspended, so the lookup runs as a suspend call; the result is nullable.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.dao

import androidx.room.Dao
import androidx.room.RewriteQueriesToDropUnusedColumns
import androidx.sqlite.db.SimpleSQLiteQuery
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.Translation

@Dao
@RewriteQueriesToDropUnusedColumns
abstract class TranslationDao : BaseSearchableDao<Translation, Translation>() {
    suspend fun getTranslationById(id: Int): Translation? {
        val query = "SELECT * FROM translation where translation.id = $id"
        return getSuspended(SimpleSQLiteQuery(query))
    }
}
