/*
 * Converts one KML Placemark, already parsed into a MyXML tree, into a KMLParseResult of route
 * metadata and Track.Datapoint positions. parse reads optional ExtendedData fields with fallbacks,
 * requires LineString/coordinates, and passes that text to kmlCoordinateStringToCoordinates, which
 * reads each tuple through coordinateScanner.
 */
package nl.cyrevel.android.waterkaarten.tabs.routes.parsing

import java.util.Date
import java.util.Locale
import java.util.Scanner
import java.util.UUID
import nl.cyrevel.android.waterkaarten.model.Track
import nl.cyrevel.android.waterkaarten.utils.route.MyXML

data class KMLParseResult(
    val name: String,
    val uniqueId: String,
    val createdAt: Date,
    val startedAt: Date,
    val endedAt: Date,
    val coordinates: List<nl.cyrevel.android.waterkaarten.model.Track.Datapoint>,

    ) {
    companion object {
        fun parse(from: MyXML): KMLParseResult {
            // May be null; every lookup below is null-safe, so the defaults apply when it is
            // missing.
            val xmlExtendedData = from.findChildTagNamed("ExtendedData")

            val name = xmlExtendedData?.findChildTagNamed("anwbwk:name")?.value ?: "Route"
            val uniqueId =
                xmlExtendedData?.findChildTagNamed("anwbwk:uniqueId")?.value ?: UUID.randomUUID().toString()
            val xmlTCreated = xmlExtendedData?.findChildTagNamed("anwbwk:tCreated")
            val xmlTStart = xmlExtendedData?.findChildTagNamed("anwbwk:tStart")
            val xmlTEnd = xmlExtendedData?.findChildTagNamed("anwbwk:tEnd")
            // This is the only required element; without it parsing throws.
            val xmlTCoordinates = from.findChildTagNamed("LineString")?.findChildTagNamed("coordinates")
                ?: throw nl.cyrevel.android.waterkaarten.model.Track.UnknownKMLFileException("Dit bestand bevat geen routes.")

            // Times are stored in seconds
            val tCreated = Date(((xmlTCreated?.value?.toDouble() ?: 0.0) * 1000).toLong())
            val tStart = Date(((xmlTStart?.value?.toDouble() ?: 0.0) * 1000).toLong())
            val tEnd = Date(((xmlTEnd?.value?.toDouble() ?: 0.0) * 1000).toLong())
            // Every point is stamped with the end time.
            val coordinates = kmlCoordinateStringToCoordinates(xmlTCoordinates.value, timeStamp = tEnd)

            return KMLParseResult(
                name = name,
                uniqueId = uniqueId,
                createdAt = tCreated,
                startedAt = tStart,
                endedAt = tEnd,
                coordinates = coordinates
            )
        }

        /**
         * Tuples may be separated by spaces or newlines and blank pieces are dropped, so
         * "4.9,52.3,0 5.1,52.4" yields two points.
         */
        private fun kmlCoordinateStringToCoordinates(coordinates: String, timeStamp: Date) = coordinates
            .replace(" ", "\n")
            .split("\n")
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .map { coordinateString ->
                nl.cyrevel.android.waterkaarten.model.Track.Datapoint().apply {
                    // KML coordinates are "lon,lat[,alt]"
                    val scanner = coordinateScanner(coordinateString)
                    // Converts the Date's milliseconds back to seconds.
                    timestamp = timeStamp.time / 1000
                    // A third value (altitude) is never read, and a tuple with fewer than two
                    // numbers makes nextDouble throw.
                    gpscoord_lon = scanner.nextDouble()
                    gpscoord_lat = scanner.nextDouble()
                }
            }

        fun coordinateScanner(with: String): Scanner {
            val scanner = Scanner(with)
            // The US locale fixes '.' as the decimal separator whatever the device locale is.
            scanner.useLocale(Locale.US)
            scanner.useDelimiter("[,]")
            return scanner
        }
    }
}
