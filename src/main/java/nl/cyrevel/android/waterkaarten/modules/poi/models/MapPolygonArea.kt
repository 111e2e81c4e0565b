/*
 * Models one map area stored as raw nested coordinate lists and turns it into osmdroid overlays
 * that it styles, shows and hides according to its numeric type. readCoordinates must run first,
 * because it initialises the lateinit shapes list. Before that call, show, hide, handleZoomUpdate
 * and restyle throw, and getBounds catches the error and caches a zero box. The type value drives
 * z-order, zoom range, fill and outline colours, stroke width and legend id through when-tables.
 * coordType chooses whether coord is read as one ring or as nested polygons, and bounds are
 * computed once from the overlays' points and then cached.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.Drawable

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.modules.poi.room.ResolveRelationsLevel
import nl.cyrevel.android.waterkaarten.utils.Logger
import nl.cyrevel.android.waterkaarten.utils.Logger.Tag.DEBUG
import nl.cyrevel.android.waterkaarten.utils.Logger.Tag.ERROR

import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Overlay
import org.osmdroid.views.overlay.Polygon
import org.osmdroid.views.overlay.Polyline
import org.osmdroid.views.overlay.milestones.MilestoneManager

/**
 * As a data class, equals and hashCode use only the constructor properties, so shapes, the
 * selection and download flags and cached bounds do not take part.
 */
data class MapPolygonArea(val id: Long, val name: String?, val type: Int?, var coordType: Int? = 0, var coord: ArrayList<Any>?, val country: String = ""): MapShape() {

    /**
     * Reassigned to a new list on every readCoordinates call, so overlays built earlier are no
     * longer reachable through this object.
     */
    lateinit var shapes: ArrayList<Overlay>
    /**
     * Set on the first getBounds call and never reset in this class, so later rebuilds of shapes
     * keep the old bounds.
     */
    private var cachedBounds: BoundingBox? = null

    /**
     * Only affects the fill of TYPE_NON_DOWNLOADED_AREA, and only after restyle runs again.
     */
    var isAreaDownloaded: Boolean = false
    /**
     * Only switches the TYPE_VDJS outline colour, and only after restyle.
     */
    var isSelected: Boolean = false
    /**
     * show sets this before its zoom check, so isShown can report true while the overlays remain
     * hidden.
     */
    private var isCurrentlyOnMap: Boolean = false

    companion object {
        const val TYPE_RESTRICTED = 1
        const val TYPE_NO_SPEED_LIMIT_SKI_ALLOWED = 2
        const val TYPE_NO_SPEED_LIMIT_SKI_NOT_ALLOWED = 3
        const val TYPE_SKI_NOT_ALLOWED = 4
        const val TYPE_NO_FISHING = 5
        const val TYPE_VHF_BARRIER = 6
        const val TYPE_NO_MOTORIZED_BOATS = 7
        const val TYPE_VDJS = 8
        const val TYPE_NON_DOWNLOADED_AREA = 9
        const val TYPE_NO_SPEED_LIMIT_WATERSKI_NOT_ALLOWED = 10
        const val TYPE_NO_SPEED_LIMIT_WATERSKI_ALLOWED = 11
        const val TYPE_NO_SPEED_LIMIT_PERMIT_REQUIRED = 12
        const val TYPE_KITESURFING = 13
        const val TYPE_SHALLOW = 14
        const val TYPE_CANOO_WATER = 15

        /**
         * Linestring coord is a flat list of two-number lists; multipolygon coord is a list of
         * polygons, each a list of rings, each a list of two-number lists.
         */
        const val COORD_TYPE_LINESTRING = 0
        const val COORD_TYPE_MULTIPOLYGON = 1
    }

    override fun getPoiID(): Long {
        return id
    }

    /**
     * Example: type 6 returns 999, while a null type or any unlisted type returns 10.
     */
    override fun getZ(): Int {
        return when (type) {
            TYPE_NO_SPEED_LIMIT_SKI_ALLOWED, TYPE_NO_SPEED_LIMIT_SKI_NOT_ALLOWED, TYPE_NO_SPEED_LIMIT_WATERSKI_ALLOWED, TYPE_NO_SPEED_LIMIT_WATERSKI_NOT_ALLOWED, TYPE_NO_SPEED_LIMIT_PERMIT_REQUIRED -> {
                9
            }
            TYPE_NO_MOTORIZED_BOATS, TYPE_RESTRICTED -> {
                20
            }
            TYPE_VDJS -> {
                40
            }
            TYPE_VHF_BARRIER -> {
                999
            }
            else -> {
                10
            }
        }
    }

    /**
     * A null type also returns true, because null equals none of the three constants.
     */
    fun isBakedInMap(): Boolean {
        return type != TYPE_VHF_BARRIER && type != TYPE_VDJS && type != TYPE_NON_DOWNLOADED_AREA
    }

    override fun resolveRelations(poiRoomHelper: PoiRoomHelper, level: ResolveRelationsLevel) { }

    /**
     * A null coordType is normalised to linestring. Any value other than 0 or 1 leaves shapes
     * empty, and a failed read adds nothing.
     */
    fun readCoordinates(mapView: MapView) {
        if(coordType == null) coordType = COORD_TYPE_LINESTRING
        shapes = arrayListOf<Overlay>()
        if(coordType == COORD_TYPE_MULTIPOLYGON) {
            readPolygons(mapView)?.let {
                shapes.addAll(it)
            }

        } else if(coordType == COORD_TYPE_LINESTRING) {
            readLineString(mapView)?.let {
                shapes.add(it)
            }
        }
    }

    override fun isShown(): Boolean {
        return isCurrentlyOnMap
    }

    override fun getBounds(): BoundingBox {
        return try {
            val cacheHit = cachedBounds
            if(cacheHit != null) {
                return cacheHit
            }

            // These start outside the valid latitude and longitude ranges, so the first point
            // replaces them. With no points they stay, giving north -999 and south 999.
            var north = -999.0
            var east = -999.0
            var south = 999.0
            var west = 999.0

            shapes.forEach { shape ->
                val points = (shape as? Polygon)?.actualPoints ?: (shape as? Polyline)?.actualPoints
                points?.forEach { p ->
                    if (p.longitude < west) {
                        west = p.longitude
                    }
                    if (p.longitude > east) {
                        east = p.longitude
                    }
                    if (p.latitude > north) {
                        north = p.latitude
                    }
                    if (p.latitude < south) {
                        south = p.latitude
                    }
                }
            }
            // If building the box throws, a zero box is cached so the failure is not repeated on
            // every call.
            try {
                BoundingBox(north, east, south, west).also {
                    cachedBounds = it
                }
            } catch(e: Exception) {
                e.printStackTrace()
                Logger.log(ERROR, "Failed to get bounding box for $this")
                BoundingBox(0.0, 0.0, 0.0, 0.0).also {
                    cachedBounds = it
                }
            }
        } catch (e: Exception) {
            // Reached when the lateinit shapes list is still unset, or when point iteration fails.
            // A zero box is cached in that case too.
            e.printStackTrace()
            Logger.log(ERROR, "Failed to get bounding box for $this")
            BoundingBox(0.0, 0.0, 0.0, 0.0).also {
                cachedBounds = it
            }
        }
    }

    /**
     * When the zoom is in range, visibility follows visibleByPreference. When it is out of range,
     * the overlays keep whatever state they had.
     */
    override fun show(zoomLevel: Double) {
        isCurrentlyOnMap = true
        if(!isWithinZoomLevel(zoomLevel)) return
        val isVisibleByPreference = visibleByPreference
        shapes.forEach {
            // Polygon and Polyline each expose isVisible, while any other overlay only gets
            // isEnabled.
            if (it is Polygon) it.isVisible = isVisibleByPreference else if (it is Polyline) it.isVisible = isVisibleByPreference
            it.isEnabled = isVisibleByPreference
        }
    }

    /**
     * Hides and disables every overlay unconditionally, regardless of zoom.
     */
    override fun hide() {
        shapes.forEach {
            if (it is Polygon) it.isVisible = false else if (it is Polyline) it.isVisible = false
            it.isEnabled = false
        }
        isCurrentlyOnMap = false
    }

    override fun getPattern(context: Context): MilestoneManager? {
        return null
    }

    /**
     * Unlike show, this also hides overlays that fall out of zoom range, and it leaves
     * isCurrentlyOnMap unchanged.
     */
    fun handleZoomUpdate(zoomLevel: Double, context: Context) {
        shapes.forEach {
            val isWithinZoomLevel = isWithinZoomLevel(zoomLevel) && visibleByPreference

            if (it is Polygon) it.isVisible = isWithinZoomLevel else if (it is Polyline) it.isVisible = isWithinZoomLevel
            it.isEnabled = isWithinZoomLevel
        }
    }

    /**
     * Both ends are inclusive. A non-downloaded area is visible from 6 to 10, so 8 passes and 10.5
     * fails; VDJS needs at least 14; all other types need at least 10.
     */
    override fun isWithinZoomLevel(zoomLevel: Double): Boolean {
        return zoomLevel >= visibleZoomLevel() && zoomLevel <= maxVisibleZoomLevel()
    }

    private fun visibleZoomLevel(): Int {
        return when (type) {
            TYPE_NON_DOWNLOADED_AREA -> {
                6
            }
            TYPE_VDJS -> {
                14
            }
            else -> 10
        }
    }

    private fun maxVisibleZoomLevel(): Int {
        return when (type) {
            TYPE_NON_DOWNLOADED_AREA -> {
                10
            }
            else -> 999
        }
    }

    /**
     * Every ring becomes its own overlay: a Polygon when the area has a fill, otherwise a
     * Polyline. A non-list polygon or ring is skipped quietly, but a malformed point throws, so
     * the whole area returns null and gets no shapes.
     */
    private fun readPolygons(mapView: MapView): ArrayList<Overlay>? {
        try {
            val lines = arrayListOf<Overlay>()

            coord?.forEach { polygonCoordsList ->
                (polygonCoordsList as? ArrayList<*>)?.forEach {
                    if(hasFill()) {
                        val polygon = Polygon(mapView)
                        (it as? ArrayList<*>)?.forEach {
                            it as ArrayList<*>
                            // With isGeoLocationInversed false, it[0] is passed as latitude and
                            // it[1] as longitude; with it true they swap. Both must be Double, so
                            // an integer value throws ClassCastException.
                            polygon.addPoint(GeoPoint(it[if (isGeoLocationInversed) 1 else 0] as Double, it[if (!isGeoLocationInversed) 1 else 0] as Double))
                        }
                        // Returning false reports the tap as not handled, so it can reach other
                        // overlays.
                        polygon.setOnClickListener { _, _, _ -> return@setOnClickListener false }
                        lines.add(polygon)
                    } else {
                        val polyline = Polyline(mapView)
                        (it as? ArrayList<*>)?.forEach {
                            it as ArrayList<*>
                            polyline.addPoint(GeoPoint(it[if (isGeoLocationInversed) 1 else 0] as Double, it[if (!isGeoLocationInversed) 1 else 0] as Double))
                        }
                        polyline.setOnClickListener { _, _, _ -> return@setOnClickListener false }
                        lines.add(polyline)
                    }
                }
            }

            return lines
        } catch (e: Exception) {
            Logger.error(e)
        }
        return null
    }

    /**
     * Builds a Polygon rather than a Polyline, so fill paint can be applied to it. Any bad pair
     * makes the method return null and drop the whole shape.
     */
    private fun readLineString(mapView: MapView): Polygon? {
        return try {
            val line = Polygon(mapView)
            coord?.forEach {
                it as ArrayList<*>
                line.addPoint(GeoPoint(it[if (isGeoLocationInversed) 1 else 0] as Double, it[if (!isGeoLocationInversed) 1 else 0] as Double))
            }
            Logger.log(DEBUG, "Read line string $id with polyline ${line.actualPoints}")
            line.setOnClickListener { _, _, _ -> return@setOnClickListener false }
            line
        } catch (e: Exception) {
            Logger.log(ERROR, "Failed to read line string $id")
            Logger.error(e)
            null
        }
    }

    /**
     * Must be called again after isSelected or isAreaDownloaded changes for the new colours to
     * show.
     */
    fun restyle(context: Context) {
        shapes.forEach { shape ->
            stylePolygon(shape, context)
        }
    }

    fun stylePolygon(polygon: Overlay, context: Context) {
        val type = type
        val outlineColor = getOutlineColor()

        if (polygon is Polygon) {
            // The VHF barrier gets a repeating bitmap pattern as its fill and a fully transparent
            // outline instead of plain colours.
            if (type == TYPE_VHF_BARRIER) {
                val drawable: Drawable? = AppCompatResources.getDrawable(context, R.drawable.vhf_barrier_cross)
                // If the drawable cannot be loaded, the polygon keeps its existing paints.
                if (drawable != null) {
                    val bitmap: Bitmap = drawable.toBitmap()
                    // Tile the cross pattern over the barrier area
                    val shader = BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)

                    polygon.outlinePaint.color = 0
                    try {
                        val fillPaintField = polygon.fillPaint
                        fillPaintField.shader = shader
                        fillPaintField.style = Paint.Style.FILL
                        // While a shader is set, the pattern supplies the pixels; an opaque colour
                        // keeps the paint's alpha at full.
                        fillPaintField.color = 0xFF000000.toInt()
                    } catch (e: Exception) {
                        Logger.log(ERROR, "Failed to set mFillPaint field ${e.localizedMessage}")
                    }
                }
            } else {
                // getFillColor returns a resource id, which is resolved here to an actual colour
                // value.
                val fillColor = ContextCompat.getColor(context, getFillColor())
                polygon.fillPaint.color = if (fillColor == R.color.transparent) Color.TRANSPARENT else fillColor
                polygon.outlinePaint.color = if (outlineColor == R.color.transparent) Color.TRANSPARENT else ContextCompat.getColor(context, outlineColor)
                polygon.outlinePaint.strokeWidth = getOutlineWidth()
            }

        } else if (polygon is Polyline) {
            // Polylines have no fill, so only the outline width and colour are set.
            polygon.outlinePaint.strokeWidth = getOutlineWidth()
            polygon.outlinePaint.color = if (outlineColor == R.color.transparent) Color.TRANSPARENT else ContextCompat.getColor(context, outlineColor)
        }
    }

    /**
     * VHF barriers have a transparent fill colour but still need a Polygon so the pattern shader
     * can be applied.
     */
    private fun hasFill(): Boolean {
        return getFillColor() != R.color.transparent || type == TYPE_VHF_BARRIER
    }

    private fun getFillColor(): Int {
        return when (type) {
            // The colour depends on isAreaDownloaded, so the same area changes look when its
            // download state flips.
            TYPE_NON_DOWNLOADED_AREA -> if(isAreaDownloaded) R.color.map_downloaded_color else R.color.map_not_downloaded_color
            TYPE_RESTRICTED -> R.color.map_restricted_color
            TYPE_VHF_BARRIER -> R.color.transparent
            TYPE_NO_MOTORIZED_BOATS -> R.color.map_no_motorized_color
            TYPE_NO_SPEED_LIMIT_SKI_ALLOWED, TYPE_NO_SPEED_LIMIT_WATERSKI_ALLOWED -> R.color.map_no_speed_limit_including_ski
            TYPE_NO_SPEED_LIMIT_SKI_NOT_ALLOWED, TYPE_NO_SPEED_LIMIT_WATERSKI_NOT_ALLOWED, TYPE_SKI_NOT_ALLOWED -> R.color.map_no_speed_limit_excluding_ski
            TYPE_SHALLOW -> R.color.map_shallows_color
            else -> R.color.transparent
        }
    }

    private fun getOutlineColor(): Int {
        return when (type) {
            TYPE_RESTRICTED -> R.color.red
            TYPE_NON_DOWNLOADED_AREA -> R.color.black
            TYPE_NO_SPEED_LIMIT_PERMIT_REQUIRED -> R.color.map_no_speed_limit_with_permit
            // The outline depends on isSelected, so selecting an area changes only its outline
            // colour.
            TYPE_VDJS -> if (isSelected) R.color.map_vdjs_active else R.color.map_vdjs_inactive
            else -> R.color.transparent
        }
    }

    private fun getOutlineWidth(): Float {
        return when (type) {
            TYPE_RESTRICTED -> 4f
            TYPE_VDJS -> 4f
            TYPE_NO_SPEED_LIMIT_PERMIT_REQUIRED -> 8f
            TYPE_NON_DOWNLOADED_AREA -> 1f
            else -> 0f
        }
    }

    /**
     * The waterski types map onto the ski legend entries 2 and 3, and every other type returns its
     * own value. A null type throws NullPointerException here.
     */
    override fun getLegendId(): Int {
        return when (type) {
            TYPE_NO_SPEED_LIMIT_WATERSKI_ALLOWED -> 2
            TYPE_NO_SPEED_LIMIT_WATERSKI_NOT_ALLOWED, TYPE_SKI_NOT_ALLOWED -> 3
            else -> type!!
        }
    }
}
