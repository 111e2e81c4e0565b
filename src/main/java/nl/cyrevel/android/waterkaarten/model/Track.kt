/*
 * Models a recorded track or imported route whose points live in a binary file of fixed 40-byte
 * entries named after its id, while its metadata sits in properties saved through RouteRoomHelper.
 * Points are written by createFromXML from parsed KML or through a Tracker, and read back by
 * decoding the file entry by entry in native byte order into Datapoint objects. Readers turn those
 * entries into GeoPoint lists, KML coordinate strings, simplified byte arrays or a length. The
 * file path depends on id and isTop10Route, so renameUniqueID moves the file before switching id,
 * and defers the rename while isBeingTracked is set.
 */
package nl.cyrevel.android.waterkaarten.model

import android.content.Context

import com.goebl.simplify.Point
import com.goebl.simplify.Simplify

import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.manager.LocationManager
import nl.cyrevel.android.waterkaarten.modules.route.room.RouteRoomHelper
import nl.cyrevel.android.waterkaarten.tabs.routes.parsing.KMLParseResult
import nl.cyrevel.android.waterkaarten.utils.Logger
import nl.cyrevel.android.waterkaarten.utils.route.ByteUtils
import nl.cyrevel.android.waterkaarten.utils.route.MyXML
import nl.cyrevel.android.waterkaarten.utils.route.RouteUtils
import nl.cyrevel.android.waterkaarten.utils.route.Tracker
import nl.cyrevel.android.waterkaarten.utils.route.TrackerUtils
import org.osmdroid.util.GeoPoint

class Track : SortableContent {

    /**
     * One stored point, and also a Simplify Point whose x is longitude and y is latitude, so the
     * same objects can be passed straight to the simplifier.
     */
    class Datapoint: Point {
        companion object {
            // number of bytes for serialisation
            const val ENTRY_SIZE = 40
        }

        /**
         * Stays 0 for points built by simplifiedDataPoints, which drops timestamps.
         */
        var timestamp: Long = 0
        var gpscoord_lon: Double = 0.0
        var gpscoord_lat: Double = 0.0

        /**
         * Writes one entry as a long and four doubles (8 * 5 = 40 bytes, matching ENTRY_SIZE) from
         * position 0, because of the rewind; the caller sets the byte order beforehand.
         */
        fun serializeToBuffer(b: ByteBuffer) {
            b.rewind()
            b.putLong(timestamp)
            b.putDouble(0.0) // unused
            b.putDouble(0.0) // unused
            b.putDouble(gpscoord_lon)
            b.putDouble(gpscoord_lat)
        }

        /**
         * Leaves all values at zero so that readFromBuffer can refill one instance again and again
         * in a decode loop.
         */
        constructor() {
        }

        constructor(timestamp: Long, lat: Double, lon: Double) {
            this.timestamp = timestamp
            gpscoord_lon = lon
            gpscoord_lat = lat
        }

        constructor(b: ByteBuffer) {
            readFromBuffer(b)
        }

        /**
         * True only for exactly 0,0, which is also what optimizedTrack writes for a null
         * simplified point.
         */
        fun isEmpty() = gpscoord_lat == 0.0 && gpscoord_lon == 0.0

        /**
         * Reads the next entry and advances the buffer by 40 bytes; with fewer than 40 bytes left
         * it returns false and changes nothing, so any trailing partial entry ends the loops that
         * call it.
         */
        fun readFromBuffer(b: ByteBuffer): Boolean {
            if (b.remaining() < ENTRY_SIZE)
                return false

            timestamp = b.getLong()
            b.getDouble() // <= UNUSED
            b.getDouble() // <= UNUSED
            gpscoord_lon = b.getDouble()
            gpscoord_lat = b.getDouble()

            return true
        }

        override fun toString() = "Datapoint $gpscoord_lat,$gpscoord_lon@$timestamp"

        override fun getX(): Double = gpscoord_lon
        override fun getY(): Double = gpscoord_lat

        /**
         * Squared plain difference in degrees, with no earth curvature; for example dLat 0.003 and
         * dLon 0.004 give 0.000025.
         */
        fun latLonDistanceTo_sq(newpoint: Datapoint): Double {
            val dLat = newpoint.gpscoord_lat - gpscoord_lat
            val dLon = newpoint.gpscoord_lon - gpscoord_lon

            return dLat * dLat + dLon * dLon
        }
    }

    constructor(
        id: String,
        serverId: String?,
        name: String,
        type: Int,
        distance: Float,
        numPoints: Int,
        dateCreated: Date,
        dateStart: Date?,
        dateEnd: Date?
    ) {
        this.id = id
        this.serverId = serverId
        this.name = name
        this.type = type
        this.distance = distance
        this.numPoints = numPoints
        this.dateCreated = dateCreated
        this.dateStart = dateStart
        this.dateEnd = dateEnd
    }

    var id: String
    var serverId: String?
    var name: String
    var type: Int
    var distance: Float
    var numPoints: Int
    var duration = 0.0
    var dateCreated: Date
    var dateStart: Date?
    var dateEnd: Date?
    var dateModified: Date = Date()
    var isTemporary = false
    var needsUpload = false
    var isTop10Route = false
    var isBeingTracked = false
    var renameToAfterTracking: String? = null
    var fileName: String? = null

    /**
     * The SortableContent values map to creation date, distance and name.
     */
    override val sortableDate: Date
        get() = dateCreated

    override val sortableLength: Double?
        get() = distance.toDouble()

    override val sortableName: String
        get() = name

    /**
     * The properties are declared non-null in Kotlin, so these checks only matter if a null was
     * placed there by code that bypasses Kotlin's null checks.
     */
    fun fillMissingFields() {
        if (name == null)
            name = ""
        if (dateCreated == null)
            dateCreated = Date()
    }

    @Throws(IOException::class)
    fun trackData(context: Context): ByteArray {
        val file = dataFile(context)
        val data = ByteArray(file.length().toInt())

        Logger.v("WK", "reading " + data.size + " bytes from " + file)

        val dataStream = FileInputStream(file)
        var len = 0
        try {
            // read may return fewer bytes than asked, so the loop keeps reading at the running
            // offset; if the stream ends early, the rest of the array stays zero.
            while (len < data.size) {
                val curLen = dataStream.read(data, len, data.size - len)
                if (curLen == -1)
                    break
                len += curLen
            }
            Logger.v("WK", "bytes read: $len")
        } catch (ie: IOException) {
            throw ie
        } finally {
            dataStream.close()
        }
        return data
    }

    /**
     * Returns the simplified track re-encoded as consecutive ENTRY_SIZE slots, or null when
     * reading the file throws IOException.
     */
    fun optimizedTrack(context: Context, reversed: Boolean): ByteArray? {
        try {
            // Falls back to the raw file bytes, reversed when asked, when simplification gives
            // nothing, which happens with fewer than 10 points or on a read error.
            val datapoints = simplifiedDataPoints(context) ?: return trackData(context).let { if (reversed) ByteUtils.reverseTrackByteArray(it) else it }
            val trackBytes = ByteArray(datapoints.size * Datapoint.ENTRY_SIZE)
            datapoints.indices.forEach { i ->
                val geoPoint = TrackerUtils.locationToByte(datapoints[i]?.gpscoord_lat?:0.0,datapoints[i]?.gpscoord_lon?:0.0,System.currentTimeMillis())
                val offset = i*Datapoint.ENTRY_SIZE
                System.arraycopy(geoPoint, 0, trackBytes, offset, geoPoint.size)
            }
            // Reversal is applied after encoding, on the finished byte array, in both this path
            // and the fallback path.
            return if(reversed) { ByteUtils.reverseTrackByteArray(trackBytes) } else { trackBytes }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Returns null for fewer than 10 points or on a read error, which makes optimizedTrack fall
     * back to the unsimplified bytes.
     */
    private fun simplifiedDataPoints(context: Context): Array<Datapoint?>? {
        try {
            val trackData = trackData(context)
            val coordinateList = generateCoordinates(trackData)
            if (coordinateList.size < 10) return null

            // convert coordinates to microdegrees
            val datapoints = Array(coordinateList.size) {
                val point = coordinateList[it]
                Datapoint(0, point.latitude * 1e6, point.longitude * 1e6)
            }

            // reduce by simplify
            val result = Simplify<Datapoint>(arrayOf<Datapoint?>()).simplify(datapoints, 70.0, true)

            // convert back from microdegrees to degrees
            result.forEach { datapoint ->
                if (datapoint != null) {
                    // Divides in place to return the kept points to degrees, for example 52370000
                    // back to 52.37.
                    datapoint.gpscoord_lat /= 1e6
                    datapoint.gpscoord_lon /= 1e6
                }
            }

            return result

        } catch (e: IOException) {
            return null
        }
    }

    /**
     * While a Tracker is writing, the file must keep its name, so the new id is only stored in
     * renameToAfterTracking and both id and file stay unchanged.
     */
    fun renameUniqueID(context: Context, id: String) {
        if (isBeingTracked) {
            renameToAfterTracking = id
            return
        }
        try {
            val oldFile = dataFile(context)
            val newFile = dataFileForId(context, id)

            // If the first rename fails, for example because the target exists, the target is
            // deleted and the rename is tried once more; that second result is not checked.
            if (!oldFile.renameTo(newFile)) {
                newFile.delete()
                oldFile.renameTo(newFile)
            }
        } catch (e: IOException) {
            Logger.error(e)
        }
        // The id changes even when an IOException was logged, after which dataFile points at the
        // new name.
        this.id = id
    }

    /**
     * dataFile creates a missing file, so this creates and then removes it in that case; any
     * exception is swallowed.
     */
    fun delete(context: Context) {
        try {
            val file = dataFile(context)
            file.delete()
        } catch (ignored: Exception) {
        }
    }

    @Throws(IOException::class)
    fun dataFile(context: Context): File {
        val file = dataFileForId(context, id)
        if (!file.exists())
            file.createNewFile()
        return file
    }

    @Throws(IOException::class)
    private fun dataFileForId(context: Context, trackId: String): File {
        val path = dataPath(context, isTop10Route)
        return File(path, trackId.replace('/', '_'))
    }

    private fun typeName(): String {
        // Any type other than TRACK_TYPE_ROUTE, including invalid ones, is exported as "track".
        return if (type == TRACK_TYPE_TRACK) "track" else if (type == TRACK_TYPE_ROUTE) "route" else "track"
    }

    /**
     * Gives a "dd-MM-yyyy - dd-MM-yyyy" range, or an empty string when either date is missing.
     */
    private fun startEndFormatted(): String {
        val startDate = dateStart
        val endDate = dateEnd

        if (startDate == null || endDate == null) {
            return ""
        }

        val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
        return sdf.format(startDate) + " - " + sdf.format(endDate)
    }

    @Throws(Exception::class)
    private fun generateCoordinates(context: Context): String {

        val sb = StringBuilder()
        val trackFile = dataFile(context)

        // The file is copied through a 100 KiB buffer into memory and then decoded with the same
        // native order it was written in.
        val tempBuf = ByteArray(100 * 1024)
        val data = ByteArrayOutputStream(tempBuf.size)

        val dataStream = FileInputStream(trackFile)
        try {
            var len: Int = dataStream.read(tempBuf)
            while (len != -1) {
                data.write(tempBuf, 0, len)
                len = dataStream.read(tempBuf)
            }
        } catch (ie: IOException) {
            throw ie
        } finally {
            dataStream.close()
        }

        val dataBuf: ByteBuffer = ByteBuffer.wrap(data.toByteArray())
        dataBuf.order(ByteOrder.nativeOrder())

        val datapoint = Datapoint()
        while (datapoint.readFromBuffer(dataBuf)) {
            sb.append(datapoint.gpscoord_lon)
            sb.append(',')
            sb.append(datapoint.gpscoord_lat)
            sb.append(' ')
        }
        return sb.toString()
    }

    @Throws(Exception::class)
    fun addToKMLDocument(context: Context, document: MyXML, color: Int) {

        val coordinates = generateCoordinates(context)

        // get a KML representation of the track
        val styleIdx = document.size

        val lineStringKml = MyXML("LineString")
        lineStringKml.addChild(MyXML("extrude", "1"))
        lineStringKml.addChild(MyXML("altitudeMode", "clampedToGround"))
        lineStringKml.addChild(MyXML("coordinates", coordinates))

        // style
        val lineStyleKml = MyXML("LineStyle")
        lineStyleKml.addChild(MyXML("width", "1.5"))
        // Written as eight lowercase hex digits of the int as given, so -1 becomes "ffffffff"; KML
        // reads it in aabbggrr order.
        val colorHex = String.format("%08x", color)
        lineStyleKml.addChild(MyXML("color", colorHex))
        val styleKml = MyXML("Style", lineStyleKml)
        val styleId = "style$styleIdx"
        styleKml.setAttribute("id", styleId)

        // create the description
        val dateCreated = dateCreated
        val dateStart = dateStart
        val dateEnd = dateEnd

        // timestamps, id, type and name as extended data
        val dataKml = MyXML("ExtendedData")
        // Dates are stored as whole seconds since the epoch, cut to Int.
        val tCreated = "" + (dateCreated.time / 1000).toInt()
        dataKml.addChild(MyXML("anwbwk:tCreated", tCreated))
        val tStart = "" + (dateStart!!.time / 1000).toInt()
        dataKml.addChild(MyXML("anwbwk:tStart", tStart))
        val tEnd = "" + (dateEnd!!.time / 1000).toInt()
        dataKml.addChild(MyXML("anwbwk:tEnd", tEnd))
        val uniqueIdUsed = id
        dataKml.addChild(MyXML("anwbwk:uniqueId", uniqueIdUsed))
        val typeName = typeName()
        dataKml.addChild(MyXML("anwbwk:type", typeName))
        val name = name
        dataKml.addChild(MyXML("anwbwk:name", name))

        // for nice printing only
        val routeString = String.format("%s (%s)", name, startEndFormatted())

        // placemark
        val placemarkKml = MyXML("Placemark")
        placemarkKml.addChild(MyXML("name", routeString))
        placemarkKml.addChild(dataKml)
        // The "#" makes styleUrl refer to the Style element added to the same document with that
        // id.
        placemarkKml.addChild(MyXML("styleUrl", "#$styleId"))
        placemarkKml.addChild(lineStringKml)

        // add these to the document object
        document.addChild(styleKml)
        document.addChild(placemarkKml)
    }

    /**
     * Simple mode writes a bullet line with name, date range and point count; otherwise a table
     * row whose column order matches appendHTMLTableHeaderToStringTracks.
     */
    fun appendHTMLTableRowToString(sb: StringBuffer, simpleHTML: Boolean) {
        if (simpleHTML) {
            val s = String.format(
                "\u25CF %s (%s, %s pts)<br>\n",
                name,
                startEndFormatted(),
                numPoints
            )
            sb.append(s)
        } else {
            val s = String.format(
                "<tr><td>%s</td><td>%s</td><td>%s</td></tr>\n",
                name,
                numPoints,
                startEndFormatted()
            )
            sb.append(s)
        }
    }

    /**
     * Computes the distance from the raw file bytes; on any error it is logged and the previous
     * distance kept.
     */
    fun calculateTrackDistance(context: Context) {
        try {
            val trackData = trackData(context)
            distance = RouteUtils.getRouteLength(trackData, trackData.size).toFloat()
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Equality and hashCode use only id, so two instances with the same id but different metadata
     * are equal.
     */
    override fun equals(other: Any?) = if (other !is Track) {
        false
    } else other.id == id

    override fun hashCode() = id.hashCode()

    class UnknownKMLFileException(msg: String) : Exception(msg) {
        companion object {
            private const val serialVersionUID = -5389016916880484780L
        }
    }

    companion object {
        const val TRACK_TYPE_INVALID = -1
        const val TRACK_TYPE_TRACK = 0
        const val TRACK_TYPE_ROUTE = 1
        const val TRACK_TYPE_TOP10ROUTE = 3
        private const val TRACKS_DIR = "tracks"
        private lateinit var dateFormat: DateFormat

        @Throws(IOException::class)
        fun dataPath(context: Context, isTop10Track: Boolean): File? {
            val dir = if (isTop10Track) "top10RouteList" else TRACKS_DIR
            return context.getExternalFilesDir(dir)
        }

        /**
         * Decodes a raw track byte array into lat/lon GeoPoints; an empty or shorter-than-40-byte
         * array gives an empty list.
         */
        fun generateCoordinates(data: ByteArray): ArrayList<GeoPoint> {
            val dataBuf = ByteBuffer.wrap(data)
            dataBuf.order(ByteOrder.nativeOrder())
            val datapoint = Datapoint()
            val list = ArrayList<GeoPoint>()
            while (datapoint.readFromBuffer(dataBuf)) {
                list.add(GeoPoint(datapoint.gpscoord_lat, datapoint.gpscoord_lon))
            }
            return list
        }

        /**
         * In simple mode no header is written, because rows are then bullet lines rather than
         * table rows.
         */
        fun appendHTMLTableHeaderToStringTracks(
            ctx: Context,
            sb: StringBuffer,
            simpleHTML: Boolean
        ) {
            if (simpleHTML)
                return

            val s = String.format(
                "<tr><th>%s</th><th>%s</th><th>%s</th></tr>\n",
                ctx.getString(R.string.export_name_track),
                ctx.getString(R.string.export_num_points),
                ctx.getString(R.string.export_start_end)
            )
            sb.append(s)
        }

        fun appendHTMLTableHeaderToStringRoutes(
            ctx: Context,
            sb: StringBuffer,
            simpleHTML: Boolean
        ) {
            if (simpleHTML)
                return

            val s = String.format(
                "<tr><th>%s</th><th>%s</th><th>%s</th></tr>\n",
                ctx.getString(R.string.export_name_route),
                ctx.getString(R.string.export_num_points),
                ctx.getString(R.string.export_created)
            )
            sb.append(s)
        }

        @JvmOverloads
        fun newInstance(
            id: String? = null,
            name: String = Track::class.java.name.split('.').last(),
            type: Int = TRACK_TYPE_INVALID,
            distance: Float = 0f,
            numPoints: Int = 0,
            dateCreated: Date? = null,
            dateStart: Date? = null,
            dateEnd: Date? = null,
        ): Track {
            val now = Date()

            return if (id.isNullOrEmpty()) {
                val newId = "TR${System.currentTimeMillis()}"
                Track(newId, newId, name, type, distance, numPoints, now, now, now)
            } else {
                Track(id, id, name, type, distance, numPoints, dateCreated?:now, dateStart, dateEnd)
            }
        }

        @Throws(UnknownKMLFileException::class, IOException::class)
        fun createFromXML(
            item: MyXML,
            persistent: Boolean,
            routeRoomHelper: RouteRoomHelper,
        ): Track {

            // The parse result supplies the unique id, name, dates and the coordinates as
            // Datapoints.
            val result = KMLParseResult.parse(item)

            var alreadyExistingInDatabase: Boolean = false
            // A persistent import reuses the stored route with the same unique id, marking it as
            // existing, or creates one with that id; a non-persistent import gets a fresh
            // temporary id and is never saved to the database.
            val route = if (persistent) {
                routeRoomHelper.getRouteFromCoroutine(result.uniqueId)?.also {
                    alreadyExistingInDatabase = true
                } ?: newInstance(id = result.uniqueId)
            } else {
                newInstance().also {
                    it.id = "TR_TMP${System.currentTimeMillis()}"
                }
            }
            if (persistent) {
                route.name = result.name
            }
            route.type = TRACK_TYPE_ROUTE
            // The file is opened with FileOutputStream, which truncates it, so an existing route's
            // points are replaced, not appended to.
            val outFile = route.dataFile(routeRoomHelper.context)
            val out = BufferedOutputStream(FileOutputStream(outFile))
            try {
                result.coordinates.forEach {
                    // Each coordinate is serialised into its own 40-byte native-order array, the
                    // same layout that readFromBuffer decodes.
                    val entryBytes = ByteArray(Track.Datapoint.ENTRY_SIZE)
                    val dataBuf = ByteBuffer.wrap(entryBytes)
                    dataBuf.order(ByteOrder.nativeOrder()) // ensure correct endianness
                    dataBuf.rewind()
                    it.serializeToBuffer(dataBuf)
                    out.write(entryBytes)
                }
            } finally {
                out.close()
            }
            route.numPoints = result.coordinates.size
            if (persistent) {
                route.dateCreated = result.createdAt
                route.dateStart = result.startedAt
                route.dateEnd = result.endedAt
                // Only a route that was not already in the database is marked for upload.
                route.needsUpload = !alreadyExistingInDatabase
                routeRoomHelper.insertOrUpdate(route)
            }
            return route
        }

        /**
         * Creates a temporary track from the given route.
         */
        fun createTrackFromRoute(
            context: Context,
            locationManager: LocationManager,
            routeRoomHelper: RouteRoomHelper,
            newRoute: AlternativeRoute,
            name: String
        ): Track {
            val track = newInstance(name = name, type = TRACK_TYPE_ROUTE)
            track.isTemporary = true
            routeRoomHelper.insertOrUpdate(track)
            val tracker = Tracker(context, TRACK_TYPE_ROUTE, track, locationManager, routeRoomHelper, true, false)
            // The first route point is added on its own with timestamp 0 before the full list is
            // passed to addLocations.
            tracker.addLocation(newRoute.route.first().latitude, newRoute.route.first().longitude,0)
            tracker.addLocations(newRoute.route)
            track.distance = newRoute.distance.toFloat()
            return track
        }

        /**
         * Builds one UTC formatter lazily and then returns the same shared instance on every later
         * call.
         */
        fun getDateFormat(): DateFormat {
            if (Companion::dateFormat.isInitialized)
                return dateFormat

            // 'Z' is quoted, so it is a literal character and not a zone offset; the formatter
            // writes UTC, which that 'Z' stands for.
            dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SS'Z'", Locale("nl")).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
            return dateFormat
        }
    }
}
