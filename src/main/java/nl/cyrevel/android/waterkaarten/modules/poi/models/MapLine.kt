/*
 * Turns stored coordinate pairs into an osmdroid Polyline, styles it by type code, and switches
 * its visibility by zoom level and the inherited visibleByPreference flag. readLineString must run
 * first, because show, hide, handleZoomUpdate and getBounds act only on the nullable line. The
 * type code picks the color, width, dash pattern, arrow milestones, minimum zoom and the index
 * order of each coordinate pair. styleLine takes the polyline as a parameter, so the caller
 * decides when styling happens.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models

import android.content.Context
import android.graphics.DashPathEffect
import android.graphics.Paint

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.modules.poi.room.ResolveRelationsLevel
import nl.cyrevel.android.waterkaarten.utils.Logger

import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Polyline
import org.osmdroid.views.overlay.milestones.MilestoneBitmapDisplayer
import org.osmdroid.views.overlay.milestones.MilestoneManager
import org.osmdroid.views.overlay.milestones.MilestoneMiddleLister

data class MapLine(
  val id: Long,
  val name: String?,
  val type: Int? = TYPE_NAVIGATION_LINE,
  val country: String,
  var coords: ArrayList<ArrayList<Double>>?,
) : MapShape() {
  /**
   * Set by the first getBounds call and returned unchanged afterwards; nothing in this class
   * clears it.
   */
  private var cachedBounds: BoundingBox? = null
  /**
   * Records whether show ran more recently than hide, whatever the line's actual visibility.
   */
  private var isCurrentlyOnMap = false
  @Transient
  var line: Polyline? = null

  init {
    // For this type, readLineString reads coordinate pairs as [lng, lat] instead of [lat, lng].
    if (type != null && type == TYPE_MANDATORY_DIRECTION) isGeoLocationInversed = true
  }

  override fun getPoiID(): Long {
    return id
  }

  override fun isShown(): Boolean {
    return this.isCurrentlyOnMap
  }

  override fun getBounds(): BoundingBox {
    val boundsFromCache = cachedBounds
    if (boundsFromCache != null) {
      return boundsFromCache
    }

    // These sentinels lie outside valid ranges, so the first point replaces both extremes; a
    // single point (52.1, 5.3) gives a box with north = south = 52.1.
    var minLat = 999.0
    var maxLat = -999.0
    var minLong = 999.0
    var maxLong = -999.0
    line?.points?.let { points ->
      points.forEach { point ->
        if (point.longitude < minLong) {
          minLong = point.longitude
        }
        if (point.longitude > maxLong) {
          maxLong = point.longitude
        }
        if (point.latitude > maxLat) {
          maxLat = point.latitude
        }
        if (point.latitude < minLat) {
          minLat = point.latitude
        }
      }

      val newBounds = BoundingBox(maxLat, maxLong, minLat, minLong)
      cachedBounds = newBounds
      return newBounds
    }

    // Reached only when line is null; the box keeps the sentinels (north -999, south 999) and is
    // still cached.
    val newBounds = BoundingBox(maxLat, maxLong, minLat, minLong)
    cachedBounds = newBounds
    return newBounds
  }

  /**
   * Types 2 and 16 appear from zoom 16; every other type, and null, appears from zoom 13.
   */
  private fun visibleZoomLevel(): Int {
    return when {
      type == null -> 13
      type == TYPE_CANOO_ROUTE -> 16
      type == TYPE_MANDATORY_DIRECTION -> 16
      else -> 13
    }
  }

  private fun maxVisibleZoomLevel(): Int {
    return 999
  }

  override fun isWithinZoomLevel(zoom: Double): Boolean {
    // Both ends are inclusive, so zoom 13.0 shows a navigation line but 12.9 does not.
    return zoom >= visibleZoomLevel() && zoom <= maxVisibleZoomLevel()
  }

  override fun show(zoomLevel: Double) {
    // The flag is set before the zoom check, so isShown returns true even while the line stays
    // hidden at low zoom.
    isCurrentlyOnMap = true
    if (!isWithinZoomLevel(zoomLevel)) {
      return
    }

    val shouldBeVisible: Boolean = visibleByPreference
    line?.isVisible = shouldBeVisible
    line?.isEnabled = shouldBeVisible
  }

  override fun hide() {
    line?.isVisible = false
    line?.isEnabled = false
    isCurrentlyOnMap = false
  }

  override fun getZ(): Int {
    return 50
  }

  override fun getLegendId(): Int {
    return type ?: 0
  }

  fun readLineString(mapView: MapView, context: Context) {
    try {
      line = Polyline(mapView, true)

      val pattern = getPattern(context)
      if (pattern != null) {
        line?.setMilestoneManagers(arrayListOf(pattern))
      }

      // The line starts hidden and disabled until show or handleZoomUpdate reveals it.
      line?.isVisible = false
      line?.isEnabled = false

      this.coords?.forEach { coord ->
        val lat: Double = coord[if (isGeoLocationInversed) 1 else 0]
        val lng: Double = coord[if (isGeoLocationInversed) 0 else 1]
        val point = GeoPoint(lat, lng)
        line?.addPoint(point)
      }
    } catch (e: Exception) {
      // A pair with fewer than two entries throws here; the line keeps the points added before it.
      Logger.error(e)
    }
  }

  override fun getPattern(context: Context): MilestoneManager? {
    if (type != null && type == TYPE_MANDATORY_DIRECTION) {
      val arrowDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_mandatory_direction)
      if (arrowDrawable != null) {
        val arrowBitmap = arrowDrawable.toBitmap()
        if (arrowBitmap != null) {
          // Used only for mandatory-direction lines: the arrow bitmap is drawn at segment middles,
          // anchored at its center.
          return MilestoneManager(
            MilestoneMiddleLister(320.0),
            MilestoneBitmapDisplayer(
              90.0,
              true,
              arrowBitmap,
              arrowBitmap.width / 2,
              arrowBitmap.height / 2
            )
          )
        }
      }
    }
    // Other types, or a missing drawable, get no milestones.
    return null
  }

  fun styleLine(line: Polyline, context: Context) {
    // Despite the name, the color depends on the type and is often transparent.
    val red = ContextCompat.getColor(context, getFillColor())
    val width = getWidth(context)
    line.outlinePaint.color = red
    line.outlinePaint.strokeWidth = width

    if (type != null && type == TYPE_NAVIGATION_LINE) {
      // Dashes 30 px long with 5 px gaps.
      val dashPathEffect = DashPathEffect(floatArrayOf(30f, 5f), 0f)
      line.outlinePaint.style = Paint.Style.STROKE
      line.outlinePaint.pathEffect = dashPathEffect
    }

    if (type != null && type == TYPE_CANOO_ROUTE) {
      // With round caps, a 1 px dash becomes a dot; a width of 6 gives intervals (1, 12), a dotted
      // line.
      val intervals = floatArrayOf(1f, getWidth(context) * 2) // dash interval, space interval
      val dashPathEffect = DashPathEffect(intervals, 0f)
      line.outlinePaint.style = Paint.Style.STROKE
      line.outlinePaint.strokeJoin = Paint.Join.ROUND
      line.outlinePaint.strokeCap = Paint.Cap.ROUND
      line.outlinePaint.pathEffect = dashPathEffect
    }

    // Returning false leaves the tap unhandled, so other overlays can still receive it.
    line.setOnClickListener { _, _, _ ->
      // do nothing
      false
    }
  }

  /**
   * Returns a color resource id, which styleLine resolves through ContextCompat.
   */
  private fun getFillColor(): Int {
    return when {
      type == null -> R.color.transparent
      type == TYPE_NAVIGATION_LINE -> R.color.black
      type == TYPE_CANOO_ROUTE -> R.color.canoo_route_green
      type == TYPE_TASMAN_ROUTE -> R.color.transparent
      type == TYPE_WATER_BREAKER -> R.color.map_water_breaker
      type == TYPE_MANDATORY_DIRECTION -> R.color.transparent
      else -> R.color.transparent
    }
  }

  private fun getWidth(context: Context): Float {
    return when {
      type == null -> 0f
      type == TYPE_NAVIGATION_LINE -> 4f
      type == TYPE_CANOO_ROUTE -> context.resources.getDimension(R.dimen.map_canoo_route_thickness)
      type == TYPE_TASMAN_ROUTE -> 0f
      type == TYPE_WATER_BREAKER -> 10f
      // The mandatory-direction color is transparent, so only its arrow milestones show.
      type == TYPE_MANDATORY_DIRECTION -> 2f
      else -> 0f
    }
  }

  fun handleZoomUpdate(zoom: Double) {
    // Unlike show, this checks zoom and preference together and leaves isCurrentlyOnMap untouched.
    val shouldBeVisible = isWithinZoomLevel(zoom) && visibleByPreference
    line?.isVisible = shouldBeVisible
    line?.isEnabled = shouldBeVisible
  }

  fun isBakedInMap(): Boolean {
    // True only for types 2 and 3.
    return type != null && (type == TYPE_CANOO_ROUTE || type == TYPE_TASMAN_ROUTE)
  }

  override fun resolveRelations(poiRoomHelper: PoiRoomHelper, level: ResolveRelationsLevel) {
    // no relations
  }

  companion object {
    const val TYPE_NAVIGATION_LINE = 1
    const val TYPE_CANOO_ROUTE = 2
    const val TYPE_TASMAN_ROUTE = 3
    const val TYPE_WATER_BREAKER = 4
    /**
     * The codes are not contiguous; getLegendId returns them directly, and null becomes 0.
     */
    const val TYPE_MANDATORY_DIRECTION = 16
  }
}
