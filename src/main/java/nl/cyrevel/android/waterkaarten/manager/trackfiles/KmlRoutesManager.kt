/*
 * Reads route files as KML, unzipping the input first if needed, and hands the result to
 * TrackManager to build tracks or route details. processKMLStream is the main path: it buffers the
 * input, uses KMLParser to check for a zip, parses, and then closes the streams. uploadTrack
 * pushes persistent tracks to the API in the background. If an upload throws, the track is queued
 * on RoutesManager as delayed sync action 1.
 */
package nl.cyrevel.android.waterkaarten.manager.trackfiles

import android.content.Context
import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nl.cyrevel.android.waterkaarten.api.Api
import nl.cyrevel.android.waterkaarten.manager.route.RoutesManager
import nl.cyrevel.android.waterkaarten.model.Track
import nl.cyrevel.android.waterkaarten.tabs.routes.fragment.RouteDetails
import nl.cyrevel.android.waterkaarten.tabs.routes.fragment.Top10Route
import nl.cyrevel.android.waterkaarten.tabs.routes.parsing.KMLParser
import nl.cyrevel.android.waterkaarten.utils.Logger
import nl.cyrevel.android.waterkaarten.utils.route.RouteUtils
import nl.cyrevel.android.waterkaarten.utils.route.TrackManager

class KmlRoutesManager (internal val api: Api, private val trackManager: TrackManager){


    // Parses and extracts the tracks in the KML
    val kmlParser = KMLParser()


    /**
     * The file is always read as non-persistent. This uses the trackManager argument, not the one
     * passed to the constructor.
     */
    fun importFromFileObj(inFile: File, trackManager: TrackManager): Track? {

        return processKMLStream(FileInputStream(inFile), trackManager, false)
    }

    fun processKMLStream(inRaw: InputStream, trackManager: TrackManager, persistent: Boolean): Track? {

        // The same buffered stream is checked by isZip and, if it is not zipped, parsed directly.
        val bufferedStream = BufferedInputStream(inRaw)
        var inStream: InputStream? = bufferedStream
        if (kmlParser.isZip(bufferedStream)) {
            inStream = kmlParser.unZip(bufferedStream)
        }

        // If unZip returns null, the raw stream is closed and there is no track.
        if (inStream == null) {
            inRaw.close()
            return null
        }

        val t = mutableListOf<Track>()

        // Parsed tracks are collected into t, but only the first one is returned. An empty list
        // gives null.
        try {
            trackManager.processReceivedTrackData(inStream, t, persistent)
        } finally {
            // An unzipped stream is closed on its own. The raw stream is closed in every case,
            // even when parsing throws.
            if (inStream !== bufferedStream) {
                inStream.close()
            }
            inRaw.close()
        }
        val track = t.firstOrNull()

        return if (track != null) {
            track
        } else {
            null
        }
    }

    /**
     * Only persistent tracks are pushed. The API call runs on the IO dispatcher, so the calling
     * thread, often the main one, is not blocked while it uploads.
     */
    fun uploadTrack(persistent: Boolean, t: Track, routesManager: RoutesManager) {
        // A non-persistent track is neither uploaded nor queued for retry.
        if (persistent) {
            // Push the track to the portal.

            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // needsUpload decides whether the track is added or updated.
                    if (t.needsUpload) {
                        api.addMyRouteSync(t, trackManager)

                    }
                    else {
                        api.updateMyRouteSync(t, trackManager)
                    }
                } catch (e: Exception) {
                    // Store the action so the sync can be retried later
                    routesManager.addDelayedSyncAction(t, 1)
                }
            }
        }
    }

    /**
     * Checks the two leading bytes itself and uses the first entry whose name ends in "kml",
     * ignoring case. It parses that entry into RouteDetails and writes them to the saved route for
     * currentRoute.
     */
    private fun processKMZStream(currentRoute: Top10Route?, _inStream: InputStream, context: Context): RouteDetails? {
        var inStream = BufferedInputStream(_inStream)
        val isKmz: Boolean
        var routeDetails: RouteDetails? = null

        // Marking with a limit of 2 and then resetting lets the parser or ZipInputStream read the
        // two sniffed bytes again. For example, a KMZ file begins with 'P' and 'K', the zip
        // signature.
        inStream.mark(2)
        val b1 = inStream.read()
        val b2 = inStream.read()
        inStream.reset() // reset it to the start for further processing
        isKmz = b1 == 'P'.toInt() && b2 == 'K'.toInt() // found "PK" at start of KMZ file
        val sniffed = String.format("%c%c", b1, b2)
        Logger.v("WK", "Sniffed inputstream, read $sniffed, kmz=$isKmz")
        var kmlStream: InputStream? = null
        if (isKmz) {
            val zis = ZipInputStream(inStream)
            var ze: ZipEntry? = null
            while (zis.nextEntry.also { ze = it } != null) {
                val name = ze!!.name
                if (name.lowercase().endsWith("kml")) {
                    Logger.v("WK", "found kml file: $name")
                    val baos = ByteArrayOutputStream()
                    var c: Int
                    val buffer = ByteArray(1024)
                    // Copies the entry in 1024-byte chunks until read returns 0 or less, which
                    // marks the end of the entry.
                    while (zis.read(buffer, 0, buffer.size).also { c = it } > 0) {
                        baos.write(buffer, 0, c)
                    }
                    val data = baos.toByteArray()
                    kmlStream = ByteArrayInputStream(data)
                    // Only the first matching entry is read, and any later kml entries are
                    // skipped.
                    break
                }
            }
            zis.close()
        } else {
            kmlStream = inStream
        }

        // If the archive has no kml entry, kmlStream stays null. Nothing is written and null is
        // returned.
        if (kmlStream != null) {
            //have valid kmlstream.
            routeDetails = trackManager.getRouteDetailsViaStream(currentRoute, kmlStream)
            // currentRoute and the parsed details must both be non-null here, or the !! throws.
            RouteUtils.writeDetailsToSavedRoute(context, currentRoute!!.id, routeDetails!!)
            // For plain KML, kmlStream is the buffered stream itself, so only an extracted byte
            // stream is closed here. _inStream is closed after this.
            if (kmlStream !== inStream) {
                kmlStream.close()
            }
        }
        _inStream.close()
        return routeDetails
    }
}
