/*
 * Prepares KML input for route parsing. isZip detects a zip archive, unZip extracts its first KML
 * entry into memory, toMyXML parses the stream, and getTrackXMLItems picks out the Placemarks that
 * hold a LineString.
 */
package nl.cyrevel.android.waterkaarten.tabs.routes.parsing

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.util.zip.ZipInputStream
import nl.cyrevel.android.waterkaarten.utils.route.MyXML
import org.xml.sax.InputSource

class KMLParser {

    fun isZip(inputStream: InputStream): Boolean {
        // Reading two bytes and then calling reset() needs a stream that supports mark, or reset
        // throws.
        inputStream.mark(2)
        val byte1 = inputStream.read()
        val byte2 = inputStream.read()
        inputStream.reset()

        // Zip files start with "PK"
        return byte1 == 0x50 && byte2 == 0x4B
    }

    fun unZip(inputStream: InputStream): InputStream? {
        var kmlStream: InputStream? = null
        val zipStream = ZipInputStream(inputStream)

        var zipEntry = zipStream.nextEntry
        while (null != zipEntry) {
            // Only the first entry whose lowercased name ends in "kml" is read; if there is none,
            // the result is null.
            if (!zipEntry.name.lowercase().endsWith("kml")) {
                zipEntry = zipStream.nextEntry
                continue
            }
            val bos = ByteArrayOutputStream()
            val buffer = ByteArray(1024)
            var read = zipStream.read(buffer, 0, buffer.size)
            while (read > 0) {
                bos.write(buffer, 0, read)
                read = zipStream.read(buffer, 0, buffer.size)
            }
            val myInput = bos.toByteArray()
            kmlStream = ByteArrayInputStream(myInput)
            break
        }

        // Closing the zip stream also closes the caller's stream.
        zipStream.close()

        return kmlStream
    }

    fun toMyXML(inputStream: InputStream): MyXML = MyXML.parse(InputSource(inputStream))

    fun getTrackXMLItems(from: MyXML) = from
            .findTagNamed("Document")
            ?.items
            ?.filter { item ->
                item.tagName == "Placemark" && item.findChildTagNamed("LineString") != null
            }
            ?: emptyList<MyXML>()
}
