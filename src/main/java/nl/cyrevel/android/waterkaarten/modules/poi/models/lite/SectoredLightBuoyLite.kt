/*
 * Builds and caches a map marker icon for a light buoy whose light is split into coloured sectors.
 * render reuses a drawable cached for the zoom index when useCached allows it; otherwise it calls
 * getImage and stores the new drawable and the marker scale under that index. getImage draws every
 * sector on a square bitmap as a dashed wedge with a black-edged coloured band, places the buoy
 * icon in the centre, then shrinks the result by zoom index. The marker is always laid flat and
 * turned 270 degrees, matching isFlat and flatRotation.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models.lite

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import java.util.ArrayList

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData
import nl.cyrevel.android.waterkaarten.modules.osm.util.MarkerIconResizer
import nl.cyrevel.android.waterkaarten.modules.osm.view.OSMMarker
import nl.cyrevel.android.waterkaarten.modules.poi.models.LightSector
import nl.cyrevel.android.waterkaarten.utils.Logger
import org.osmdroid.views.overlay.scale

class SectoredLightBuoyLite(
    var id: Long,
    var name: String?,
    val lat: Double,
    val lon: Double,
    val range: Double,
    var sectors: ArrayList<LightSector>
) :
    SearchableLite(
        id,
        26,
        name ?: "",
        "",
        lat,
        lon,
        SearchableLite.BridgeColor.GREEN,
        null
    ) {
    override fun render(zoomIndex: Int, zoomLevel: Double, context: Context, marker: OSMMarker): Boolean {
        // When the cache cannot be used, the icon is rebuilt and both the drawable and the current
        // marker scale are stored under this zoom index, so the next render at the same index can
        // skip getImage.
        if (!useCached(zoomIndex, marker)) {
            (this as? SectoredLightBuoyLite)?.let { sectoredLightBuoy ->
                marker.icon = sectoredLightBuoy.getImage(context, zoomIndex)
                marker.icon?.let { setCachedDrawable(zoomIndex, it) }
                setCachedScale(zoomIndex, marker.scale)
            } ?: Logger.log(Logger.Tag.ERROR, "Failed to fetch marker icon for sectored buoy $searchable")
        }
        // Set on both the cached and the rebuilt path, so the marker's orientation matches isFlat
        // and flatRotation either way.
        marker.isFlat = true
        marker.rotation = 270f
        return true
    }

    override fun isFlat(): Boolean {
        return true
    }

    override fun flatRotation(): Float? {
        return 270f
    }

    override fun isStaticItem(): Boolean {
        return true
    }

    override fun getZ(boatData: BoatData): Int = 40

    fun getImage(context: Context, zoomIndex: Int): Drawable? {
        val buoyIcon = ContextCompat.getDrawable(context, R.drawable.seamarks_light_white_svg) ?: return null
        // Bitmap side in pixels is 300 by default, 500 for a range of exactly 13.0 and 600 for
        // exactly 14.0; any other range, such as 12.0 or 15.0, keeps 300.
        var w = 300
        if (range == 13.0) {
            w = 500
        }
        if (range == 14.0) {
            w = 600
        }
        val h = w
        val b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val c = Canvas(b)
        // The arc rectangle is inset 13 px on every side, half the 26 px outline stroke, so the
        // outline stays inside the bitmap.
        val rect = RectF(13f, 13f, (w - 13).toFloat(), (h - 13).toFloat())
        // Centres a 50 by 50 px icon; for w = 300 its bounds run from 125 to 175.
        val margin = w / 2 - 25
        val margin2 = w / 2 + 25
        buoyIcon.setBounds(margin, margin, margin2, margin2)
        val blackOutline = Paint()
        blackOutline.color = Color.BLACK
        blackOutline.style = Paint.Style.STROKE
        blackOutline.strokeWidth = 26f
        blackOutline.isAntiAlias = true
        val whitePaint = Paint()
        whitePaint.color = Color.BLACK
        whitePaint.style = Paint.Style.STROKE
        whitePaint.strokeWidth = 3f
        whitePaint.isAntiAlias = true
        whitePaint.pathEffect = DashPathEffect(floatArrayOf(30f, 5f), 0f)
        sectors.forEach {
            val colorPaint = Paint()
            colorPaint.color = ContextCompat.getColor(context, it.getColorRes())
            colorPaint.style = Paint.Style.STROKE
            colorPaint.strokeWidth = 20f
            colorPaint.isAntiAlias = true
            val startAngle = it.sectorStart.toFloat()
            // Angles are degrees clockwise from the positive x axis, as Canvas.drawArc expects.
            // When the end is below the start the sector wraps past 360, e.g. start 300 and end 30
            // give a sweep of 90.
            var sweepAngle = it.sectorEnd.toFloat() - startAngle
            if (it.sectorEnd < startAngle) {
                sweepAngle = 360f - startAngle + it.sectorEnd.toFloat()
            }
            // Drawing order matters: the thin dashed wedge comes first, then the 26 px black band,
            // then the 20 px coloured band over it, leaving a 3 px black rim on each side; the two
            // 1 degree arcs cap both band ends in black.
            c.drawArc(rect, startAngle, sweepAngle, true, whitePaint)
            c.drawArc(rect, startAngle, sweepAngle, false, blackOutline)
            c.drawArc(rect, startAngle, sweepAngle, false, colorPaint)
            c.drawArc(rect, startAngle - 1, 1f, false, blackOutline)
            c.drawArc(rect, startAngle + sweepAngle, 1f, false, blackOutline)
        }
        // Drawn after the sectors so the icon covers the point where the wedge lines meet.
        buoyIcon.draw(c)
        // Zoom indexes 0 to 3 scale the width to 20 to 80 percent; any other index keeps full
        // size, e.g. w = 500 at index 1 asks for 200 px.
        var resizeFactor = 1.0
        when (zoomIndex) {
            0 -> resizeFactor = 0.2
            1 -> resizeFactor = 0.4
            2 -> resizeFactor = 0.6
            3 -> resizeFactor = 0.8
        }
        return MarkerIconResizer.resizeDrawable(
            context,
            BitmapDrawable(context.resources, b),
            (w * resizeFactor).toFloat(),
            false
        )
    }
}
