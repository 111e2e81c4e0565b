/*
 * A generic Room DAO base that builds SQL text at runtime and runs it through the protected
 * @RawQuery methods, plus insert-or-replace and delete for entity T. Table names, column names and
 * filter strings go into the SQL text as given. Only the id and the search pattern are bound as ?
 * arguments.
 */
package nl.cyrevel.android.waterkaarten.modules.route.room.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RawQuery
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

abstract class BaseDao<T> {

    fun get(tableName: String, primaryKey: String, id: String): T? {
        var sql = "SELECT * FROM ${tableName} WHERE ${primaryKey} = ?"

        val simpleSQLiteQuery = SimpleSQLiteQuery(sql, arrayOf<Any?>(id))
        return get(simpleSQLiteQuery)
    }

    fun getAll(tableName: String, filter: String? = null): List<T> {
        var sql = "SELECT * FROM ${tableName}"

        if (filter != null) {
            sql += " WHERE ${filter}"
        }

        val simpleSQLiteQuery = SimpleSQLiteQuery(sql)
        return getAll(simpleSQLiteQuery)
    }

    /**
     * For fields [name, notes] and query "ab" this builds "SELECT * FROM t WHERE (name LIKE ? OR
     * notes LIKE ? ) " with both arguments set to "%ab%". A filter is then added with AND.
     */
    fun search(tableName: String, searchFields: List<String>, query: String, filter: String? = null): List<T> {
        var sql = "SELECT * FROM ${tableName} WHERE ("
        val args = mutableListOf<Any?>()

        searchFields.forEachIndexed { index, fieldName ->
            sql += "${fieldName} LIKE ? "
            args += "%${query}%"
            sql += if (index < searchFields.size - 1) "OR " else ") "
        }

        if (filter != null) {
            sql += "AND ${filter}"
        }

        val simpleSQLiteQuery = SimpleSQLiteQuery(sql, args.toTypedArray())
        return search(simpleSQLiteQuery)
    }

    fun insertOrUpdate(item: T) {
        insertOrReplace(item)
    }

    fun remove(item: T) {
        delete(item)
    }

    /**
     * REPLACE deletes the row with the clashing key, then inserts the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract fun insertOrReplace(item: T)

    @RawQuery
    protected abstract fun getAll(query: SupportSQLiteQuery): List<T>

    @RawQuery
    protected abstract fun get(query: SupportSQLiteQuery): T?

    @RawQuery
    protected abstract fun search(query: SupportSQLiteQuery): List<T>

    @Delete
    protected abstract fun delete(item: T)
}
