/*
 * Covers cloud AIS against the stub server. A signed-in user with a synced boat gets an AIS user
 * id. With position sharing switched on and UserLocationService running, a location fix passed to
 * LocationManager reaches the server under that id. CaptainAISSource then asks the server for
 * stationary and moving vessels around the same point. One server is shared by the class.
 */
package nl.cyrevel.android.waterkaarten.captainai.controller

import android.location.Location
import androidx.preference.PreferenceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.captainai.api.CaptainAISSource
import nl.cyrevel.android.waterkaarten.captainai.model.PolyFit
import nl.cyrevel.android.waterkaarten.captainai.model.Stationary
import nl.cyrevel.android.waterkaarten.manager.BoatManager
import nl.cyrevel.android.waterkaarten.manager.LocationManager
import nl.cyrevel.android.waterkaarten.manager.MapManagerSupplier
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData
import nl.cyrevel.android.waterkaarten.testing.ProfileHost
import nl.cyrevel.android.waterkaarten.testing.StubServerSupport
import nl.cyrevel.android.waterkaarten.testing.StubServerSupport.waitFor
import nl.cyrevel.stubserver.StubServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Cloud AIS (Captain.AI stand-in): own position sent while sharing is on, vessels around the map center. */
@RunWith(RobolectricTestRunner::class)
class CloudAisJobsTest {

    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun start() { server = StubServerSupport.start() }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }

    @Test
    fun ownPositionIsSentAndVesselsAroundShow() {
        val app = RuntimeEnvironment.getApplication()
        // Signs in a test profile so that the boat sync below can run for this user.
        ProfileHost.signIn("wolk@example.nl")
        runBlocking { get<BoatManager>(BoatManager::class.java).syncBoatMeasurement() }
        // The AIS user id comes from the synced boat data, and !! fails if the sync stored none.
        // The same id keys both the server's record and the later vessel queries.
        val userId = BoatData(app).boatAisUserId!!
        // The user shares the position (the Blue Wave switch on the boat screen).
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(app.getString(R.string.noord_holland_activated), true).apply()
        // The service is created and started so that it is running when the location update below
        // arrives.
        Robolectric.buildService(UserLocationService::class.java).create().startCommand(0, 1)
        // A single fix, stamped with the current time and 5 m accuracy.
        get<LocationManager>(LocationManager::class.java).onLocationUpdated(listOf(Location("gps").apply {
            latitude = 52.378; longitude = 4.9; time = System.currentTimeMillis(); accuracy = 5f
        }))
        // The server keeps the last position it received for each user id. waitFor polls until
        // this user's position shows up.
        assertTrue(waitFor { server.ownPositions[userId] != null })
        assertEquals(52.378, server.ownPositions[userId]!!.get("lat").asDouble, 1e-6)

        val source = CaptainAISSource(app, get(MapManagerSupplier::class.java))
        var ships: List<Stationary>? = null
        // Dispatchers.Unconfined starts the call on this thread without waiting for a dispatcher,
        // and ships is set whenever the call finishes, which waitFor then detects.
        CoroutineScope(Dispatchers.Unconfined).launch { ships = source.getStationaries(userId, 52.378, 4.9, false) }
        assertTrue(waitFor { ships != null })
        // Only the vessel with id 244000002 is expected as stationary around this point.
        assertEquals(listOf("244000002"), ships!!.map { it.id })

        // The moving vessel lies some 400 m from the centre; 3 km is the controller's smallest radius.
        var moving: List<PolyFit>? = null
        // The fourth argument is the search radius in kilometres.
        CoroutineScope(Dispatchers.Unconfined).launch { moving = source.getPolyFits(userId, 52.378, 4.9, 3.0, false) }
        assertTrue(waitFor { moving != null })
        assertEquals(listOf("244000001"), moving!!.map { it.id })
    }
}
