/*
 * Feeds the sample NMEA file line by line through one parser and checks what its three callbacks
 * collected: AIS position reports, AIS ship data and own GPS fixes. The callbacks are set before
 * the first parse call, so each decoded message lands in its list in feed order, and the
 * index-based assertions rely on that order.
 */
package nl.cyrevel.android.waterkaarten.captainai.manager.nmea

import java.io.File
import net.sf.marineapi.provider.event.PositionEvent
import nl.cyrevel.android.waterkaarten.captainai.model.ShipInfo
import nl.cyrevel.android.waterkaarten.captainai.model.Stationary
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NMeaParserTest {

    @Test
    fun sampleFeedGivesPositionsShipInfoAndGps() {
        val stationaries = mutableListOf<Stationary>()
        val infos = mutableListOf<ShipInfo>()
        val gps = mutableListOf<PositionEvent>()
        val parser = NMeaParser().apply {
            didReadStationary = { stationaries += it }
            didReadShipInfo = { infos += it }
            didReadGPSUpdate = { gps += it }
        }
        // The path is relative to the directory the test runs in; comment lines starting with #
        // and blank lines are dropped so only sentences reach parse.
        File("stubs/nl/cyrevel/stubserver/sample.nmea").readLines()
            .filterNot { it.startsWith("#") || it.isBlank() }
            .forEach { parser.parse(it) }

        // Types 1, 2, 3 and 18 give positions (lon before lat in Stationary); 511 is AIS "no heading".
        assertEquals(listOf("244000001", "244000002", "244000003", "244000004"), stationaries.map { it.id })
        with(stationaries[0]) {
            assertEquals(52.38, lat, 1e-6)
            assertEquals(4.905, lon, 1e-6)
            assertEquals(6.5, sog!!, 1e-6)
            assertEquals(268.0, heading!!, 1e-6)
        }
        // The second vessel's report carries the no-heading value, and the parser keeps it as a
        // number rather than turning it into null.
        assertEquals(511.0, stationaries[1].heading!!, 1e-6)
        // Type 5 (two parts) and 24 A/B give ship info; the base station (type 4) gives none.
        assertEquals(listOf("244000001", "244000004", "244000004"), infos.map { it.id })
        with(infos[0]) {
            assertEquals("STUB VRACHT", name)
            assertEquals("PA0001", callSign)
            assertEquals(70, type)
            assertEquals(85.0, length!!, 1e-6)
            assertEquals(11.0, width!!, 1e-6)
        }
        assertEquals("STUB ZEIL", infos[1].name)
        assertEquals("PA0004", infos[2].callSign)
        // $GPRMC/$GPGGA become own positions.
        assertEquals(52.379, gps.first().position.latitude, 1e-6)
        assertEquals(4.9, gps.first().position.longitude, 1e-6)
    }
}
