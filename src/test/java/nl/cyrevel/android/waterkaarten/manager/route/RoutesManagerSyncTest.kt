/*
 * Tests RoutesManager's sync and its queue of delayed actions against proxied Api and RoutesApi
 * objects and the real route database. Each test seeds local tracks where it needs them, builds a
 * manager over the fakes, and runs synchronizeLocalWithServer or start plus addDelayedSyncAction.
 * It then checks the database, the recorded downloads or the stored queue. Because the database
 * survives between tests, the constructor empties it first.
 */
package nl.cyrevel.android.waterkaarten.manager.route

import androidx.preference.PreferenceManager
import com.google.gson.Gson
import java.io.IOException
import java.lang.reflect.Proxy
import java.util.Date
import kotlinx.coroutines.runBlocking
import nl.cyrevel.android.waterkaarten.api.Api
import nl.cyrevel.android.waterkaarten.api.retrofit.RoutesApi
import nl.cyrevel.android.waterkaarten.api.retrofit.models.myroute.MyRoute
import nl.cyrevel.android.waterkaarten.api.retrofit.models.myroute.MyRouteResponse
import nl.cyrevel.android.waterkaarten.manager.LocationManager
import nl.cyrevel.android.waterkaarten.manager.NetworkManager
import nl.cyrevel.android.waterkaarten.manager.trackfiles.KmlRoutesManager
import nl.cyrevel.android.waterkaarten.model.Track
import nl.cyrevel.android.waterkaarten.modules.route.room.RouteRoomHelper
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValueImpl
import nl.cyrevel.android.waterkaarten.utils.route.TrackManager
import nl.cyrevel.android.waterkaarten.utils.route.TrackerUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Sync: routes new on the server are downloaded, routes gone from it are deleted, local-only routes stay.
 * A route is up to date when its stored upload time is the server's, in whole seconds.
 */
@RunWith(RobolectricTestRunner::class)
class RoutesManagerSyncTest {
    private val context = RuntimeEnvironment.getApplication()

    init {
        // The route database outlives the test's application; start each test without routes.
        RouteRoomHelper(context).let { room -> room.getRoutesFromCoroutine().forEach { room.delete(it) } }
    }

    /**
     * Builds a JDK proxy for interface T whose every call goes to answer with the method name and
     * arguments; a call without arguments passes an empty array so answer can index it, and
     * answer's return value is what the caller receives.
     */
    private inline fun <reified T> fake(noinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, a -> answer(m.name, a ?: arrayOf()) } as T

    /**
     * Stores a track whose local id and name are both id, with one point written to its data file
     * and a fixed modified date.
     */
    private fun local(room: RouteRoomHelper, id: String, serverId: String?) =
        room.insertOrUpdate(Track(id, serverId, id, 1, 0f, 1, Date(), null, null).apply {
            dataFile(context).writeBytes(TrackerUtils.locationToByte(52.0, 5.0, 0))
            // This date in milliseconds is s1's server time below in whole seconds:
            // 1_797_490_765_000 / 1000 = 1_797_490_765.
            dateModified = Date(1_797_490_765_000)
        })

    @Test
    fun localRoutesFollowTheServerList() {
        val room = RouteRoomHelper(context)
        val trackManager = TrackManager(context, room, LocationManager(context))
        val downloaded = mutableListOf<String?>()
        // Records the server id of each track passed to downloadTrackKMZ and returns null, so
        // nothing is actually fetched.
        val api = fake<Api> { name, a -> if (name == "downloadTrackKMZ") downloaded += (a[0] as Track).serverId; null }
        // s1 at 1_797_490_765.4 matches local a once the .4 is dropped, so it counts as up to
        // date; s3 exists only on the server, and s2, held by local b, is missing from this list.
        val remote = listOf(MyRoute("s1", "kept", 0f, "", 1_797_490_765.4), MyRoute("s3", "new", 0f, "", 1000.0))
        val routesApi = fake<RoutesApi> { name, _ -> if (name == "getMyRoutes") MyRouteResponse(remote, 0, "") else null }
        local(room, "a", "s1")
        local(room, "b", "s2")
        // c has no server id, so it has never been on the server and must survive the sync.
        local(room, "c", null)
        val keyValue = KeyValueImpl(context).apply { setRouteSyncDoneOnce() }
        val manager = RoutesManager(context, api, routesApi, trackManager, NetworkManager(context), room, keyValue,
            KmlRoutesManager(api, trackManager))

        runBlocking { manager.synchronizeLocalWithServer(null) }

        // Only s3 is downloaded; a, matching s1, is not fetched again.
        assertEquals(listOf("s3"), downloaded)
        // b, linked to s2, is deleted; s3 is stored although the fake download returns null.
        assertEquals(setOf("s1", null, "s3"), room.getRoutesFromCoroutine().map { it.serverId }.toSet())
    }

    @Test
    fun actionQueuedOnAFreshStartKeepsTheStoredOnes() {
        val room = RouteRoomHelper(context)
        val trackManager = TrackManager(context, room, LocationManager(context))
        val api = fake<Api> { _, _ -> null }
        // Each call builds and starts a new manager over the same database and preferences, as a
        // restart of the app would.
        fun startedManager() = RoutesManager(context, api, fake<RoutesApi> { _, _ -> null }, trackManager, NetworkManager(context), room,
            KeyValueImpl(context), KmlRoutesManager(api, trackManager)).apply { start() }
        // The first manager queues a delete; the second, started after it, must add to the stored
        // queue rather than replace it.
        startedManager().addDelayedSyncAction(Track("a", "s1", "a", 1, 0f, 1, Date(), null, null), RoutesManager.DELAY_ACTION_DELETE)

        // The app starts again, without a network yet, and queues another action.
        startedManager().addDelayedSyncAction(Track("b", "s2", "b", 1, 0f, 1, Date(), null, null), RoutesManager.DELAY_ACTION_UPDATE)

        // The queue is kept as a JSON array in the default shared preferences, and each entry's
        // trackId holds the server id of its track.
        val stored = PreferenceManager.getDefaultSharedPreferences(context).getString(RoutesManager.DELAYED_ACTIONS_KEY, null)
        assertEquals(listOf("s1", "s2"), Gson().fromJson(stored, Array<DelayedRouteSyncAction>::class.java).map { it.trackId })
    }

    @Test
    fun syncRunsAgainAfterAFailedDownload() {
        val room = RouteRoomHelper(context)
        val trackManager = TrackManager(context, room, LocationManager(context))
        val downloaded = mutableListOf<String?>()
        // Only the first download throws, like a dropped connection; later ones succeed.
        val api = fake<Api> { name, a ->
            if (name == "downloadTrackKMZ") {
                downloaded += (a[0] as Track).serverId
                // The first download breaks off, as when the connection drops.
                if (downloaded.size == 1) throw IOException("connection reset")
            }
            null
        }
        val routesApi = fake<RoutesApi> { name, _ -> if (name == "getMyRoutes") MyRouteResponse(listOf(MyRoute("s3", "new", 0f, "", 1000.0)), 0, "") else null }
        val keyValue = KeyValueImpl(context).apply { setRouteSyncDoneOnce() }
        val manager = RoutesManager(context, api, routesApi, trackManager, NetworkManager(context), room, keyValue,
            KmlRoutesManager(api, trackManager))

        // Two syncs in a row: the first breaks off mid-download, and the second must try s3 again
        // rather than treat it as done.
        runBlocking { manager.synchronizeLocalWithServer(null) }
        runBlocking { manager.synchronizeLocalWithServer(null) }

        assertEquals(listOf("s3", "s3"), downloaded)
        // s3 is stored once in all, not once per attempt.
        assertEquals(listOf("s3"), room.getRoutesFromCoroutine().map { it.serverId })
    }
}
