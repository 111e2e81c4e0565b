package nl.cyrevel.android.waterkaarten.modules.osm.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable

import java.lang.ref.SoftReference

import nl.cyrevel.android.waterkaarten.modules.osm.osmdroidoverride.WATClusterer
import nl.cyrevel.android.waterkaarten.modules.osm.util.MarkerIconResizer
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.SearchableLite
import nl.cyrevel.android.waterkaarten.utils.Logger

import org.osmdroid.util.GeoPoint
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.animateAlpha
import org.osmdroid.views.overlay.animateTarget
import org.osmdroid.views.overlay.scale
import org.osmdroid.views.overlay.targetScale

class OSMMarker(val context: Context, map: OSMMap?, val searchable: SearchableLite) : Marker(map, context) {
    /**
     * The SoftReference may be cleared under memory pressure, so get() can return null.
     */
    var lastCollidedWith: SoftReference<OSMMarker>? = null
    var visibleByPreference = false
    var isWithinCluster = false
    var infoWindowInitialised = false
    var fadeoutRequested = false
    var outlineColor: Boolean = false
    var tileIndex: Int? = null

    init {
        // Without a cache, a marker starts at alpha 0.01 and scale 1.0.
        animateAlpha = searchable.cache?.animateAlpha ?: 0.01f
        scale = searchable.cache?.cachedScale ?: 1.0
    }

    override fun showInfoWindow() {
        val normalIcon = mIcon ?: return
        // The icon is enlarged by 1.25x only while the base class places the info window, then
        // restored. A 40 px icon becomes 50 px.
        mIcon = MarkerIconResizer.resizeAndScaleDrawable(context, normalIcon, normalIcon.intrinsicWidth.toDouble(), 1.25)
        super.showInfoWindow()
        mIcon = normalIcon
    }

    override fun setTextIcon(pText: String?) {
        // Null or blank text leaves the current icon unchanged.
        if (pText == null || pText.isEmpty() || pText.isBlank()) return

        try {
            val paintBg = Paint()
            paintBg.color = mTextLabelBackgroundColor

            val paintText = Paint()
            paintText.textSize = mTextLabelFontSize.toFloat()
            paintText.color = mTextLabelForegroundColor
            paintText.isAntiAlias = true
            paintText.typeface = Typeface.DEFAULT_BOLD
            paintText.textAlign = Paint.Align.LEFT

            val paintOutline = if (outlineColor) initOutlinePaint() else null

            //split text on line terminator
            val lines = pText.split("\n")

            //determine text dimensions
            var maxWidth = -1
            val yOffsets = HashMap<Int, Int?>()
            // Adding 0.5 before truncating rounds to the nearest pixel. yOffsets holds each line's
            // baseline; the first baseline is the rounded ascent, each following line adds the full
            // line height, and the last line adds its descent to the height.
            var textHeight = (0.5f + (-paintText.ascent())).toInt()
            val lineHeight = (0.5f + paintText.descent() - paintText.ascent()).toInt()
            for ((i, line) in lines.withIndex()) {
                val lineWidth = (0.5f + paintText.measureText(line)).toInt()
                if (lineWidth > maxWidth) maxWidth = lineWidth

                yOffsets[i] = textHeight
                textHeight += if (i < lines.size - 1) lineHeight else (0.5f + paintText.descent()).toInt()
            }

            //create bitmap & canvas
            val bitmap = Bitmap.createBitmap(maxWidth, textHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            //Extension: draw background on canvas:
            canvas.drawPaint(paintBg)

            //draw texts:
            for ((i, line) in lines.withIndex()) {
                // text alignment is "left", so draw text at left border =0:
                if (paintOutline != null)
                    canvas.drawText(line, 0f, (yOffsets[i] ?: 0).toFloat(), paintOutline)

                canvas.drawText(line, 0f, (yOffsets[i] ?: 0).toFloat(), paintText)
            }
            icon = BitmapDrawable(mResources, bitmap)

            // Set anchor for marker bubble and icon
            // so infowindow has always the same distance to the text-icon
            searchable.setAnchor(this)

        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    private fun initOutlinePaint(): Paint {
        val outlinePaintColor = Paint()
        outlinePaintColor.style = Paint.Style.STROKE
        // The stroke is centred on the glyph outline, giving about 4 px of white on each side.
        outlinePaintColor.strokeWidth = 8f
        outlinePaintColor.color = Color.WHITE
        outlinePaintColor.isAntiAlias = true
        outlinePaintColor.typeface = Typeface.DEFAULT_BOLD
        outlinePaintColor.textAlign = Paint.Align.LEFT
        outlinePaintColor.textSize = mTextLabelFontSize.toFloat()
        return outlinePaintColor
    }

    override fun setDefaultIcon() {
        // The default icon is only applied when cachedDots holds no entry for 1.0.
        if (WATClusterer.cachedDots[1.0] == null)
            super.setDefaultIcon()
    }

    // Replace default behavior, to update info-window position,
    // because that's something we do not want!
    override fun setPosition(position: GeoPoint?) {
        val window = mInfoWindow
        // The window is detached only for the duration of the base call and then reattached.
        mInfoWindow = null
        super.setPosition(position)
        mInfoWindow = window
    }

    fun getRenderRect() {
    }

    /**
     * Each frame moves the alpha a tenth and the scale a twentieth towards their targets, then
     * draws with that alpha, scaled around the marker's anchor point.
     */
    override fun drawAt(pCanvas: Canvas, pX: Int, pY: Int, pOrientation: Float) {
        animateAlpha = stepTowards(animateAlpha.toDouble(), animateTarget.toDouble(), 0.1).toFloat()
        scale = stepTowards(scale, targetScale, 0.05)
        alpha = animateAlpha
        pCanvas.save()
        pCanvas.scale(scale.toFloat(), scale.toFloat(), pX.toFloat(), pY.toFloat())
        super.drawAt(pCanvas, pX, pY, pOrientation)
        pCanvas.restore()
    }

    private fun stepTowards(value: Double, target: Double, step: Double): Double =
        if (value < target) minOf(value + step, target) else maxOf(value - step, target)
}
