/*
 * Drives the AIS setup on the profile hub in Robolectric against a local NmeaServer. ProfileHost
 * opens the hub, and add steps through its input popups to store one TCP transponder. Each test
 * then polls with waitFor until the transponder status or the location fixes settle. Results are
 * checked through the Koin-provided AisTransponderService, LocationManager and KeyValue storage.
 * Tests that start a device stop it at the end.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile.ais

import android.location.Location
import android.widget.TextView
import java.io.File
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.captainai.api.NMEAAISSource
import nl.cyrevel.android.waterkaarten.manager.AisTransponderService
import nl.cyrevel.android.waterkaarten.manager.LocationManager
import nl.cyrevel.android.waterkaarten.model.AisTransponderStatus
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue
import nl.cyrevel.android.waterkaarten.testing.HomeMapSupport
import nl.cyrevel.android.waterkaarten.testing.ProfileHost
import nl.cyrevel.android.waterkaarten.testing.choose
import nl.cyrevel.android.waterkaarten.testing.click
import nl.cyrevel.android.waterkaarten.testing.find
import nl.cyrevel.android.waterkaarten.testing.input
import nl.cyrevel.android.waterkaarten.testing.StubServerSupport.waitFor
import nl.cyrevel.stubserver.NmeaServer
import nl.cyrevel.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

/** An AIS transponder added on the profile's AIS screen connects to the device and feeds ships and GPS to the map. */
@RunWith(RobolectricTestRunner::class)
class AisJobsTest {

    private val service get() = get<AisTransponderService>(AisTransponderService::class.java)
    /**
     * single() throws unless exactly one transponder is stored, so each test adds one and only
     * one.
     */
    private val status get() = service.getTransponders().single().currentStatusType

    /** The device on the boat's network; it sends the sample feed twice, as the first own position only switches the app to the AIS GPS. */
    private fun device() = NmeaServer(File.createTempFile("ais", ".nmea").apply {
        repeat(2) { appendText(File(StubServer.DIR, "sample.nmea").readText()) }
    }.toPath(), 0, 5).apply { start() }

    /** Adds a TCP transponder through the hub's AIS screen and its steps: protocol, name, address, port. */
    private fun add(port: Int) = ProfileHost.open().apply {
        click(R.id.btn_my_ais_devices)
        click(R.id.add_ais_device)
        // Takes the first entry of the protocol choice sheet, which the doc comment above names
        // TCP.
        choose(0)
        input("Boord-AIS")
        // The loopback address is where the NmeaServer from device() listens.
        input("127.0.0.1")
        input(port.toString())
    }

    @Test
    fun addedTransponderFeedsShipsAndPositionToTheMap() {
        val device = device()
        val fixes = mutableListOf<Location>()
        // Collects every fix LocationManager hands out, so the test can pick out the ones whose
        // provider is "AIS".
        get<LocationManager>(LocationManager::class.java).addObserver { fixes += it }
        add(device.port())
        // waitFor runs the main looper for up to twenty seconds; both the Connected status and at
        // least one AIS-provider fix are needed.
        assertTrue(waitFor { status == AisTransponderStatus.Connected && fixes.any { it.provider == "AIS" } })
        assertEquals(52.379, fixes.last().latitude, 1e-6)
        // Reads the vessels through the transponder's source; the feed is expected to yield
        // exactly four of them.
        val ships = runBlocking { NMEAAISSource(service.getAisTransponderSource()!!).getStationaries("", 0.0, 0.0, false) }
        assertEquals(4, ships.size)
        // Checks that the name typed in the popup reached persistent storage, not only the
        // in-memory list.
        assertEquals("Boord-AIS", get<KeyValue>(KeyValue::class.java).getAisTransponders().single().name)
        device.stop()
    }

    @Test
    fun transponderSpeedInKnotsShowsOnTheMapInKilometresPerHour() {
        val device = device()
        val fixes = mutableListOf<Location>()
        get<LocationManager>(LocationManager::class.java).addObserver { fixes += it }
        val host = add(device.port())
        assertTrue(waitFor { fixes.any { it.provider == "AIS" } })
        HomeMapSupport.click(host, R.id.current_location)
        // The feed's own fixes give 5.2 knots over ground, which is 9.6 km/h.
        assertEquals("9,6", host.findViewById<TextView>(R.id.speed_label).text.toString())
        device.stop()
    }

    @Test
    fun wrongPortFailsDisablesAndTellsTheUser() {
        // Binds a free ephemeral port and closes it at once, so nothing listens there and the
        // connection attempt is refused.
        val port = ServerSocket(0).use { it.localPort }
        val host = add(port)
        assertTrue(waitFor { status == AisTransponderStatus.ConnectionFailed })
        assertEquals(false, service.getTransponders().single().enabled)
        // The failure dialog's title is the last dialog view that has a dialogTitle, which find
        // selects.
        assertEquals(host.getString(R.string.profile_ais_device_connection_failed_popup_title), host.find<TextView>(R.id.dialogTitle).text)
    }

    @Test
    fun unreachableKnownTransponderStaysOnAndKeepsTrying() {
        val device = device()
        val host = add(device.port())
        assertTrue(waitFor { status == AisTransponderStatus.Connected })
        device.stop()
        // Switching off and on again makes the service try to connect to the device that has just
        // stopped.
        repeat(2) { host.click(R.id.toggle) }
        // Gives the background connect attempt time to run before the main looper is idled. The
        // status must then read Connecting, not ConnectionFailed, and the transponder stays
        // enabled, unlike the wrong-port case.
        Thread.sleep(500)
        HomeMapSupport.idle()
        assertEquals(AisTransponderStatus.Connecting, status)
        assertTrue(service.getTransponders().single().enabled)
    }
}
