/*
 * Generic base for Room DAOs over poi detail tables. T is the entity written by insertOrReplace,
 * update and delete, H is the full row read back, and U is a lighter row for map bounds. The
 * public helpers build SQL text from a table name, join that table to poi on poi_id and select
 * poi.id as id. They then pass that text to the abstract @RawQuery methods that Room implements
 * for each subclass, such as SeaMarkDao and VHFDao.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.room.Update
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.PoiDeletion
import nl.cyrevel.android.waterkaarten.utils.Logger
import org.osmdroid.util.GeoPoint
import org.osmdroid.util.isValid

abstract class WKSearchableDao<T, H, U> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract fun insertOrReplace(item: T)

    @Update
    protected abstract fun update(item: T)

    @Delete
    protected abstract fun delete(item: T)

    @RawQuery
    protected abstract fun search(query: SupportSQLiteQuery): List<H>

    @RawQuery
    protected abstract fun get(query: SupportSQLiteQuery): H?

    @RawQuery
    protected abstract fun getAll(query: SupportSQLiteQuery): List<H>

    @RawQuery
    protected abstract suspend fun getInBounds(query: SupportSQLiteQuery): List<H>

    @RawQuery
    protected abstract suspend fun getLightInBounds(query: SupportSQLiteQuery): List<U>

    @RawQuery
    abstract fun deleteById(query: SupportSQLiteQuery?): Int

    fun deleteItemById(tableName: String, idKey: String, deletion: PoiDeletion) {
        // Removes the rows whose idKey column equals deletion.id; the deleted-row count from
        // deleteById is not passed back to the caller.
        val query = SimpleSQLiteQuery("DELETE FROM $tableName WHERE $idKey = ${deletion.id}")
        deleteById(query)
    }

    /**
     * Inserts multiple items or replaces them on conflict. Ensure all objects have a proper ID!
     */
    @Transaction
    open fun upsertMultipleInTransaction(items: List<T>) {
        // The method is open because Room overrides @Transaction methods to wrap them in one
        // transaction. A failed insert is logged and skipped so the remaining items still go in.
        // Progress is logged at index 0, 100 and 200, so 250 items give three lines.
        items.forEachIndexed { index, it ->
            try {
                insertOrReplace(it)
            } catch (exception: Exception) {
                Logger.log(Logger.Tag.NETWORK, "Failed to upsert item: $it")
                Logger.error(exception)
            }
            if (index % 100 == 0) Logger.log(Logger.Tag.NETWORK, "Inserted $index / ${items.size}")
        }
    }

    fun updateOrInsert(item: T, isHidden : Boolean) {
        // Room's @Delete matches the row by the entity's primary key, so a hidden item is removed
        // and any other item is inserted or replaced.
        if (isHidden) delete(item) else insertOrReplace(item)
    }

    open fun get(tableName: String, primaryKey: String, id: Long): H? {
        // The LEFT JOIN would keep detail rows without a poi, but the WHERE on poi.id drops them,
        // so only a joined row can match.
        val query = "SELECT poi.id as id, * FROM $tableName " +
                "LEFT JOIN poi on ${tableName}.poi_id = poi.id " +
                "WHERE poi.id = $id"
        return get(SimpleSQLiteQuery(query))
    }

    fun getAll(tableName: String, filter: String? = null): List<H> {
        val select =
            "SELECT poi.id as id, * FROM $tableName LEFT JOIN poi on ${tableName}.poi_id = poi.id"
        // filter is raw SQL placed after WHERE, for example "poi.type = 'LOCK'". A null filter
        // returns every row of the table, with null poi columns where no poi matches.
        val filterStr = filter?.let { " WHERE $it" } ?: ""
        val query = SimpleSQLiteQuery(select + filterStr)
        return getAll(query)
    }

    suspend fun getInBounds(
        tableName: String,
        latitudeField: String,
        longitudeField: String,
        sw: GeoPoint,
        ne: GeoPoint
    ): List<H> {
        if (!sw.isValid() || !ne.isValid()) return listOf()

        val select =
            "SELECT poi.id as id, * FROM $tableName LEFT JOIN poi on ${tableName}.poi_id = poi.id " +
                    "WHERE poi.latitude BETWEEN ${sw.latitude} AND ${ne.latitude} " +
                    "AND poi.longitude BETWEEN ${sw.longitude} AND ${ne.longitude}"
        val query = SimpleSQLiteQuery(select)
        return getInBounds(query)
    }

    suspend fun getLightInBounds(
        tableName: String,
        fieldList: String?,
        latitudeField: String,
        longitudeField: String,
        sw: GeoPoint,
        ne: GeoPoint
    ): List<U> {
        if (!sw.isValid() || !ne.isValid()) return listOf()

        // A null fieldList selects every column of both tables. The latitude and longitude columns
        // are named by the caller, unlike the getInBounds overload, which filters on poi.latitude
        // and poi.longitude.
        val fields = fieldList ?: "*"
        val select = "SELECT $fields FROM $tableName " +
                "LEFT JOIN poi on ${tableName}.poi_id = poi.id " +
                "WHERE $latitudeField BETWEEN ${sw.latitude} AND ${ne.latitude} " +
                "AND $longitudeField BETWEEN ${sw.longitude} AND ${ne.longitude}"
        val query = SimpleSQLiteQuery(select)
        return getLightInBounds(query)
    }

    fun search(
        tableName: String,
        searchFields: List<String>,
        query: String,
        filter: String? = null
    ): List<H> {
        var select =
            "SELECT poi.id as id, * FROM $tableName LEFT JOIN poi on ${tableName}.poi_id = poi.id WHERE ("
        // the search text is passed as bind argument, one per field
        val args = mutableListOf<Any>()

        // For fields [poi.name, city] and the query "dam", this builds WHERE (poi.name LIKE ? OR
        // city LIKE ? ) with two "%dam%" arguments. A % or _ in the query acts as a LIKE wildcard.
        searchFields.forEachIndexed { index, field ->
            select += "$field LIKE ? ${if (index < searchFields.size - 1) "OR " else ") "}"
            args.add("%$query%")
        }
        // The filter is joined with AND after the closing parenthesis, and at most 30 rows are
        // returned.
        val filterStr = filter?.let { "AND $it" } ?: ""
        select += "$filterStr LIMIT 30"
        val queryObj = SimpleSQLiteQuery(select, args.toTypedArray())
        return search(queryObj)
    }
}
