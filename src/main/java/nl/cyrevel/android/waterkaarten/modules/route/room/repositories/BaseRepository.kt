/*
 * A generic repository that forwards to BaseDao, supplying the table name, primary key and search
 * fields that subclasses override. getFrom and getWithServerId assume the table has name and
 * server_id columns.
 */
package nl.cyrevel.android.waterkaarten.modules.route.room.repositories

import nl.cyrevel.android.waterkaarten.modules.route.room.dao.BaseDao

open class BaseRepository<T>(private val baseDao: BaseDao<T>) {
    /**
     * With these empty defaults the built SQL names no table, so subclasses must override them.
     */
    open val tableName = ""
    open val primaryKey = ""
    open val searchFields: List<String> = listOf()

    open suspend fun getAll(): List<T> {
        return baseDao.getAll(tableName)
    }

    open suspend fun get(id: String): T? {
        return baseDao.get(tableName, primaryKey, id)
    }

    open suspend fun getFrom(name: String): T? {
        return baseDao.get(tableName, "name", name)
    }

    open suspend fun getWithServerId(serverId: String): T? {
        return baseDao.get(tableName, "server_id", serverId)
    }

    open suspend fun search(query: String): List<T> {
        return baseDao.search(tableName, searchFields, query)
    }

    open suspend fun insertOrUpdate(item: T) {
        baseDao.insertOrUpdate(item)
    }

    open suspend fun delete(item: T) {
        baseDao.remove(item)
    }
}
