/*
 * Imports a GPX, KML or KMZ track from the file or link the app was opened with, and exports a
 * track back to GPX. getBootTrackFileData reads the launching intent and picks the format from the
 * file extension. It reads the bytes through the content resolver for file and content schemes, or
 * through an HTTP GET for web links. processInputStream sends GPX to the GPX parser and KML/KMZ to
 * kmlRoutesManager. The result waits in readTrack until popReadTrack starts it on the map, so
 * popReadTrack does nothing unless an import has finished by the time its delayed task runs.
 */
package nl.cyrevel.android.waterkaarten.manager.trackfiles

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.OpenableColumns
import android.util.Log
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.xml.parsers.ParserConfigurationException
import javax.xml.transform.TransformerException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.cyrevel.android.waterkaarten.app.base.BaseActivity
import nl.cyrevel.android.waterkaarten.manager.LocationManager
import nl.cyrevel.android.waterkaarten.manager.route.RoutesManager
import nl.cyrevel.android.waterkaarten.model.GeoPoint
import nl.cyrevel.android.waterkaarten.model.StartRouteOrigin
import nl.cyrevel.android.waterkaarten.model.Track
import nl.cyrevel.android.waterkaarten.modules.route.room.RouteRoomHelper
import nl.cyrevel.android.waterkaarten.tabs.home.HomeActivity
import nl.cyrevel.android.waterkaarten.utils.route.TrackManager
import nl.cyrevel.android.waterkaarten.utils.route.Tracker
import okhttp3.OkHttpClient
import okhttp3.Request
import org.alternativevision.gpx.GPXParser
import org.alternativevision.gpx.beans.GPX
import org.alternativevision.gpx.beans.Route
import org.alternativevision.gpx.beans.Waypoint

/**
 * Handles loading tracks from files shared with the app
 */
class TrackFileShareManager(
    val context: Context,
    val kmlRoutesManager: KmlRoutesManager,
    val routesManager: RoutesManager,
    val trackManager: TrackManager,
    val routeRoomHelper: RouteRoomHelper,
    val locationManager: LocationManager
) {

    /**
     * Parsed track waiting to be started. getBootTrackFileData sets it, and popReadTrack clears it
     * once the track is used.
     */
    private var readTrack: Track? = null
    /**
     * Bound to the main looper, so the delayed task in popReadTrack runs on the UI thread.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Suspends because importing tracks from http addresses has to wait for the URL response
     * before proceeding.
     */
    suspend fun getBootTrackFileData(from: BaseActivity) {
        val intent = from.intent
        val action = intent.action
        val scheme = intent.scheme
        // An intent without a data URI has nothing to import.
        val data = intent.data ?: return
        val resolver = context.contentResolver!!
        // Prefers the provider's display name, then the URI's last path segment, then an empty
        // string; an empty string finds no file type, so the method returns below.
        val name = getContentName(resolver, data) ?: data.lastPathSegment ?: ""
        // Takes the text after the last dot, so "Trip.GPX" gives "GPX", which is lowercased to
        // "gpx" before lookup; a name without a dot is used whole.
        val extension = name.split(".").lastOrNull() ?: ""
        val contentType = TrackFileType.get(extension.lowercase(Locale.ROOT)) ?: return

        Log.d("WATApp", "Opened content: $name")

        // This check runs after type detection and logging, so the log line also appears for
        // intents that are then ignored.
        if (action.isNullOrBlank() || scheme.isNullOrBlank()) {
            return
        }

        // Overwrites any earlier pending track; the result is null when reading or parsing fails
        // or the scheme is not handled.
        readTrack = when {
            scheme.equals("file", true) || scheme.equals("content", true) -> importFromFile(
                data,
                from,
                contentType
            )
            // Suspends until the download finishes or fails; the network work runs on the IO
            // dispatcher.
            scheme.equals("http") || scheme.equals("https") -> importFromUrl(data, contentType)
            else -> null
        }

    }

    /**
     * Reads DISPLAY_NAME from the first row of the provider's result. Returns null when there is
     * no cursor, no such column, or any exception.
     */
    private fun getContentName(resolver: ContentResolver, uri: Uri): String? {
        try {
            val cursor = resolver.query(uri, null, null, null, null) ?: return null
            cursor.use {
                cursor.moveToFirst()
                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                return if (nameIndex >= 0) cursor.getString(nameIndex) else null
            }
        } catch (_: Exception) {
        }
        return null
    }

    /**
     * Returns null when the resolver cannot open a stream for the URI.
     */
    private fun importFromFile(uri: Uri, activity: BaseActivity, contentType: TrackFileType) : Track? {
        return processInputStream(
            inputStream = activity.contentResolver.openInputStream(uri) ?: return null,
            contentType = contentType
        )
    }

    private suspend fun importFromUrl(uri: Uri, contentType: TrackFileType) : Track? {
        return processInputStream(
            inputStream = getFileFromAPI(uri.toString())?: return null,
            contentType = contentType
        )
    }

    /**
     * use closes the stream in every branch, including when GPX parsing returns null early.
     */
    private fun processInputStream(inputStream: InputStream, contentType: TrackFileType) : Track? {
        return inputStream.use {
            when (contentType) {
                TrackFileType.GPX -> readGPX(getGPX(inputStream) ?: return null)
                TrackFileType.KML, TrackFileType.KMZ -> kmlRoutesManager.processKMLStream(inputStream, trackManager, true)
                else -> null
            }
        }
    }

    /**
     * Any parser exception becomes null, so a malformed GPX file yields no track instead of an
     * error.
     */
    private fun getGPX(inputStream: InputStream): GPX? {
        return try {
             GPXParser().parseGPX(inputStream)
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Each GPX route and then each GPX track is stored through createTrack, but only the last one
     * created is returned. A file with two routes and one track saves three Tracks and returns the
     * one built from the track. An empty file returns null.
     */
    private fun readGPX(gpx: GPX): Track? {
        val tracks = ArrayList<Track>()
        gpx.routes?.forEach { route ->
            val name = route.name ?: ""
            val geoPoints = route.routePoints
                .map {
                    GeoPoint(it.latitude, it.longitude)
                }
            tracks.add(createTrack(name, geoPoints))
        }
        gpx.tracks?.forEach { track ->
            val name = track.name ?: ""
            val geoPoints = track.trackPoints.map {
                GeoPoint(it.latitude, it.longitude)
            }
            tracks.add(createTrack(name, geoPoints))
        }
        return tracks.lastOrNull()
    }

    @Throws(IOException::class, ParserConfigurationException::class, TransformerException::class)
    fun exportGPX(track: Track): File? {
        val gpx = GPX()
        val route = Route()
        route.name = track.name
        val coords = Track.generateCoordinates(track.trackData(context))
        route.routePoints = ArrayList(coords.map { geo ->
            Waypoint().also { point ->
                point.setLatitude(geo.latitude)
                point.setLongitude(geo.longitude)
            }
        })
        gpx.addRoute(route)
        gpx.creator = "Waterkaarten"
        var parser = GPXParser()

        // The file name comes straight from the track name plus ".gpx".
        val writer = exportShareFile("${track.name}.gpx") ?: return null
        val outputStream = writer.outputStream()
        parser.writeGPX(gpx, outputStream)
        outputStream.close()
        return writer
    }

    /*
    File in the app's external "tmp" dir for temporarily sharing files
     */
    fun exportShareFile(filename: String): File {
        return File(context.getExternalFilesDir("tmp"), filename)
    }

    // Start the imported shared track in the app
    fun popReadTrack(activity: HomeActivity) {
        // Delay track processing by a small amount.
        handler.postDelayed({
            // Does nothing when no track was imported or it was already consumed.
            val track = readTrack ?: return@postDelayed
            track.needsUpload = true
            // The track is marked as needing upload before it is passed to uploadTrack.
            kmlRoutesManager.uploadTrack(true, track, routesManager)
            activity.mapController()?.startTrack(track, false, StartRouteOrigin.ImportedRoute)
            // Cleared so that a later call cannot start the same track again.
            readTrack = null
        }, 1000)
    }

    /**
     * Builds and stores a Track from parsed points. The id is a fresh random UUID, so the lookup
     * normally finds nothing and a new instance is made. The track is saved before the trackers
     * use it and saved again once its distance is known.
     */
    private fun createTrack(name: String, points: List<GeoPoint>): Track {
        val trackId = UUID.randomUUID().toString()
        val track = routeRoomHelper.getRouteFromCoroutine(trackId) ?: Track.newInstance(trackId, name, 1)
        track.isTemporary = false
        track.dateCreated = Date()
        track.dateEnd = Date()
        track.dateStart = Date()
        track.dateEnd = Date()
        routeRoomHelper.insertOrUpdate(track)

        // This Tracker appends the parsed points to the active track.
        val tracker = Tracker(this.context, Track.TRACK_TYPE_ROUTE, track, locationManager, routeRoomHelper, true, false)
        tracker.setActiveTrack(track, false)
        tracker.addLocations(points)
        // A second Tracker only reads the route distance, which falls back to 0 when there is no
        // route info. It is then detached again with setActiveTrack(null).
        val trackerInfo = Tracker(this.context, locationManager, routeRoomHelper, -1)
        trackerInfo.setActiveTrack(track, false)
        track.distance = trackerInfo.routeInfo?.distRoute?.toFloat() ?: 0f
        trackerInfo.setActiveTrack(null, false)

        // The second save stores the computed distance.
        routeRoomHelper.insertOrUpdate(track)

        return track
    }

     /**
      * Runs a blocking GET on the IO dispatcher with 80-second connect, write and read timeouts.
      * On a non-success status it logs the code, closes the response and returns null. On success
      * the body stream is left open for processInputStream, whose use block closes it. Exceptions
      * are logged and turn into null.
      */
     private suspend fun getFileFromAPI(url: String): InputStream? = withContext(Dispatchers.IO) {
        try {
            val client = OkHttpClient.Builder()
                .connectTimeout(80, TimeUnit.SECONDS)
                .writeTimeout(80, TimeUnit.SECONDS)
                .readTimeout(80, TimeUnit.SECONDS)
                .build()
            val response = client.newCall(
                Request.Builder()
                    .url(url)
                    .method("GET", null)
                    .build()
            ).execute()
            if (!response.isSuccessful) {
                Log.w("WATApp", "Track download failed with status ${response.code}")
                response.close()
                return@withContext null
            }
            response.body?.byteStream()
        } catch (e: Exception) {
            Log.w("WATApp", "Track download failed", e)
            null
        }
    }



}
