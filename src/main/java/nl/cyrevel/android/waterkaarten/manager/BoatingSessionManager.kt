/*
 * Records boat trips from location fixes as UserRoute objects and uploads them through Api,
 * keeping routes whose upload failed in a list that is stored as JSON in the app's files
 * directory. start or resume registers the manager with LocationManager, after which
 * onLocationChanged drives everything: the first fix creates a route on the server, later fixes
 * are appended and pushed in batches, and a route ends on a large jump or when it reports
 * shouldStop. File reads and writes run on an IO coroutine scope, while the list is changed from
 * Api callbacks and a main-thread post. start also reloads stored routes and retries them.
 */
package nl.cyrevel.android.waterkaarten.manager

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.nio.charset.Charset
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nl.cyrevel.android.waterkaarten.api.Api
import nl.cyrevel.android.waterkaarten.model.UserRoute
import nl.cyrevel.android.waterkaarten.model.UserRouteLocation
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData
import nl.cyrevel.android.waterkaarten.utils.Logger

class BoatingSessionManager(val locationManager: LocationManager,
                            val api: Api,
                            val context: Context) : LocationListener {

    companion object {
        const val UNSYNCED_SESSIONS_KEY = "unSynced_sessions_key"
        const val UNSYNCED_SESSIONS_FILENAME = "unSyncedSessions.json"

        /**
         * When a route holds exactly this many points, onLocationChanged uploads even if fewer
         * than 21 points are unsynced, so a short trip reaches the server early.
         */
        const val USER_ROUTE_MIN_POINTS: Int = 5
        const val USER_ROUTE_MAX_AVERAGE_SPEED_KM_PER_HOUR: Int = 30
        const val USER_ROUTE_MAX_DISTANCE_METERS: Int = 200
    }

    /**
     * Thresholds in degrees, compared with the summed latitude and longitude change: 0.0002 and
     * 0.005. For example, a move of 0.0001 latitude plus 0.00005 longitude sums to 0.00015 and is
     * ignored.
     */
    private val minChangedDistance = .1 / 500
    private val maxChangedDistance = .1 / 20

    val coroutineExceptionHandler: CoroutineExceptionHandler = BoatingSessionExceptionHandler(CoroutineExceptionHandler.Key)
    private val coroutineContext = CoroutineScope(Job() + Dispatchers.IO + coroutineExceptionHandler)

    /**
     * Keeps start and resume from registering the same observer twice.
     */
    private var hasSubscribed = false
    private var currentSession: nl.cyrevel.android.waterkaarten.model.UserRoute? = null
    private var unSyncedSessions: ArrayList<UserRoute> = arrayListOf()
    /**
     * True while the route-creating call from startNewRoute is pending; fixes arriving meanwhile
     * are dropped.
     */
    private var isInitialising = false

    fun start() {
        if (!hasSubscribed) {
            locationManager.addObserver(this)
            hasSubscribed = true
        }

        hasSubscribed = true

        // Loads routes left unsynced by earlier runs and retries them.
        readUnSyncedSessions()
    }

    fun pause() {
        locationManager.removeObserver(this)
        hasSubscribed = false
    }

    fun resume() {
        if (!hasSubscribed) {
            locationManager.addObserver(this)
            hasSubscribed = true
        }
    }

    /**
     * If the call succeeds, the server's route becomes current and is marked synchronized. If it
     * fails, a local route with id -1 is used and is created on the server later through
     * syncRouteToServer. The fix that triggered this call is not stored.
     */
    private fun startNewRoute() {
        isInitialising = true

        api.startUserRoute(null, System.currentTimeMillis(), BoatData(context) ,
            onSuccess = { session ->
                currentSession = session
                session?.synchronized = true
                isInitialising = false
            },
            onFailure = {
                currentSession = UserRoute(System.currentTimeMillis(), -1, arrayListOf(), false)
                isInitialising = false
            }
        )
    }

    override fun onLocationChanged(location: Location) {
        if (isInitialising) {
            return
        }

        val userRoute = currentSession

        if (userRoute == null) {
            startNewRoute()
            return
        }

        userRoute?.let {
            val lastLocation = it.locations.lastOrNull()

            // The first point of a route has nothing to compare with, so it skips the distance
            // checks.
            lastLocation?.let { lastPoint ->
                val deltaLatitude = Math.abs(location.latitude - lastPoint.latitude)
                val deltaLongitude = Math.abs(location.longitude - lastPoint.longitude)
                val totalDelta = deltaLatitude + deltaLongitude

                if (totalDelta < minChangedDistance) {
                    return
                }

                // The jumping fix is not added. The next fix finds no current route and starts a
                // new one.
                if (totalDelta > maxChangedDistance) {
                    // changes are too large, end the current route
                    stopCurrentSession()
                    return
                }
            }

            // Time is stored as an offset from the route start: a route started at 1,000,000 ms
            // with a fix at 1,004,500 ms stores 4500.
            it.locations.add(
                UserRouteLocation(
                    null,
                    location.latitude,
                    location.longitude,
                    (System.currentTimeMillis() - it.moment_started),
                    false
                )
            )

            val unSynced = getUnSyncedPoints()

            unSynced?.let {
                // Uploads once 21 or more points are unsynced, or when the route first reaches
                // USER_ROUTE_MIN_POINTS.
                if (unSynced.size > 20 || userRoute.locations.size == USER_ROUTE_MIN_POINTS) {
                    logCurrentSession()
                }
            }

            if (it.shouldStop()) {
                stopCurrentSession()
            }
        }
    }

    /**
     * The route is queued before the upload attempt, so it stays in the list if the upload fails.
     */
    private fun stopCurrentSession() {
        currentSession?.let {
            if (!unSyncedSessions.contains(it)) {
                unSyncedSessions.add(it)
            }
        }

        logCurrentSession()
        // Cleared only after logCurrentSession, which reads currentSession. Callbacks that finish
        // later see that the route is no longer current and take the retry path.
        currentSession = null
    }

    /**
     * Always reads the current route, not a route passed in.
     */
    private fun getUnSyncedPoints() : List<UserRouteLocation>? {
        return currentSession?.locations?.filter { !it.synchronized }
    }

    /**
     * A route that already exists on the server only needs its new points. Otherwise the route is
     * created first.
     */
    private fun logCurrentSession() {
        val userRoute = currentSession

        if (userRoute == null) {
            return
        }

        if (userRoute.synchronized) {
            addLocationsToRoute(userRoute)
        } else {
            syncRouteToServer(userRoute)
        }
    }

    private fun syncRouteToServer(userRoute: UserRoute) {
        // An invalid route is not uploaded. Only the stored list is rewritten.
        if (!userRoute.isValid()) {
            writeUnSyncedSessions()
            return
        }

        api.startUserRoute(null, userRoute.moment_started, BoatData(context),
            onSuccess = { session ->
                userRoute.id = session.id
                userRoute.synchronized = true

                if (userRoute === currentSession) logCurrentSession() else trySyncUnSyncedSession(userRoute)
            },
            onFailure = {
                if (!unSyncedSessions.contains(userRoute)) {
                    unSyncedSessions.add(userRoute)
                }

                writeUnSyncedSessions()
            }
        )
    }

    private fun addLocationsToRoute(userRoute: UserRoute) {
        // The points come from currentSession. From logCurrentSession these are the points of
        // userRoute.
        val unSyncedPoints = getUnSyncedPoints() ?: return

        api.addLocationsToRoute(null, userRoute, unSyncedPoints,
            onSuccess = {
                unSyncedPoints.forEach { it.synchronized = true }
                unSyncedSessions.remove(userRoute)

                writeUnSyncedSessions()
            },

            onFailure = {
                if (!unSyncedSessions.contains(userRoute)) {
                    unSyncedSessions.add(userRoute)
                }

                writeUnSyncedSessions()
                Logger.error(it)
            }
        )
    }

    /**
     * Parses a JSON array of routes. If opening or parsing throws, the error is logged and an
     * empty array is returned.
     */
    private fun readData(file: File) : Array<UserRoute> {
        var userRoutes = arrayOf<UserRoute>()

        try {
            val fileInputStream = FileInputStream(file)
            val inputStreamReader = InputStreamReader(fileInputStream)
            val bufferedReader = BufferedReader(inputStreamReader)
            val jsonReader = JsonReader(bufferedReader)

            try {
                userRoutes = Gson().fromJson(jsonReader, Array<UserRoute>::class.java)
            } finally {
                inputStreamReader.close()
                bufferedReader.close()
                jsonReader.close()
            }
        } catch (e: Exception) {
            Logger.log(Logger.Tag.ERROR, e.message)
            userRoutes = arrayOf()
        }

        return userRoutes
    }

    private fun readUnSyncedSessions() {
        coroutineContext.launch {
            val file = File(context.filesDir.toString() + "/" + UNSYNCED_SESSIONS_FILENAME)

            if (!file.exists()) {
                return@launch
            }

            val loadedSession = readData(file)

            // The loaded routes are added on the main thread, after the read on the IO scope has
            // finished.
            Handler(Looper.getMainLooper()).post {
                unSyncedSessions.addAll(loadedSession)
                // iterate over a copy, syncing may remove sessions from the list
                unSyncedSessions.toList().forEach { trySyncUnSyncedSession(it) }
            }
        }
    }

    /**
     * Works in two steps: create the route on the server if it has no server id, then send its
     * unsynced points. A failure is only logged, so the route stays in the list and the file for a
     * later start.
     */
    private fun trySyncUnSyncedSession(userRoute: UserRoute) {
        if (userRoute.synchronized) {
            val unSync = userRoute.locations
                .filter { !it.synchronized }

            trySyncUnSyncedSessionLocations(userRoute, unSync)
        } else {
            api.startUserRoute(null, userRoute.moment_started, BoatData(context),
                onSuccess = { session ->
                    userRoute.id = session.id
                    userRoute.synchronized = true

                    val unSync = userRoute.locations.filter { !it.synchronized }
                    trySyncUnSyncedSessionLocations(userRoute, unSync)
                },
                onFailure = {
                    Logger.error(it)
                }
            )
        }
    }

    private fun trySyncUnSyncedSessionLocations(route: UserRoute, locations: List<UserRouteLocation>) {
        // No points left means the route is fully uploaded, so it is dropped and the file is
        // rewritten.
        if (locations.isEmpty()) {
            unSyncedSessions.remove(route)
            writeUnSyncedSessions()

            return
        }

        api.addLocationsToRoute(null, route, locations,
            onSuccess = {
                locations.forEach { it.synchronized = true }
                unSyncedSessions.remove(route)

                writeUnSyncedSessions()
            },

            onFailure = {
                Logger.error(it)
            }
        )
    }

    private fun writeUnSyncedSessions() {
        // Serialised before launching, so the background write gets a snapshot and not the list
        // that callbacks keep changing.
        val json = if (unSyncedSessions.isEmpty()) null else Gson().toJson(unSyncedSessions)

        coroutineContext.launch {
            try {
                val file = File(context.filesDir.toString() + "/" + UNSYNCED_SESSIONS_FILENAME)

                if (json == null) {
                    // An empty list deletes the file and the preference key instead of writing an
                    // empty array.
                    file.delete()

                    PreferenceManager
                        .getDefaultSharedPreferences(context)
                        .edit()
                        .remove(UNSYNCED_SESSIONS_KEY)
                        .apply()

                    return@launch
                }

                // FileOutputStream with append set to false overwrites the whole file on each
                // write.
                OutputStreamWriter(
                    FileOutputStream(file, false),
                    Charset.defaultCharset()
                ).also { writer ->
                    try {
                        writer.write(json)
                    } finally {
                        writer.close()
                    }
                }

            } catch (e: java.lang.Exception) {
                Log.e(Logger.Tag.ERROR.toString(), e.localizedMessage)
            }
        }
    }
}
