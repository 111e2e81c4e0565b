/*
 * Keeps the saved route list as a JSON array in top10routes.json inside the app's files directory,
 * and decodes raw track data. Every lookup or update rereads and parses the whole file through
 * getSavedRouteList, and every write replaces the whole file through saveRoutesToExternalStorage,
 * so updates are read, modify, rewrite. The byte helpers read Datapoint entries from a
 * native-order ByteBuffer. The distance helpers work in metres through Android's Location and in
 * kilometres through a flat-earth formula.
 */
package nl.cyrevel.android.waterkaarten.utils.route

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.FileWriter
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.cos
import kotlin.math.sqrt
import nl.cyrevel.android.waterkaarten.app.WaterkaartenApp
import nl.cyrevel.android.waterkaarten.model.Track
import nl.cyrevel.android.waterkaarten.tabs.routes.fragment.RouteDetails
import nl.cyrevel.android.waterkaarten.tabs.routes.fragment.Top10Route
import nl.cyrevel.android.waterkaarten.utils.Logger

class RouteUtils {
    companion object {

        /**
         * If there is no file, will return null
         */
        fun getSavedRouteList(context: Context): Array<Top10Route>? {
            val path : String = context.filesDir.toString()
            val gson = Gson()
            val parser = JsonParser()
            val nodesElement: JsonElement
            // Only a missing file yields null; malformed JSON or other IO errors propagate to the
            // caller.
            nodesElement = try {
                val fileReader = FileReader("$path/top10routes.json")
                fileReader.use { parser.parse(it) }
            } catch (e: FileNotFoundException) {
                return null
            }

            return gson.fromJson(nodesElement, Array<Top10Route>::class.java)
        }


        fun getTrackById(app : WaterkaartenApp, uniqueId : String): Track? {
            val route : Top10Route = getRouteById(app, uniqueId) ?: return null

            return route.getTrackFromTop10Route()
        }

        fun getRouteById(app : WaterkaartenApp, uniqueId : String) : Top10Route? {
            val routes : Array<Top10Route> = getSavedRouteList(app) ?: return null

            var routeToReturn : Top10Route? = null

            // Returns the first route whose id matches, or null when none does or no file exists.
            for (route in routes) {
                if (route.id == uniqueId) {
                    routeToReturn = route
                    break
                }
            }

            return routeToReturn
        }

        fun findRouteByDate(app : WaterkaartenApp, route : Top10Route) : Top10Route? {
            val routes : Array<Top10Route> = getSavedRouteList(app) ?: return null

            var routeToReturn : Top10Route? = null

            for (r in routes) {
                // Takes the first saved route with the same id whose modified date is not earlier
                // than the given route's: a saved copy modified at the same moment or later
                // qualifies, an older one does not.
                if (r.id.equals(route.id) && !route.modified.after(r.modified)) {
                    routeToReturn = r
                    break
                }
            }

            return routeToReturn
        }

        fun writeDetailsToSavedRoute(app : Context, uniqueId : String, routeDetails: RouteDetails) {
            val routes : Array<Top10Route> = getSavedRouteList(app) ?: return

            var routeToUpdate : Top10Route? = null

            for (route in routes) {
                if (route.id.equals(uniqueId)) {
                    routeToUpdate = route
                    break
                }
            }

            // When no route has the id, the file is still rewritten with the unchanged list.
            if (routeToUpdate != null) {
                routeToUpdate.routeDetails = routeDetails
            }

            saveRoutesToExternalStorage(app, routes.toMutableList())
        }

        fun updateRouteWithinList(app : WaterkaartenApp, routeToBeReplaced : Top10Route, newRoute : Top10Route) {
            val list : ArrayList<Top10Route> = getSavedRouteList(app)?.toCollection(ArrayList<Top10Route>()) ?: return

            var posToRemove : Top10Route? = null

            for (l in list) {
                if (l.id.equals(routeToBeReplaced.id)) {
                    posToRemove = l
                    break
                }
            }

            val routePosInList :Int = list.indexOf(posToRemove)
            // A missing id leaves posToRemove null and nothing is replaced; the new route is not
            // appended.
            if (routePosInList >= 0) list[routePosInList] = newRoute

            saveRoutesToExternalStorage(app, list)
        }

        private fun saveRoutesToExternalStorage(context : Context, top10Routes: List<Top10Route>) {
            val path : String = context.filesDir.toString()
            // FileWriter truncates the file first, so the written JSON replaces the whole stored
            // list.
            val fWriter = FileWriter("$path/top10routes.json")
            fWriter.use { writer ->
                val gson = Gson()
                writer.write(gson.toJson(top10Routes))
                val json = gson.toJson(top10Routes)
                Logger.log(Logger.Tag.ROUTE, "\n" + "JSON Object: " + json)
            }
        }

        fun addRouteToExternalStorage(app : WaterkaartenApp, top10Route: Top10Route) {
            // A missing file starts an empty list, and no duplicate id check is made before
            // appending.
            val routesList : ArrayList<Top10Route> = getSavedRouteList(app)?.toCollection(ArrayList<Top10Route>()) ?: ArrayList()
            routesList += top10Route

            saveRoutesToExternalStorage(app, routesList)
        }

        fun getRouteLength(data: ByteArray?, dataLength: Int): Double {
            // Returns 0.0 when no route info comes back.
            return getRouteInfo(data, dataLength)?.distRoute ?: 0.0
        }

        fun getRouteInfo(data: ByteArray?, dataLength: Int) : Tracker.TrackInfo? {
            return Tracker.getRouteInfoWithLocation(0.0, 0.0, data, dataLength)
        }

        fun getAllDataPoints(data: ByteArray, dataLength: Int) : Array<Track.Datapoint?> {
            // Integer division drops a trailing partial entry, e.g. a dataLength of 10 entries
            // plus 3 bytes gives 10 slots.
            val nrPoints = dataLength / Track.Datapoint.ENTRY_SIZE
            val points = arrayOfNulls<Track.Datapoint>(nrPoints)

            var i = 0
            var p = Track.Datapoint()

            val buffer : ByteBuffer = ByteBuffer.wrap(data, 0, dataLength)
            buffer.order(ByteOrder.nativeOrder())

            // A fresh Datapoint is made each pass so every slot holds its own object; slots not
            // filled stay null.
            while (p.readFromBuffer(buffer)) {
                points[i++] = p
                p = Track.Datapoint()
            }

            return points
        }

        fun distance(p0: Track.Datapoint, p1: Track.Datapoint) : FloatArray {
            // distanceBetween writes the distance in metres to index 0 and the initial and final
            // bearings to indices 1 and 2.
            val dist = FloatArray(3)
//        lat1,  lng1,  lat2,  lng2, results[]
            android.location.Location.distanceBetween(
                p0.gpscoord_lat,
                p0.gpscoord_lon,
                p1.gpscoord_lat,
                p1.gpscoord_lon,
                dist
            )
            return dist
        }

        fun distanceinKM(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
            val latA = Math.toRadians(lat1)
            val lngA = Math.toRadians(lon1)
            val latB = Math.toRadians(lat2)
            val lngB = Math.toRadians(lon2)
            val earthRadius = 6371.0
            // The longitude difference is scaled by the cosine of the mean latitude and combined
            // with the latitude difference by Pythagoras; e.g. 52°N 4°E to 53°N 4°E gives x = 0, y
            // = 0.01745 rad, times 6371 is about 111.2 km.
            val x = (lngB - lngA) * cos((latA + latB) / 2)
            val y = latB - latA
            return sqrt(x * x + y * y) * earthRadius
        }
    }
}
