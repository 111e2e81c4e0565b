/*
 * Records and edits one track or route as a flat byte buffer of fixed-size datapoint entries,
 * mirrored to an append-mode data file and to a Room-backed Track record. A Tracker must first be
 * bound to a Track through setActiveTrack or setNonCoreDataTrack, because both call
 * reloadActiveTrack, which loads the bytes and opens the output stream that canModifyData requires
 * before any edit. Location fixes come from LocationManager into onLocationChanged; addLocation
 * then appends an entry to both the file and the buffer, recounts points, recomputes distance for
 * route and track types, and saves the Track. Shared preferences hold the active track id, the
 * reverse flag and a per-type tracking flag, so the four-argument constructor can restore them.
 * The companion object derives bounds and route progress (distance covered, distance left, course
 * advice) from any such buffer.
 */
package nl.cyrevel.android.waterkaarten.utils.route

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.os.Bundle

import androidx.preference.PreferenceManager

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.Field
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.Date

import nl.cyrevel.android.waterkaarten.manager.LocationManager
import nl.cyrevel.android.waterkaarten.model.GeoPoint
import nl.cyrevel.android.waterkaarten.model.Track
import nl.cyrevel.android.waterkaarten.modules.route.room.RouteRoomHelper
import nl.cyrevel.android.waterkaarten.tabs.routes.parsing.KMLParser
import nl.cyrevel.android.waterkaarten.utils.Logger

/**
 * Each instance owns one output stream and one buffer for its active track. The type decides
 * behaviour: only TRACK_TYPE_TRACK stores the tracking flag and registers as a location observer,
 * only ROUTE and TRACK recompute distance, and -1 leaves the stored active track id untouched.
 */
class Tracker(
    private val mContext: Context?,
    private val locationManager: LocationManager,
    private val routeRoomHelper: RouteRoomHelper,
    var type: Int
) :
    LocationListener {
    var isPrimaryTracker = false
    /**
     * Forced to false by setTracking whenever there is no active track.
     */
    private var tracking = false
    /**
     * Capacity can exceed the data in use; only the first currentTrackDataLength bytes are valid,
     * and growCurrentTrackData adds spare room 400 bytes at a time.
     */
    private var currentTrackData: ByteArray? = null
    /**
     * Number of bytes in use; updateNumPoints divides it by ENTRY_SIZE to get the point count.
     */
    private var currentTrackDataLength = 0
    /**
     * Append-mode stream to the active track's data file; it stays null until reloadActiveTrack
     * succeeds, and while null every edit is refused.
     */
    private var currentTrackDataOutStream: FileOutputStream? = null
    /**
     * Milliseconds from Location.time of the last accepted fix, used to throttle
     * onLocationChanged.
     */
    private var lastTimestamp: Long = 0
    /**
     * Passed to optimizedTrack when the bytes are loaded, so the buffer holds the points in the
     * chosen direction.
     */
    var isReversed = false
    var activeTrack: Track? = null
    var isMainTracker = false
    private var kmlParser: KMLParser = KMLParser()

    constructor(
        ctx: Context?,
        type: Int,
        track: Track?,
        locationManager: LocationManager,
        routeRoomHelper: RouteRoomHelper,
        isMainTracker: Boolean,
        isReversed: Boolean
    ) : this(ctx, locationManager, routeRoomHelper, type) {
        // Set before the track is loaded, and the tracking flag is restored from preferences only
        // when a track was given.
        this.isMainTracker = isMainTracker
        if (track != null) {
            setActiveTrack(track, isReversed)
            setTracking(shouldTrack())
        }
    }

    constructor(
        ctx: Context?,
        type: Int,
        track: Track?,
        locationManager: LocationManager,
        routeRoomHelper: RouteRoomHelper,
        isReversed: Boolean
    ) : this(ctx, locationManager, routeRoomHelper, type) {
        // Unlike setActiveTrack, this keeps the passed Track object as it is and never stores its
        // id, so the tracker does not survive a restart.
        setNonCoreDataTrack(track, isReversed)
        setTracking(shouldTrack())
    }

    constructor(
        ctx: Context?,
        type: Int,
        locationManager: LocationManager,
        routeRoomHelper: RouteRoomHelper
    ) : this(
        ctx,
        locationManager,
        routeRoomHelper,
        type
    ) {
        // Preferences return an empty string when nothing is stored, which the check below treats
        // as no saved track.
        val oldTrackId = savedActiveTrack
        isReversed = savedRouteReversed
        if (oldTrackId != null && oldTrackId.isNotEmpty()) {
            val track = routeRoomHelper.getRouteFromCoroutine(oldTrackId)
            setActiveTrack(track, isReversed)
            setTracking(shouldTrack())
        }
    }

    private fun shouldTrack(): Boolean {
        // The key depends on type; for type 1 it is "active_track_1_tracking". The non-null
        // assertion throws when the tracker was built without a context.
        return PreferenceManager.getDefaultSharedPreferences(mContext!!)
            .getBoolean(activeTrackKey("tracking"), false)
    }

    fun readKMLData(kml: MyXML, tracksRead: MutableList<Track>, persistent: Boolean) {
        // Tracks that fail to build are logged and skipped, so one bad entry does not stop the
        // rest of the import.
        val trackDatas = kmlParser.getTrackXMLItems(kml)

        for (trackData in trackDatas) {
            val track = try {
                Track.Companion.createFromXML(trackData, persistent, routeRoomHelper)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (track != null) {
                // Non-persistent tracks only go into tracksRead; persistent ones first get a
                // distance and are saved to the database.
                if (persistent) {
                    // temporary tracker to compute the route info of the imported track
                    val t = Tracker(mContext, locationManager, routeRoomHelper, -1)
                    // Type -1 keeps this throwaway tracker from touching the stored active track
                    // id, and closing its stream afterwards releases the file handle that
                    // setActiveTrack opened.
                    t.setActiveTrack(track, false)
                    val routeInfo = t.routeInfo
                    t.closeCurrentOutStream()
                    Logger.v("WK", "route info for imported track: $routeInfo")
                    // routeInfo is null when the track has fewer than two entries, so such imports
                    // are stored with distance 0.
                    if (routeInfo != null) {
                        track.distance = routeInfo.distRoute.toFloat()
                    } else {
                        track.distance = 0f
                    }
                    routeRoomHelper.insertOrUpdate(track)
                }
                tracksRead.add(track)
            }
        }
    }

    private fun getText(id: Int): CharSequence {
        if (mContext != null) {
            val s = mContext.getText(id)
            if (s != null) return s
        }
        // Used when there is no context or the resource text is null.
        return "?"
    }

    private fun activeTrackKey(suffix: String): String {
        return activeTrackPrefixForType(type) + "_" + suffix
    }

    fun getCurrentTrackData(): ByteArray? {
        val trackData = currentTrackData ?: return null
        // Trimmed to the used length so callers never see the spare capacity.
        return Arrays.copyOf(trackData, currentTrackDataLength)
    }

    /**
     * Appends every point with timestamp 0, after growing the buffer once to hold all of them. A
     * point is skipped when its squared lat/lon distance to the last written entry is below 10E-13
     * (that is 1e-12); since lastPoint reads the buffer, repeated points within the list are
     * dropped as well.
     */
    fun addLocations(route: List<GeoPoint>) {
        if (currentTrackData == null) return
        if (!canModifyData()) {
            Logger.v("WK", "failed to add location")
            return
        }
        try {
            var sourceNewData: ByteArray = Arrays.copyOf(
                currentTrackData!!,
                currentTrackData!!.size + route.size * Track.Datapoint.ENTRY_SIZE
            )
            currentTrackData = sourceNewData

            for ((lat, lon) in route) {
                val newPoint = Track.Datapoint(
                    0, lat,
                    lon
                )
                val lastPoint = this.lastPoint()
                if (lastPoint != null && lastPoint.latLonDistanceTo_sq(newPoint) < 10E-13) {
                    continue
                }
                val newData = TrackerUtils.locationToByte(newPoint.gpscoord_lat, newPoint.gpscoord_lon, 0)
                // The file is written before the buffer; an IOException here ends the loop, and
                // the points already added stay in both.
                currentTrackDataOutStream!!.write(newData)
                System.arraycopy(
                    newData,
                    0,
                    currentTrackData ?: byteArrayOf(),
                    currentTrackDataLength,
                    Track.Datapoint.ENTRY_SIZE
                )
                currentTrackDataLength += Track.Datapoint.ENTRY_SIZE
            }
            // Count, distance and database are updated once after the whole batch, not per point.
            updateNumPoints()

            if (shouldUpdateDistance()) updateDistance()
            updateDatabase()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Appends the raw bytes unchanged, so the caller must supply entries in the same layout and
     * byte order as the buffer.
     */
    fun addTrackData(route: ByteArray) {
        if (currentTrackData == null) return
        if (!canModifyData()) {
            Logger.v("WK", "failed to add location")
            return
        }
        try {
            var sourceNewData: ByteArray = Arrays.copyOf(
                currentTrackData!!,
                currentTrackData!!.size + route.size
            )
            currentTrackData = sourceNewData

            // This write uses a safe call, so without a stream only the buffer would grow;
            // canModifyData above already requires a stream.
            currentTrackDataOutStream?.write(route)
            System.arraycopy(route, 0, currentTrackData ?: byteArrayOf(), currentTrackDataLength, route.size)
            currentTrackDataLength += route.size

            updateNumPoints()

            if (shouldUpdateDistance()) updateDistance()
            updateDatabase()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Drops the last route.size bytes whatever they hold; the content of route is never compared.
     */
    fun removeTrackData(route: ByteArray) {
        if (currentTrackData == null) return
        if (!canModifyData()) {
            Logger.v("WK", "failed to add location")
            return
        }
        try {
            val newLength = currentTrackData!!.size - route.size
            // A removal that would leave zero or fewer bytes is ignored entirely, so this method
            // never empties a track.
            if (newLength > 0) {
                val sourceNewData: ByteArray = Arrays.copyOf(
                    currentTrackData!!,
                    newLength
                )
                currentTrackData = sourceNewData

                // The file is truncated to the used length minus the removed size, floored at 0.
                currentTrackDataOutStream?.channel?.truncate(
                    (currentTrackDataLength - route.size).coerceAtLeast(0).toLong()
                )
                currentTrackDataLength -= route.size

                updateNumPoints()

                if (shouldUpdateDistance()) updateDistance()
                updateDatabase()
            }

        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Timestamp is in seconds. Returns the new point count, or -1 when editing is refused, the
     * point duplicates the last one, or the write fails.
     */
    fun addLocation(lat: Double, lon: Double, timestamp: Long): Int {
        if (!canModifyData()) {
            Logger.v("WK", "failed to add location")
            return -1
        }
        try {
            val newPoint = Track.Datapoint(timestamp, lat, lon)
            val lastPoint = this.lastPoint()
            if (lastPoint != null && lastPoint.latLonDistanceTo_sq(newPoint) < 10E-13) {
                return -1
            }
            val newData = TrackerUtils.locationToByte(newPoint.gpscoord_lat, newPoint.gpscoord_lon, newPoint.timestamp)
            currentTrackDataOutStream?.write(newData)
            // Grows the buffer by 400 bytes only when less than one entry of free room is left.
            if ((currentTrackData?.size ?: 0) - currentTrackDataLength < newData.size) growCurrentTrackData()
            System.arraycopy(
                newData,
                0,
                currentTrackData ?: byteArrayOf(),
                currentTrackDataLength,
                Track.Datapoint.ENTRY_SIZE
            )
            currentTrackDataLength += Track.Datapoint.ENTRY_SIZE
            updateNumPoints()

            // A timestamp of 0 means unknown and leaves the dates alone; Date takes milliseconds,
            // hence the multiplication by 1000.
            if (timestamp > 0) {
                val d = Date(timestamp * 1000)
                activeTrack?.dateEnd = d
                // The first point of the track also sets its start date.
                if (activeTrack?.numPoints == 1) {
                    activeTrack?.dateStart = d
                }
            }

            if (shouldUpdateDistance()) updateDistance()
            updateDatabase()
            return activeTrack!!.numPoints

        } catch (e: IOException) {
            e.printStackTrace()
            return -1
        }
    }

    private fun updateNumPoints() {
        activeTrack?.numPoints = currentTrackDataLength / Track.Datapoint.ENTRY_SIZE
    }

    fun shouldTrySimplify(): Boolean {
        // True whenever the non-empty point count is a multiple of 100, including a count of 0.
        return points().size % 100 == 0
    }

    /**
     * Replaces the buffer and file with the optimized bytes of the active track. These are fetched
     * before clearAllPoints truncates the file; if optimizedTrack returns null, the track ends up
     * empty.
     */
    fun trySimplify(context: Context) {
        if (activeTrack == null) return
        val newData = activeTrack!!.optimizedTrack(context, isReversed) ?: byteArrayOf()
        // Saving is deferred to the end so the database only sees the simplified state.
        clearAllPoints(false)
        try {
            currentTrackData = newData
            currentTrackDataOutStream?.write(newData)
            currentTrackDataLength = newData.size
        } catch (e: IOException) {
            e.printStackTrace()
        }
        updateNumPoints()
        if (shouldUpdateDistance()) updateDistance()
        routeRoomHelper.insertOrUpdate(activeTrack!!)
    }

    private fun updateDatabase() {
        if (activeTrack != null) routeRoomHelper.insertOrUpdate(activeTrack!!)
    }

    fun setNonCoreDataTrack(track: Track?, isReversed: Boolean) {
        // Without a context nothing changes, not even isReversed.
        val ctx = mContext ?: return
        this.isReversed = isReversed
        if (track == null) {
            activeTrack = null
            setTracking(false)
            // With type -1 the stored active track id is left in place.
            if (type != -1) PreferenceManager.getDefaultSharedPreferences(ctx)
                .edit().remove("active_track_key").apply()

        } else {
            activeTrack = track
        }
        reloadActiveTrack()
    }

    /**
     * Set the active track to the supplied one. Can be null
     */
    fun setActiveTrack(track: Track?, isReversed: Boolean) {
        this.isReversed = isReversed
        if (track == null) {
            // Clearing a recording tracker turns the finished recording into a route and saves it
            // before the tracker lets go of it.
            if (type == Track.TRACK_TYPE_TRACK) {
                if (activeTrack != null) {
                    activeTrack?.type = Track.TRACK_TYPE_ROUTE
                    routeRoomHelper.insertOrUpdate(activeTrack!!)
                }
            }
            activeTrack = null
            setTracking(false)
            if (type != -1) removeSavedActiveTrack()
        } else {
            // Only the id of the passed Track is used; the record is reloaded from the database.
            activeTrack = routeRoomHelper.getRouteFromCoroutine(track.id)
            if (type != -1) saveActiveTrack(track.id, isReversed)
            // Choosing a new route discards the stored destination.
            if (type == Track.TRACK_TYPE_ROUTE) resetDTGDestination()
        }
        reloadActiveTrack()
    }

    /**
     * These keys are shared by all types, unlike the tracking flag, which is stored per type.
     */
    private fun removeSavedActiveTrack() {
        val ctx = mContext ?: return
        val prefs =
            PreferenceManager.getDefaultSharedPreferences(ctx)
        prefs.edit().remove("active_track_key").apply()
        prefs.edit().remove("reverse_mode").apply()
    }

    private fun saveActiveTrack(trackId: String, isReversed: Boolean) {
        val ctx = mContext ?: return
        val prefs =
            PreferenceManager.getDefaultSharedPreferences(ctx)
        prefs.edit().putString(
            "active_track_key",
            trackId
        )
            .apply()

        prefs.edit().putBoolean("reverse_mode", isReversed)
            .apply()
    }

    /**
     * Null without a context, and an empty string when nothing was saved.
     */
    private val savedActiveTrack: String?
        private get() {
            val ctx = mContext ?: return null
            val prefs =
                PreferenceManager.getDefaultSharedPreferences(ctx)
            return prefs.getString(
                "active_track_key", ""
            )
        }

    private val savedRouteReversed: Boolean
        private get() {
            val ctx = mContext ?: return false
            val prefs =
                PreferenceManager.getDefaultSharedPreferences(ctx)
            return prefs.getBoolean("reverse_mode", false)
        }

    /**
     * Removes all destination keys in one editor so they are applied together.
     */
    private fun resetDTGDestination() {
        val context = mContext ?: return
        val edit =
            PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
        edit.remove("destination_pk")
        edit.remove("destination_lat")
        edit.remove("destination_lon")
        edit.remove("destination_name")
        edit.remove("destination_woonplaats")
        edit.apply()
    }

    fun toggleTracking() {
        setTracking(!tracking)
    }

    /**
     * For types other than TRACK only the in-memory flag changes; nothing is stored and no
     * observer is added or removed.
     */
    fun setTracking(tf: Boolean) {
        val ctx = mContext ?: return
        tracking = tf
        if (activeTrack == null) tracking = false
        if (type != Track.TRACK_TYPE_TRACK) return
        PreferenceManager.getDefaultSharedPreferences(ctx).edit()
            .putBoolean(activeTrackKey("tracking"), tf).apply()
        if (tracking) {
            // if our last location is (not too old), add it directly
            val loc = locationManager.currentLocation
            val now = Date()
            // A fix younger than 60000 ms (one minute) is recorded right away instead of waiting
            // for the next update.
            if (loc != null && now.time - loc.time < 60000) {
                onLocationChanged(loc)
            }
            locationManager.addObserver(this)
        } else {
            locationManager.removeObserver(this)
        }
    }

    override fun onLocationChanged(location: Location) {
        // Without a context fixes are ignored, since trySimplify needs it.
        val ctx = mContext ?: return
        val lat = location.latitude
        val lon = location.longitude
        val timestamp = location.time
        // Fixes must be more than 4500 ms apart. With accepted fixes at 10000 ms and then one at
        // 13000 ms, the later fix is dropped because 3000 is not above 4500, and lastTimestamp
        // stays at 10000.
        if (timestamp - lastTimestamp > 4500) {
            lastTimestamp = timestamp
            addLocation(lat, lon, timestamp / 1000)
            // Every hundredth point triggers a simplification pass.
            if (shouldTrySimplify()) trySimplify(ctx)
        }
    }

    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {}
    override fun onProviderEnabled(provider: String) {}
    override fun onProviderDisabled(provider: String) {}
    /**
     * Copies into a larger array; the used length is unchanged, so the extra 400 bytes are only
     * spare room.
     */
    private fun growCurrentTrackData() {
        if (currentTrackData == null) return
        val newInstance = Arrays.copyOf(
            currentTrackData!!,
            currentTrackData!!.size + 400
        )
        currentTrackData = newInstance
    }

    /**
     * Writes the bounds of the active track into bottomLeft and topRight, each as [lat, lon].
     *
     * @return true if the track has data to compute bounds from.
     */
    fun getTrackBoundsLatLon(bottomLeft: DoubleArray, topRight: DoubleArray): Boolean {
        // Returns false before touching the arrays when there is no track or no data.
        if (activeTrack == null || currentTrackData == null || currentTrackDataLength == 0) return false
        return getTrackBounds(
            currentTrackData,
            currentTrackDataLength,
            bottomLeft,
            topRight
        )
    }

    /**
     * Shortens the file and the used length by one entry and leaves the bytes in the buffer. It
     * returns the point that is now last, not the removed one, or null once the track is empty.
     */
    fun removeLastPoint(): Track.Datapoint? {
        if (activeTrack == null) return null
        if (canModifyData() && currentTrackDataLength >= Track.Datapoint.ENTRY_SIZE) {
            val newTrackLength = currentTrackDataLength - Track.Datapoint.ENTRY_SIZE
            try {
                currentTrackDataOutStream?.channel?.truncate(newTrackLength.toLong())
                currentTrackDataLength = newTrackLength
                val numPoints = currentTrackDataLength / Track.Datapoint.ENTRY_SIZE
                activeTrack!!.numPoints = numPoints
                if (shouldUpdateDistance()) updateDistance()
                routeRoomHelper.insertOrUpdate(activeTrack!!)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return lastPoint()
    }

    private fun shouldUpdateDistance(): Boolean {
        return type == Track.TRACK_TYPE_ROUTE || type == Track.TRACK_TYPE_TRACK
    }

    /**
     * Measures only the used bytes, so spare capacity does not count towards the distance.
     */
    private fun updateDistance() {
        if (activeTrack != null) {
            val dist = RouteUtils.getRouteLength(
                currentTrackData,
                currentTrackDataLength
            )
            activeTrack!!.distance = dist.toFloat()
        }
    }

    /**
     * Truncates the file to zero and resets the length but keeps the buffer array and its
     * capacity. A failed truncate is logged, and the in-memory state is still cleared.
     */
    private fun clearAllPoints(save: Boolean) {
        if (activeTrack == null) return
        if (!canModifyData()) return
        try {
            currentTrackDataOutStream?.channel?.truncate(0)
        } catch (e: IOException) {
            Logger.error(e)
        }
        currentTrackDataLength = 0
        activeTrack!!.numPoints = 0
        if (shouldUpdateDistance()) updateDistance()
        if (save) routeRoomHelper.insertOrUpdate(activeTrack!!)
    }

    private fun canModifyData(): Boolean {
        // All three must hold: a stream to write, a buffer to mirror it and a Track to update.
        return currentTrackDataOutStream != null && currentTrackData != null &&
                activeTrack != null
    }

    /**
     * Decodes each entry in native byte order and drops those that report empty. It returns an
     * empty list whenever editing is not allowed, so a tracker without an open stream reports no
     * points.
     */
    fun points(): ArrayList<Track.Datapoint> {
        var trackData: ByteArray = currentTrackData ?: return ArrayList()

        var points = ArrayList<Track.Datapoint>()
        if (canModifyData() && currentTrackDataLength >= Track.Datapoint.ENTRY_SIZE) {
            var i = 0
            while (i < currentTrackDataLength) {
                val bb = ByteBuffer.wrap(trackData, i, Track.Datapoint.ENTRY_SIZE)
                bb.order(ByteOrder.nativeOrder())
                if (!Track.Datapoint(bb).isEmpty())
                    points.add(Track.Datapoint(bb))

                i += Track.Datapoint.ENTRY_SIZE
            }
        }
        return points
    }

    /**
     * Reads the entry that ends at the used length and does not skip empty entries.
     */
    private fun lastPoint(): Track.Datapoint? {
        var trackData: ByteArray = currentTrackData ?: return null
        if (currentTrackDataLength >= Track.Datapoint.ENTRY_SIZE) {
            val bb = ByteBuffer.wrap(
                trackData,
                currentTrackDataLength - Track.Datapoint.ENTRY_SIZE,
                Track.Datapoint.ENTRY_SIZE
            )
            bb.order(ByteOrder.nativeOrder())
            return Track.Datapoint(bb)
        }
        return null
    }

    /**
     * Deletes through the passed helper. Because activeTrack is already null when setActiveTrack
     * runs, the deleted recording is not converted to a route.
     */
    fun removeTrack(routeRoomHelper: RouteRoomHelper) {
        if (activeTrack != null) routeRoomHelper.delete(activeTrack!!)
        activeTrack = null
        setActiveTrack(null, false)
    }

    /**
     * This returns a TrackInfo struct completely filled in, using the active track and the supplied location.
     * The results will be easiest to use when the passed in location is the nearest point on the track.
     */
    private fun getRouteInfoWithLocation(lat: Double, lon: Double): TrackInfo? {
        // Passes only the used length, so spare capacity from growCurrentTrackData is ignored.
        return getRouteInfoWithLocation(
            lat, lon, currentTrackData,
            currentTrackDataLength
        )
    }

    /**
     * This returns a TrackInfo struct completely filled in, using the active track and the location (0, 0).
     */
    val routeInfo: TrackInfo?
        get() = getRouteInfoWithLocation(0.0, 0.0)

    /**
     * This returns a TrackInfo struct completely filled in, using the active track and the supplied location.
     * The results will be easiest to use when the passed in location is the nearest point on the track.
     */
    fun getRouteInfoWithLocation(loc: Location?): TrackInfo? {
        // A null location is treated as (0, 0), the same as routeInfo.
        val lat = loc?.latitude ?: 0.0
        val lon = loc?.longitude ?: 0.0
        return getRouteInfoWithLocation(lat, lon)
    }

    private fun closeCurrentOutStream() {
        if (currentTrackDataOutStream == null) return
        try {
            currentTrackDataOutStream!!.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Set to null even when close failed, so the next reload opens a fresh stream.
        currentTrackDataOutStream = null
    }

    /**
     * Closes the previous stream first so each tracker holds at most one file handle. It then
     * loads the bytes through optimizedTrack with the current reverse flag, brings the stored
     * point count in line with what was loaded, and opens the data file in append mode so later
     * writes extend it.
     */
    private fun reloadActiveTrack() {
        val ctx = mContext ?: return
        var trackFile: File
        closeCurrentOutStream()
        if (activeTrack == null) {
            currentTrackData = null
            return
        }
        try {
            trackFile = activeTrack!!.dataFile(ctx)
            currentTrackData = activeTrack!!.optimizedTrack(mContext, isReversed)
            var numPoints = 0
            if (currentTrackData != null) {
                currentTrackDataLength = currentTrackData!!.size
                numPoints = currentTrackData!!.size / Track.Datapoint.ENTRY_SIZE
            }
            // The record is saved only when the stored count differs from the loaded one.
            if (activeTrack!!.numPoints != numPoints) {
                activeTrack!!.numPoints = numPoints
                routeRoomHelper.insertOrUpdate(activeTrack!!)
            }
            // Append mode keeps the existing file content; edits that remove points truncate
            // through the channel.
            currentTrackDataOutStream =
                FileOutputStream(trackFile, true /* append */)
            Logger.v("WK", "outStream: $currentTrackDataOutStream")
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Result of route progress: distRoute is the total length, distLeft the distance still to go,
     * distNextPoint the distance to the point aimed at, and courseAdvice the bearing to that point
     * in radians, converted from the degrees that RouteUtils.distance returns.
     */
    class TrackInfo() {
        var distRoute = 0.0
        var distLeft = 0.0
        var distNextPoint = 0.0
        var courseAdvice = 0.0
        var numPoints = 0
        /**
         * Prints the fields as name=value pairs, each followed by ", ", including the last one.
         */
        override fun toString(): String {
            val out = StringBuilder()
            // Lists the declared Java fields, as name=value pairs.
            val fields: Array<out Field?> = this.javaClass.declaredFields
            for (f in fields) {
                out.append(f!!.name).append("=")
                try {
                    f.isAccessible = true
                    out.append(f[this])
                } catch (e: Exception) {
                    e.printStackTrace()
                    continue
                }
                out.append(", ")
            }
            return out.toString()
        }
    }

    companion object {
        /**
         * Type 2 gives "active_track_2"; activeTrackKey adds an underscore and a suffix.
         */
        fun activeTrackPrefixForType(type: Int): String {
            return "active_track_$type"
        }

        fun getTrackBounds(
            track: ByteArray,
            bottomLeft: DoubleArray,
            topRight: DoubleArray
        ): Boolean {
            // Uses the whole array as data, unlike the instance method, which passes only the used
            // length.
            return getTrackBounds(track, track.size, bottomLeft, topRight)
        }

        /**
         * Writes the minimum into bl and the maximum into tr, each as [lat, lon]. Entries with
         * either coordinate exactly 0 are skipped. Points (52.1, 4.3) and (52.0, 4.5) give bl =
         * [52.0, 4.3] and tr = [52.1, 4.5]. It returns true for any non-empty buffer, even when
         * every entry was skipped and the arrays were left untouched.
         */
        private fun getTrackBounds(
            buf: ByteArray?,
            bufLen: Int,
            bl: DoubleArray,
            tr: DoubleArray
        ): Boolean {
            if (buf == null || bufLen == 0) return false
            val dp = Track.Datapoint()
            val bb = ByteBuffer.wrap(buf, 0, bufLen)
            bb.order(ByteOrder.nativeOrder())
            var isFirst = true
            // readFromBuffer reads the next entry into the same Datapoint until the buffer runs
            // out.
            while (dp.readFromBuffer(bb)) {
                if (dp.gpscoord_lat == 0.0 || dp.gpscoord_lon == 0.0) continue
                if (isFirst || dp.gpscoord_lat < bl[0]) bl[0] = dp.gpscoord_lat
                if (isFirst || dp.gpscoord_lat > tr[0]) tr[0] = dp.gpscoord_lat
                if (isFirst || dp.gpscoord_lon < bl[1]) bl[1] = dp.gpscoord_lon
                if (isFirst || dp.gpscoord_lon > tr[1]) tr[1] = dp.gpscoord_lon
                isFirst = false
            }
            return true
        }

        /**
         * Needs at least two entries. In one pass it sums the segment lengths into distRoute,
         * finds the entry nearest to (lat, lon), and builds distLeft from the distance to the
         * target point plus every later segment.
         */
        fun getRouteInfoWithLocation(
            lat: Double,
            lon: Double,
            track: ByteArray?,
            trackLength: Int
        ): TrackInfo? {
            val currentLocation = Track.Datapoint(0, lat, lon)
            val numPoints = trackLength / Track.Datapoint.ENTRY_SIZE
            if (track == null || numPoints < 2) {
                return null
            }
            val routeInfo = TrackInfo()
            routeInfo.numPoints = numPoints

            val dataPoints = RouteUtils.getAllDataPoints(track, trackLength)
            // A null first entry returns null. Starting prevDP at the first point makes the first
            // segment length 0.
            var prevDP = dataPoints.firstOrNull() ?: return null
            var bestdist = Float.MAX_VALUE
            var pastNearest = false
            for (n in dataPoints.indices) {
                val p = dataPoints[n]
                // Null and (0, 0) entries are skipped without moving prevDP, so the next segment
                // is measured from the last valid point.
                if (p == null || (p.gpscoord_lat == 0.0 && p.gpscoord_lon == 0.0)) {
                    continue
                }

                // Keep track of the distance covered so far, from 0
                val distToCur: Float = RouteUtils.distance(prevDP, p)[0]
                routeInfo.distRoute += distToCur.toDouble()

                // keep track of the distance to the current gps location
                val resDistAdvice = RouteUtils.distance(currentLocation, p)
                val distanceToCurrentLocation = resDistAdvice[0]
                // A new nearest point restarts the distance-left sum from this point.
                if (distanceToCurrentLocation < bestdist) {
                    routeInfo.courseAdvice = Math.toRadians(
                        resDistAdvice[1].toDouble()
                    )
                    routeInfo.distNextPoint = distanceToCurrentLocation.toDouble()

                    // Is the user already past the nearest point?
                    pastNearest = false
                    // When the location is no farther from the next entry than that entry is from
                    // the nearest one, the user counts as past the nearest point. Example: segment
                    // 100 m and location 60 m from the next entry; 100 ≥ 60, so the advice aims at
                    // the next entry and distNextPoint becomes 60.
                    if (n + 1 < dataPoints.size) {
                        val distToNext = RouteUtils.distance(p, dataPoints[n + 1]!!)[0]
                        val distNextToCur = RouteUtils.distance(currentLocation, dataPoints[n + 1]!!)
                        if (distToNext >= distNextToCur[0]) {
                            routeInfo.courseAdvice = Math.toRadians(
                                distNextToCur[1].toDouble()
                            )
                            routeInfo.distNextPoint = distNextToCur[0].toDouble()
                            pastNearest = true
                        }
                    }
                    // Later segments are added on top of the distance to the target point.
                    routeInfo.distLeft = routeInfo.distNextPoint
                    bestdist = distanceToCurrentLocation
                } else if (!pastNearest) {
                    routeInfo.distLeft += distToCur.toDouble()
                } else {
                    pastNearest = false
                }
                prevDP = p
            }
            // Returned even when all entries after the first were skipped, in which case only
            // numPoints is set.
            return routeInfo
        }
    }
}
