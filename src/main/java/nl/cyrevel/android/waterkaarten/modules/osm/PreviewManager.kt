/*
 * Prepares map tiles around a searchable item and renders a track onto a map view to save it as a
 * PNG. imageForTrack opens a timestamped file under the app's external "tmp" directory, then hands
 * off to bitmapForTrack, which loads the track into a Tracker, fits the map to the padded track
 * bounds, and waits for tiles to arrive. The capture happens on a delayed callback, so completion
 * runs later on the map view's message queue, not before imageForTrack returns. The two
 * OSMMapManager arguments are used together: `mapManager` is drawn and later restored from
 * `original`.
 */
package nl.cyrevel.android.waterkaarten.modules.osm

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

import kotlin.math.floor

import nl.cyrevel.android.waterkaarten.manager.LocationManager
import nl.cyrevel.android.waterkaarten.model.StartRouteOrigin
import nl.cyrevel.android.waterkaarten.model.Track
import nl.cyrevel.android.waterkaarten.modules.osm.view.OSMMap
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.SearchableLite
import nl.cyrevel.android.waterkaarten.modules.route.room.RouteRoomHelper
import nl.cyrevel.android.waterkaarten.utils.route.TrackManager
import nl.cyrevel.android.waterkaarten.utils.route.Tracker

import org.osmdroid.util.GeoPoint
import org.osmdroid.util.MapTileIndex

class PreviewManager {
    companion object {
        private const val maxOffsetHorizontal = 6 // amount of tiles
        private const val maxOffsetVertical = 3 // amount of tiles
        private const val miniMapZoom = 15

        /**
         * Works at zoom 15 and covers tile offsets dx from -6 to 5 and dy from -3 to 2, so 12 by 6
         * = 72 tile indices are computed around the point.
         */
        fun prerequestTilesForMinimap(forSearchable: SearchableLite) {
            val zoomLevel = miniMapZoom

            val geoPoint = GeoPoint(forSearchable.latitude, forSearchable.longitude)

            val latLonToTile = OSMUtils.latLonToTile(zoomLevel, geoPoint.latitude, geoPoint.longitude)
            val x = latLonToTile[0]
            val y = latLonToTile[1]
            for (dx in -maxOffsetHorizontal until maxOffsetHorizontal) {
                for (dy in -maxOffsetVertical until maxOffsetVertical) {
                    // floor of the fractional tile position plus the offset selects a whole tile,
                    // e.g. x = 16834.7 with dx = -6 gives column 16828.
                    val tile = MapTileIndex.getTileIndex(zoomLevel, floor(x + dx).toInt(), floor(y + dy).toInt())
                }
            }
        }

        private fun bitmapForTrack(context: Context,
                                   track: Track,
                                   mapManager: OSMMapManager,
                                   original: OSMMapManager,
                                   locationManager: LocationManager,
                                   routeRoomHelper: RouteRoomHelper,
                                   completion: (bitmap: Bitmap) -> Unit) {
            val tracker = Tracker(context, -1, locationManager, routeRoomHelper)
            tracker.setActiveTrack(track=track,isReversed=false)

            // Both arrays start at zero and are filled in place by getTrackBoundsLatLon; the first
            // supplies left and bottom, the second top and right.
            val center = Pair(doubleArrayOf(0.0, 0.0), doubleArrayOf(0.0, 0.0))

            tracker.getTrackBoundsLatLon(center.first, center.second)

            // add 0.015 for padding
            val top = center.second[0] + 0.015
            val left = center.first[0] - 0.015
            val right = center.second[1] + 0.015
            val bottom = center.first[1] - 0.015

            mapManager.onResume()
            mapManager.map.onAttachedToWindow()

            mapManager.setRouteData(
                    tracker,
                    StartRouteOrigin.RoutesList
            )

            mapManager.zoomToSpan(top, right, left, bottom, false)

            original.makeReadyForScreenshot()
            mapManager.isTrackingCenter = false
            mapManager.map.invalidate()

            // The map is redrawn at 500 ms and then every second up to 5000 ms, giving tiles
            // loaded in the meantime a chance to be painted before the capture at 6000 ms.
            val positions = arrayOf(500, 1000, 2000, 3000, 4000, 5000)
            positions.forEach { duration ->
                mapManager.map.postDelayed({
                    mapManager.map.invalidate()
                }, duration.toLong())
            }

            mapManager.map.postDelayed({
                original.makeReadyForScreenshot()

                // The capture has to come before restoreState and onPause, because those put the
                // shared map back into its previous state.
                val bitmap = getBitmapFromMapView(mapManager.map)

                mapManager.restoreState(original)
                mapManager.onPause()

                completion(bitmap)
            }, 6000)
        }

        private fun getBitmapFromMapView(v: OSMMap): Bitmap {
            val returnedBitmap = Bitmap.createBitmap(
                    v.width,
                    v.height, Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(returnedBitmap)
            // Lays the view out at its current size with its origin at 0,0 before it is drawn onto
            // the bitmap's canvas.
            v.layout(0, 0, v.width, v.height)
            v.draw(canvas)
            v.draw(canvas)
            return returnedBitmap
        }

        fun imageForTrack(context: Context,
                          trackManager: TrackManager,
                          track: Track,
                          mapManager: OSMMapManager,
                          original: OSMMapManager,
                          locationManager: LocationManager,
                          routeRoomHelper: RouteRoomHelper,
                          completion: (File?) -> Unit) {
            // The millisecond timestamp in the name keeps separate calls from writing to the same
            // file.
            val directory = context.getExternalFilesDir("tmp")
            val fileName = "wtk_" + System.currentTimeMillis() + ".png"
            val file = File(directory.toString() + "/" + fileName)

            var out: FileOutputStream? = null

            // bitmapForTrack returns right after scheduling its callbacks, so this try only covers
            // opening the stream; errors inside the delayed lambda are not caught here.
            try {
                out = FileOutputStream(file)

                bitmapForTrack(
                        context,
                        track,
                        mapManager, 
                        original, 
                        locationManager, 
                        routeRoomHelper) { bitmap ->
                    // PNG is a lossless format, the compression factor (100) is ignored
                    bitmap?.compress(Bitmap.CompressFormat.PNG, 100, out)
                    completion(file)
                    out?.flush()
                    out?.close()
                }
            } catch (e: FileNotFoundException) {
                // When the file cannot be opened, the caller gets null and no rendering is
                // started.
                completion(null)
                e.printStackTrace()
                out?.close()
            }
        }
    }
}
