/*
 * Drives the app's position-based jobs by feeding synthetic fused fixes to
 * LocationManager.onLocationUpdated, against a stub server started once for the class. The
 * tracking test starts the activity transition timer, waits for the scheduled job and runs its
 * work by reflection, then checks the fixes land in the track's room row. The boating tests watch
 * the server's userRoutes, plus an unsynced-sessions file while the server is down. The
 * Noord-Holland tests watch server.noordHolland and whether NoordHollandGPSService stays in the
 * foreground. All tests share Koin's singletons and the server field.
 */
package nl.cyrevel.android.waterkaarten.modules.gps

import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.location.Location
import androidx.preference.PreferenceManager
import java.lang.reflect.Proxy
import java.util.Date
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.api.Api
import nl.cyrevel.android.waterkaarten.app.WaterkaartenApp
import nl.cyrevel.android.waterkaarten.manager.BoatingSessionManager
import nl.cyrevel.android.waterkaarten.manager.LocationManager
import nl.cyrevel.android.waterkaarten.manager.NoordHollandSessionManager
import nl.cyrevel.android.waterkaarten.model.Track
import nl.cyrevel.android.waterkaarten.modules.route.room.RouteRoomHelper
import nl.cyrevel.android.waterkaarten.tabs.home.HomeActivity
import nl.cyrevel.android.waterkaarten.tabs.map.state.TrackingState
import nl.cyrevel.android.waterkaarten.testing.StubServerSupport
import nl.cyrevel.android.waterkaarten.utils.route.Tracker
import nl.cyrevel.stubserver.StubServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Position jobs: background tracking, the boating session upload and the Noord-Holland session.
 * Fixes enter where the fused location callback hands them to the app's LocationManager.
 */
@RunWith(RobolectricTestRunner::class)
class SessionJobsTest {

    companion object {
        /**
         * The offline test stops this server and stores a new one here, so stop after the class
         * shuts down whichever server is current.
         */
        private lateinit var server: StubServer

        @JvmStatic @BeforeClass
        fun start() {
            server = StubServerSupport.start()
        }

        @JvmStatic @AfterClass
        fun stop() = server.stop()
    }

    private val app = RuntimeEnvironment.getApplication() as WaterkaartenApp
    private val locations: LocationManager = get(LocationManager::class.java)
    /**
     * Advanced 5 s per fix, so fixes carry rising timestamps however fast the test runs.
     */
    private var clock = System.currentTimeMillis()

    private fun fix(lat: Double, lon: Double) = locations.onLocationUpdated(listOf(Location("fused").apply {
        latitude = lat; longitude = lon; accuracy = 5f; clock += 5000; time = clock
    }))

    /**
     * Waits until real wall-clock time has passed ms beyond the call, using waitFor with a time
     * condition.
     */
    private fun pause(ms: Long) {
        val end = System.currentTimeMillis() + ms
        StubServerSupport.waitFor { System.currentTimeMillis() > end }
    }

    @Test
    fun backgroundedAppRecordsFixesIntoTheTrack() {
        val room: RouteRoomHelper = get(RouteRoomHelper::class.java)
        val track = Track("t1", null, "Tocht", 0, 0f, 0, Date(), Date(), Date()).also { room.insertOrUpdate(it) }
        val tracker = Tracker(app, 0, track, locations, room, true, false)
        // Every call on this proxy returns null, so TrackingState gets a home activity that does
        // nothing.
        val home = Proxy.newProxyInstance(HomeActivity::class.java.classLoader, arrayOf(HomeActivity::class.java)) { _, _, _ -> null } as HomeActivity
        val state = TrackingState(home, locations, room, app.resources, null).also { it.tracker = tracker }

        // What HomeActivityImpl.onPause does while tracking: a second later the app counts as backgrounded.
        app.startActivityTransitionTimer(state)
        val jobs = app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        assertTrue(StubServerSupport.waitFor { jobs.allPendingJobs.isNotEmpty() })
        // Identity check: the scheduled job must take over this very tracker, not a copy.
        assertTrue(GPSServiceHandler.backgroundedTracker === tracker)
        val job = jobs.allPendingJobs.single()
        assertEquals(GPSServiceJob::class.java.name, job.service.className)

        // The scheduler hands the job its work: tracking on, with the reason in the notification.
        val service = Robolectric.buildService(GPSServiceJob::class.java).create().get()
        assertNotNull(service.onBind(Intent(app, GPSServiceJob::class.java)))
        val work = GPSServiceHandler.getFilledGPSIntent(GPSServiceHandler.getModernGPSIntent(app), true, app.getString(R.string.gps_reasons), "Tocht")
        // onHandleWork is not public, so it is called by reflection with the intent built above.
        GPSServiceJob::class.java.getDeclaredMethod("onHandleWork", Intent::class.java).apply { isAccessible = true }.invoke(service, work)
        assertEquals(app.getString(R.string.gps_reasons), shadowOf(service).lastForegroundNotification.extras.getString("android.title"))

        fix(52.0, 5.0)
        fix(52.001, 5.001)
        val recorded = room.getRouteFromCoroutine("t1")!!
        // Both fixes are written into the stored row; the 60 s window on dateEnd allows for the
        // time the test itself takes.
        assertEquals(2, recorded.numPoints)
        assertTrue(Math.abs(recorded.dateEnd!!.time - System.currentTimeMillis()) < 60_000)
    }

    @Test
    fun boatingSessionUploadsItsPositions() {
        // The length is stored with a decimal comma, and the uploaded route must carry it as 7.5.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(app.getString(R.string.boot_lengte), "7,5").apply()
        val manager: BoatingSessionManager = get(BoatingSessionManager::class.java)
        // Keys are snapshotted so the new route can be found by set difference, as routes from
        // other tests stay on the shared server.
        val before = server.userRoutes.keys.toSet()
        manager.start()
        fix(52.37, 4.90)
        assertTrue(StubServerSupport.waitFor { server.userRoutes.size > before.size })
        val route = server.userRoutes[(server.userRoutes.keys - before).single()]!!
        assertEquals(7.5, route.getAsJsonObject("boat").get("length").asDouble, 0.001)

        // Fixes about 14 m apart at boating speed; the fifth sends them.
        for (i in 1..5) {
            pause(1800)
            fix(52.37, 4.90 + i * 0.00021)
        }
        assertTrue(StubServerSupport.waitFor { route.getAsJsonArray("locations").size() == 5 })
        assertEquals(4.90105, route.getAsJsonArray("locations")[4].asJsonObject.get("longitude").asDouble, 1e-9)
    }

    @Test
    fun boatingSessionRecordedOfflineIsSentOnTheNextStart() {
        // Stopped before the session starts, so the upload fails and the positions are kept on
        // disk instead.
        server.stop()
        val api: Api = get(Api::class.java)
        val offline = BoatingSessionManager(locations, api, app)
        offline.start()
        fix(52.37, 4.90)
        for (i in 1..5) {
            pause(1800)
            fix(52.37, 4.90 + i * 0.00021)
        }
        val saved = File(app.filesDir, BoatingSessionManager.UNSYNCED_SESSIONS_FILENAME)
        // The file must exist and hold the last fix's longitude, 4.90105, as text.
        assertTrue(StubServerSupport.waitFor { saved.exists() && saved.readText().contains("4.90105") })
        offline.pause()
        // Stored in the companion field, so stop after the class shuts down this server.
        server = StubServerSupport.start()

        // A fresh manager's start is expected to send the saved five-position session and delete
        // the file.
        BoatingSessionManager(locations, api, app).start()
        assertTrue(StubServerSupport.waitFor { server.userRoutes.values.any { it.getAsJsonArray("locations").size() == 5 } && !saved.exists() })
    }

    @Test
    fun noordHollandSessionSendsPositionsAndKeepsTheServiceOnForOpenings() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(app.getString(R.string.boat_name), "Zeezwaluw").apply()
        val manager: NoordHollandSessionManager = get(NoordHollandSessionManager::class.java)
        val before = server.noordHolland.keys.toSet()
        manager.start()
        assertTrue(StubServerSupport.waitFor { manager.isInitialised() })
        // The session's token is the one key added on the server since the snapshot.
        val token = (server.noordHolland.keys - before).single()

        fix(52.38, 4.90)
        assertTrue(StubServerSupport.waitFor { server.noordHolland[token]!!.size == 1 })
        assertEquals(52.38, server.noordHolland[token]!![0].getAsJsonObject("location").get("latitude").asDouble, 1e-9)

        // In the background the service takes over the session's positions while an opening is requested.
        val service = Robolectric.buildService(NoordHollandGPSService::class.java,
            Intent(app, NoordHollandGPSService::class.java).putExtra(NoordHollandGPSService.TOKEN_FOR_REQUEST, token)).create().startCommand(0, 1).get()
        assertTrue(StubServerSupport.waitFor { server.noordHolland[token]!!.size == 2 })
        pause(300)
        // After a short wait the service must still be in the foreground.
        assertFalse(shadowOf(service).isForegroundStopped)
    }

    @Test
    fun noordHollandServiceStopsOutsideTheBridgeRegion() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(app.getString(R.string.boat_name), "Zeezwaluw").apply()
        val manager: NoordHollandSessionManager = get(NoordHollandSessionManager::class.java)
        val before = server.noordHolland.keys.toSet()
        manager.start()
        assertTrue(StubServerSupport.waitFor { manager.isInitialised() })
        // This fix is given before the service starts; the service is then expected to leave the
        // foreground.
        fix(53.5, 6.5)
        val service = Robolectric.buildService(NoordHollandGPSService::class.java,
            Intent(app, NoordHollandGPSService::class.java).putExtra(NoordHollandGPSService.TOKEN_FOR_REQUEST, (server.noordHolland.keys - before).single())).create().startCommand(0, 1).get()
        assertTrue(StubServerSupport.waitFor { shadowOf(service).isForegroundStopped })
    }
}
