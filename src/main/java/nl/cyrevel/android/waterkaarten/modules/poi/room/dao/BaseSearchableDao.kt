/*
 * Generic base for Room DAOs, with T as the full entity and U as a lighter row type for bounds
 * queries. Public helpers build SQL from table and column names passed by the caller, wrap it in
 * SimpleSQLiteQuery and hand it to the protected abstract members, which Room implements for each
 * concrete @Dao subclass. hasDetailTable picks the query shape: false reads the table alone, and
 * true joins it to poi on poi_id and exposes poi.id as id.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.dao

import androidx.annotation.WorkerThread
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.PoiDeletion
import nl.cyrevel.android.waterkaarten.utils.Logger
import org.osmdroid.util.GeoPoint
import org.osmdroid.util.isValid

abstract class BaseSearchableDao<T, U> {
    @RawQuery
    protected abstract fun get(query: SupportSQLiteQuery): T?

    @RawQuery
    @WorkerThread
    protected abstract suspend fun getSuspended(query: SupportSQLiteQuery): T?

    @RawQuery
    protected abstract fun getAll(query: SupportSQLiteQuery): List<T>

    /**
     * REPLACE removes any row with the same primary key and writes the new item, so this acts as
     * an upsert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract fun insertOrReplace(item: T)

    @RawQuery
    protected abstract fun search(query: SupportSQLiteQuery): List<T>

    @Delete
    protected abstract fun delete(item: T)

    @RawQuery
    protected abstract fun deleteById(query: SupportSQLiteQuery): Int

    @Update
    protected abstract fun update(item: T)

    @RawQuery
    @WorkerThread
    protected abstract suspend fun getLightInBounds(query: SupportSQLiteQuery): List<U>

    @RawQuery
    @WorkerThread
    protected abstract suspend fun getInBounds(query: SupportSQLiteQuery): List<T>

    // Whether the table is a detail table that joins the main `poi` table on poi_id.
    open fun hasDetailTable(): Boolean = false

    /**
     * With a detail table the match is on poi.id and primaryKey is unused, so id 7 gives WHERE
     * poi.id = 7. Returns null when no row matches.
     */
    @WorkerThread
    open fun get(tableName: String, primaryKey: String, id: Long): T? {
        val query = if (hasDetailTable()) {
            "SELECT poi.id as id, * FROM $tableName INNER JOIN poi on $tableName.poi_id = poi.id WHERE poi.id = $id"
        } else {
            "SELECT * FROM $tableName WHERE $primaryKey = $id"
        }
        return get(SimpleSQLiteQuery(query))
    }

    @WorkerThread
    fun getAll(tableName: String, filter: String? = null): List<T> {
        var query = if (hasDetailTable()) {
            "SELECT poi.id as id, * FROM $tableName INNER JOIN poi on $tableName.poi_id = poi.id"
        } else {
            "SELECT * FROM $tableName"
        }
        filter?.let { query += " WHERE $it" }
        val sQuery = SimpleSQLiteQuery(query)
        Logger.log(Logger.Tag.DEBUG, "getAll query: $query")
        return getAll(sQuery)
    }

    /**
     * Each item is written on its own. An item whose insert throws is logged and skipped, and the
     * rest still go in. Progress is logged at index 0, 100, 200 and so on, so 250 items log 0, 100
     * and 200.
     */
    open fun upsertMultipleInTransaction(items: List<T>) {
        items.forEachIndexed { index, item ->
            try {
                insertOrReplace(item)
            } catch (e: Exception) {
                Logger.log(Logger.Tag.NETWORK, "Failed to upsert item: $item")
                Logger.error(e)
            }
            if (index % 100 == 0) {
                Logger.log(Logger.Tag.NETWORK, "Inserted $index / ${items.size}")
            }
        }
    }

    fun updateOrInsert(item: T, isHidden: Boolean) {
        if (isHidden) {
            delete(item)
        } else {
            insertOrReplace(item)
        }
    }

    @WorkerThread
    suspend fun getInBounds(tableName: String, latitudeField: String, longitudeField: String, sw: GeoPoint, ne: GeoPoint): List<T> {
        // An invalid corner returns an empty list without running a query. BETWEEN needs sw to
        // hold the smaller latitude and longitude, because reversed bounds match no rows. In the
        // detail branch the test uses poi.latitude and poi.longitude, and latitudeField and
        // longitudeField are ignored.
        if (!sw.isValid() || !ne.isValid()) return emptyList()
        val query = if (hasDetailTable()) {
            "SELECT poi.id as id, * FROM $tableName INNER JOIN poi on $tableName.poi_id = poi.id " +
                "WHERE poi.latitude BETWEEN ${sw.latitude} AND ${ne.latitude} AND poi.longitude BETWEEN ${sw.longitude} AND ${ne.longitude}"
        } else {
            "SELECT * FROM $tableName WHERE $latitudeField BETWEEN ${sw.latitude} AND ${ne.latitude} AND $longitudeField BETWEEN ${sw.longitude} AND ${ne.longitude}"
        }
        return getInBounds(SimpleSQLiteQuery(query))
    }

    @WorkerThread
    suspend fun getLightInBounds(
        tableName: String,
        fieldList: String?,
        latitudeField: String,
        longitudeField: String,
        sw: GeoPoint,
        ne: GeoPoint
    ): List<U> {
        if (!sw.isValid() || !ne.isValid()) return emptyList()
        // fieldList replaces the selected columns and must yield names that U maps. Unlike
        // getInBounds, the detail branch still filters on latitudeField and longitudeField, so
        // these must resolve across the joined tables.
        val columnList = fieldList ?: if (hasDetailTable()) "poi.id as id, *" else "*"
        val query = if (hasDetailTable()) {
            "SELECT $columnList FROM $tableName INNER JOIN poi on $tableName.poi_id = poi.id " +
                "WHERE $latitudeField BETWEEN ${sw.latitude} AND ${ne.latitude} AND $longitudeField BETWEEN ${sw.longitude} AND ${ne.longitude}"
        } else {
            "SELECT $columnList FROM $tableName WHERE $latitudeField BETWEEN ${sw.latitude} AND ${ne.latitude} AND $longitudeField BETWEEN ${sw.longitude} AND ${ne.longitude}"
        }
        return getLightInBounds(SimpleSQLiteQuery(query))
    }

    @WorkerThread
    fun search(tableName: String, searchFields: List<String>, query: String, extraSearchQueries: ArrayList<String>, filter: String? = null): List<T> {
        var sQuery = if (hasDetailTable()) {
            "SELECT poi.id as id, * FROM $tableName INNER JOIN poi on $tableName.poi_id = poi.id WHERE ("
        } else {
            "SELECT * FROM $tableName WHERE ("
        }
        // Builds WHERE ( ... ) with one GLOB test per search field, then each extra condition,
        // joined by OR and closed after the last term. For example, fields [name, city] give WHERE
        // (LOWER(name) GLOB LOWER(?) OR LOWER(city) GLOB LOWER(?) ). Extra conditions are raw SQL
        // with no bind arguments.
        searchFields.forEachIndexed { index, field ->
            sQuery += "LOWER($field) GLOB LOWER(?) "
            sQuery += if (index < searchFields.size - 1 || extraSearchQueries.isNotEmpty()) " OR " else ") "
        }
        extraSearchQueries.forEachIndexed { index, extraQuery ->
            sQuery += extraQuery
            sQuery += if (index < extraSearchQueries.size - 1) " OR " else ") "
        }
        // Appended after the parenthesis, so the filter restricts every alternative.
        if (filter != null) {
            sQuery += "AND $filter"
        }
        // The surrounding * let GLOB match the text anywhere in the field. GLOB is case-sensitive,
        // which is why LOWER is applied on both sides. For example, "Brug" becomes *br[uúùüû]g*.
        val grabString = "*" + replaceChars(query) + "*"
        // One bind argument per search field.
        val searchData = Array(searchFields.size) { grabString }
        val searchQuery = SimpleSQLiteQuery(sQuery, searchData)
        return search(searchQuery)
    }

    /**
     * Lowercases first so that only lowercase variants need listing. Each vowel then becomes a
     * GLOB class of its accented forms, so plain and accented spellings match. Each inserted class
     * holds only its own vowel's forms, so later replacements leave it untouched. * and ? become
     * [*] and [?] so they match literally.
     */
    private fun replaceChars(searchText: String): String {
        val newString = searchText.lowercase()
        return newString
            .replace("[aáàäâã]".toRegex(), "\\[aáàäâã\\]")
            .replace("[eéèëê]".toRegex(), "\\[eéèëê\\]")
            .replace("[iíìî]".toRegex(), "\\[iíìî\\]")
            .replace("[oóòöôõ]".toRegex(), "\\[oóòöôõ\\]")
            .replace("[uúùüû]".toRegex(), "\\[uúùüû\\]")
            .replace("*", "[*]")
            .replace("?", "[?]")
    }

    /**
     * Unlike the readers, this ignores hasDetailTable, so idKey must be a column of tableName
     * itself.
     */
    @WorkerThread
    fun deleteItemById(tableName: String, idKey: String, deletion: PoiDeletion) {
        deleteById(SimpleSQLiteQuery("DELETE FROM $tableName WHERE $idKey = ${deletion.id}"))
    }
}
