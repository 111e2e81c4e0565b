/*
 * Builds a KMZ in memory: a zip with a PNG entry followed by a KML entry with an upper-case
 * extension. The test checks that KMLParser.isZip tells the zip from plain KML. unZip must find
 * the KML despite the leading PNG. Of the two placemarks only the LineString one, "Tocht", may
 * come back as a track.
 */
package nl.cyrevel.android.waterkaarten.tabs.routes.parsing

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KMLParserTest {

    private val kml = """<kml xmlns="http://www.opengis.net/kml/2.2"><Document>
        <Placemark><name>Haven</name><Point><coordinates>4.9,52.3</coordinates></Point></Placemark>
        <Placemark><name>Tocht</name><LineString><coordinates>4.9,52.3 5.0,52.4</coordinates></LineString></Placemark>
        </Document></kml>"""

    @Test
    fun kmzIsUnzippedToItsKmlAndOnlyLinePlacemarksAreTracks() {
        val zip = ByteArrayOutputStream()
        ZipOutputStream(zip).use {
            // A non-KML entry comes first, so unZip has to skip entries until it reaches the KML.
            it.putNextEntry(ZipEntry("files/preview.png"))
            it.write(byteArrayOf(1, 2, 3))
            // The upper-case ".KML" name means the extension has to match regardless of case.
            it.putNextEntry(ZipEntry("doc.KML"))
            it.write(kml.toByteArray())
        }
        val parser = KMLParser()
        val kmz = ByteArrayInputStream(zip.toByteArray())
        // The same kmz stream is then handed to unZip, after isZip has looked at it.
        assertTrue(parser.isZip(kmz))
        assertFalse(parser.isZip(ByteArrayInputStream(kml.toByteArray())))

        val tracks = parser.getTrackXMLItems(parser.toMyXML(parser.unZip(kmz)!!))
        assertEquals(1, tracks.size)
        assertEquals("Tocht", tracks[0].findChildTagValueNamed("name"))
    }
}
