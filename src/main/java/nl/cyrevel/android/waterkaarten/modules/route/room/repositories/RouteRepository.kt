/*
 * A Track repository that binds BaseRepository to the Tracks table with id as the key. It also
 * exposes temporary-track cleanup and the latest-id lookup from TrackDao.
 */
package nl.cyrevel.android.waterkaarten.modules.route.room.repositories

import nl.cyrevel.android.waterkaarten.model.Track
import nl.cyrevel.android.waterkaarten.modules.route.room.dao.TrackDao
import nl.cyrevel.android.waterkaarten.modules.route.room.databases.RouteRoomDatabase

class RouteRepository(private val trackDao: TrackDao) : BaseRepository<Track>(trackDao)
{
    override val tableName
        get() = RouteRoomDatabase.TABLE_ROUTE_NAME

    override val primaryKey
        get() = "id"

    /**
     * Skips temporary tracks, while get, search and getFrom still return them.
     */
    override suspend fun getAll(): List<Track> {
        return trackDao.getAllNonTemporary()
    }

    fun removeAllTemporaryTracks() {
        trackDao.removeAllTemporaryTracks()
    }

    fun getLastAddedTrack(): Track? {
        return trackDao.getLastAddedTrack()
    }
}
