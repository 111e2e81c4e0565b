/*
 * Wraps the Room-backed route repository so the rest of the app can read, save and delete tracks.
 * Most methods call the repository inside runBlocking on the IO dispatcher, blocking the caller
 * until the result is back. The two suspend variants call the repository directly instead. The
 * repository is built once in init from the database's track DAO and is shared by every call. Both
 * save paths call fillMissingFields on the track before storing it.
 */
package nl.cyrevel.android.waterkaarten.modules.route.room

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import nl.cyrevel.android.waterkaarten.model.Track
import nl.cyrevel.android.waterkaarten.modules.route.room.databases.RouteRoomDatabase
import nl.cyrevel.android.waterkaarten.modules.route.room.repositories.RouteRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RouteRoomHelper(val context: Context) {
    private val routeRepository: RouteRepository

    /**
     * Blocks the calling thread until the IO-dispatcher query returns. The other blocking helpers
     * below follow this same pattern.
     */
    fun getRoutesFromCoroutine(): List<Track> {
        return runBlocking {
            withContext(Dispatchers.IO) {
                routeRepository.getAll()
            }
        }
    }

    fun getRouteFromCoroutine(id: String): Track? {
        return runBlocking {
            withContext(Dispatchers.IO) {
                routeRepository.get(id)
            }
        }
    }

    /**
     * Unlike the blocking helpers, this runs on the caller's coroutine context without switching
     * to the IO dispatcher.
     */
    suspend fun getRoute(id: String): Track? {
        return routeRepository.get(id)
    }

    /**
     * Declared for Java callers, since runBlocking throws InterruptedException if the blocked
     * thread is interrupted.
     */
    @Throws(InterruptedException::class)
    fun getRouteByServerIdFromCoroutine(serverId: String): Track? {
        return runBlocking {
            withContext(Dispatchers.IO) {
                routeRepository.getWithServerId(serverId)
            }
        }
    }

    fun getRouteByNameFromCoroutine(name: String): Track? {
        return runBlocking {
            withContext(Dispatchers.IO) {
                routeRepository.getFrom(name)
            }
        }
    }


    /**
     * Missing fields are filled before the write, so the stored row and the caller's object end up
     * the same.
     */
    fun insertOrUpdate(track: Track) {
        track.fillMissingFields()
        runBlocking {
            withContext(Dispatchers.IO) {
                routeRepository.insertOrUpdate(track)
            }
        }
    }

    suspend fun insertOrUpdateInCoroutine(track: Track) {
        track.fillMissingFields()
        routeRepository.insertOrUpdate(track)
    }

    fun delete(track: Track) {
        runBlocking {
            withContext(Dispatchers.IO) {
                routeRepository.delete(track)
            }
        }
    }

    fun deleteAllTemporary() {
        runBlocking {
            withContext(Dispatchers.IO) {
                routeRepository.removeAllTemporaryTracks()
            }
        }
    }

    fun getLastAddedTrack(): Track? {
        return runBlocking {
            withContext(Dispatchers.IO) {
                routeRepository.getLastAddedTrack()
            }
        }
    }

    /**
     * The route is named after the current time, using the pattern day-month-year
     * hour:minute:second in the default locale. It is marked temporary and saved at once before it
     * is returned.
     */
    fun createRoute(type: Int): Track {
        val date = Date()
        val formatter = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault())
        val dateAsString = formatter.format(date)

        val track = Track.newInstance(name = dateAsString, type = type)
        track.isTemporary = true

        // Type 0 is tracked live, any other type needs an upload
        if (type == Track.TRACK_TYPE_TRACK) {
            track.isBeingTracked = true
        } else {
            track.needsUpload = true
        }

        insertOrUpdate(track)
        return track
    }

    init {
        // The database is looked up through its own getDatabase factory with the given context.
        val database: RouteRoomDatabase = RouteRoomDatabase.getDatabase(context)
        val routeDao = database.trackDao()

        routeRepository = RouteRepository(routeDao)
    }
}
