/*
 * Turns a fairway depth line's raw coordinate list into depth labels on the map. resolveRelations
 * parses coords into points, picks one or more label positions from the point count and passes
 * each to addDepthItem, which adds a StaticMapItem to the PoiRoomHelper. An entry in
 * displayCoords, keyed by the same string ref as the position, can move a label, replace its text
 * or hide it. cleanUnnecessary clears low and displayCoords, so calling it before resolveRelations
 * gives every label the text D0 and ignores all overrides.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models

import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.modules.poi.room.ResolveRelationsLevel
import nl.cyrevel.android.waterkaarten.utils.Logger
import org.osmdroid.util.GeoPoint
import kotlin.math.abs

data class FairwayDepthLine(
    val id: Long,
    val name: String?,
    var coords: ArrayList<Any>?,
    val ref: String,
    var low: Double?,
    var high: Double?,
    var displayCoords : HashMap<String, HideableGeoPoint>?,
    val isHidden: Boolean?
): MarkerDatabaseEntry {

    /**
     * Set only by readLineString, so reading it before resolveRelations throws
     * UninitializedPropertyAccessException.
     */
    lateinit var points: ArrayList<GeoPoint>

    fun cleanUnnecessary(){
        displayCoords=null
        coords=null
        low=null
        high=null
    }

    override fun getPoiID(): Long = id

    override fun resolveRelations(poiRoomHelper: PoiRoomHelper, level: ResolveRelationsLevel) {
        readLineString()
        // Fewer than two points gives no label. Two points give their midpoint with ref "0". Three
        // to five points give the second-to-last point, with its index as ref. Six or more give
        // every fourth index, so ten points are labelled at indexes 4 and 8.
        if (points.size < 2) {
            println("error parsing Fairway for : $this")

        }  else if (points.size == 2) {
            val halfWaypoint = calculateMiddlePoint(points[0], points[1])
            addDepthItem(poiRoomHelper,halfWaypoint, "0")
        } else if (points.size == 3) {
            addDepthItem(poiRoomHelper,points[1], "1")
        } else if (points.size == 4) {
            addDepthItem(poiRoomHelper,points[2], "2")
        } else if (points.size == 5) {
            addDepthItem(poiRoomHelper,points[3], "3")
        } else for (i in 1 until points.size) {
            if (i % 4 == 0) {
                addDepthItem(poiRoomHelper,points[i], i.toString())
            }
        }
    }

    private fun calculateMiddlePoint(point1: GeoPoint, point2: GeoPoint): GeoPoint {
        return GeoPoint((point1.latitude + point2.latitude) / 2, (point1.longitude + point2.longitude) / 2)
    }

    private fun addDepthItem(poiRoomHelper: PoiRoomHelper, point: GeoPoint, depthRef: String) {
        // The depthRef chosen in resolveRelations is the key for a stored override of this label.
        val hideableGeoPoint: HideableGeoPoint? = displayCoords?.get(depthRef)
        if (hideableGeoPoint != null) {
            if (hideableGeoPoint.hidden) {
                return
            }
            val name =
                hideableGeoPoint.text ?: "D" + abs(((low ?: 0.0) * 10).toInt())
            poiRoomHelper.add(StaticMapItem(
                1,
                null,
                hideableGeoPoint.latitude,
                hideableGeoPoint.longitude,
                name,
                2,
                null,
                null,
                false
            ).also { it.isFairwayDepth = true })
        } else {
            val depth: Int = ((low ?: 0.0) * 10).toInt()
            poiRoomHelper.add(StaticMapItem(
                1,
                null,
                point.latitude,
                point.longitude,
                "D${abs(depth)}",
                2,
                null,
                null,
                false
            ).also { it.isFairwayDepth = true })
        }
    }

    private fun readLineString() {
        try {
            points = ArrayList()

            // Each entry must be a list holding latitude and then longitude. A failed cast or a
            // short list logs the error and stops parsing, so points keeps only the entries read
            // so far. Null coords leave points empty.
            coords?.forEach { p ->
                val pp = p as ArrayList<Double>
                val point = GeoPoint(pp[0], pp[1])
                points.add(point)

            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }
}
