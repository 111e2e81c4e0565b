package nl.cyrevel.android.waterkaarten.modules.poi

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.createBitmap
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.modules.osm.view.OSMMarker
import org.osmdroid.views.overlay.scale
import org.osmdroid.views.overlay.targetScale

/**
 * Builds marker icons and labels as bitmaps. Sizes step with zoomIndex, and any index outside the
 * listed cases, including a negative one, gets the final else value.
 */
object SearchableRenderer {
    fun createTextInBox(
        context: Context,
        text: String,
        textColor: Int,
        textSize: Float,
        backgroundColor: Int,
        strokeColor: Int,
        strokeSize: Float,
        padding: Float,
        boldText: Boolean,
        centerText: Boolean,
        cornerRadius: Float?,
        zoomIndex: Int,
        marker: OSMMarker,
        textSizeModifier: Double
    ) {
        // Create paint for text
        val textPaint = Paint().apply {
            color = textColor
            style = Paint.Style.FILL
            textAlign = if (centerText) Paint.Align.CENTER else Paint.Align.LEFT
            this.textSize = textSize
            typeface = if (boldText) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
        // Split text on \n and split lines longer than maxWordsPerLine characters
        val maxWordsPerLine = 60
        // Each "\n" starts a new line, and lines are then cut every 60 characters, even mid-word.
        // For example, 130 characters become lines of 60, 60 and 10. An empty text still yields
        // one empty line.
        val baseStrings = text.split("\n")
        val textLines = mutableListOf<String>()
        baseStrings.forEach {
            textLines.addAll(it.chunked(maxWordsPerLine))
        }
        // Calculate text height
        val fontMetrics = textPaint.fontMetrics
        val lineHeight = fontMetrics.bottom - fontMetrics.top
        // Half a line is taken off the height. For example, lineHeight 20, 3 lines and padding 8
        // give 60 + 16 - 10 = 66.
        val totalTextHeight = lineHeight * textLines.size + padding * 2 - lineHeight / 2

        // Calculate max text width
        var maxTextWidth = 0
        // The box width follows the widest measured line.
        textLines.forEach {
            val textRect = Rect()
            textPaint.getTextBounds(it, 0, it.length, textRect)
            val lineWidth = textRect.width()
            if (lineWidth > maxTextWidth) {
                maxTextWidth = lineWidth
            }
        }

        // Create bitmap for the text box
        val bitmapWidth = maxTextWidth + (padding * 2).toInt()
        // Bitmap creation needs both sizes above zero. An empty text with zero padding gives width
        // 0.
        val bitmapHeight = totalTextHeight.toInt()
        val bitmap = createBitmap(bitmapWidth, bitmapHeight)
        val canvas = Canvas(bitmap)

        // Draw background
        val backgroundPaint = Paint().apply {
            color = backgroundColor
            style = Paint.Style.FILL
        }
        // Handle optional cornerRadius
        if (cornerRadius != null) {
            // The rounded rect uses the float height, while the plain rect uses the truncated
            // bitmapHeight.
            canvas.drawRoundRect(0f, 0f, bitmapWidth.toFloat(), totalTextHeight, cornerRadius, cornerRadius, backgroundPaint)
        } else {
            canvas.drawRect(Rect(0, 0, bitmapWidth, bitmapHeight), backgroundPaint)
        }

        // A strokeSize of 0 skips the outline entirely.
        if (strokeSize != 0f) {
            // Draw stroke if strokeSize is not 0
            val strokePaint = Paint().apply {
                color = strokeColor
                style = Paint.Style.STROKE
                strokeWidth = strokeSize
            }
            if (cornerRadius != null) {
                canvas.drawRoundRect(0f, 0f, bitmapWidth.toFloat(), totalTextHeight, cornerRadius, cornerRadius, strokePaint)
            } else {
                canvas.drawRect(Rect(0, 0, bitmapWidth, bitmapHeight), strokePaint)
            }
        }

        // Draw text
        var yLine = padding + lineHeight / 2
        // With Paint.Align.CENTER, x is the text's middle, so it is the bitmap centre.
        // Left-aligned text starts at the padding.
        val centerX = if (centerText) (bitmapWidth / 2).toFloat() else padding.toInt().toFloat()
        textLines.forEach {
            canvas.drawText(it, centerX, yLine, textPaint)
            yLine += lineHeight
        }
        marker.icon = BitmapDrawable(context.resources, bitmap)
        // scale and targetScale are set to the same value.
        marker.scale = textSizeModifier
        marker.targetScale = textSizeModifier
    }

    /**
     * Creates text for a map item based on the given depth.
     * The text size is based on the zoom level.
     * @param depth The depth of the item.
     * @param zoomIndex The index of the current zoom level.
     * @param marker The OSM marker.
     * @param context The context for resources.
     */
    fun createDepthText(depth: String, zoomIndex: Int, marker: OSMMarker, context: Context) {
        // Depth labels share the bridge size table, with a transparent background and an outline.
        marker.setTextLabelFontSize(getBridgeDataTextSize(zoomIndex, context))
        marker.setTextLabelBackgroundColor(Color.TRANSPARENT)
        marker.setTextLabelForegroundColor(ContextCompat.getColor(context, R.color.water_item_text_color));
        marker.outlineColor = true
        marker.setTextIcon(depth)
    }

    /**
     * Creates an icon for a map item based on the given kilometer mark.
     * The text is displayed above a rectangular sign on a vertical post.
     * The icon scale is based on the zoom level.
     *
     * @param subtitle The kilometer mark to display.
     * @param zoomIndex The index of the current zoom level.
     * @param marker The OSM marker.
     * @param context The context for resources.
     */
    fun createKilometerMark(subtitle: String, zoomIndex: Int, marker: OSMMarker, context: Context) {
        // A whole number loses its ".0", so "12.0" becomes "12" and "12.5" stays "12.5".
        // Non-numeric input becomes "" and leaves the marker untouched.
        val km = subtitle.toDoubleOrNull()?.let {
            if (it - it.toInt() == 0.0) {
                it.toInt().toString()
            } else {
                it.toString()
            }
        } ?: ""
        if (km.isBlank()) {
            return
        }
        // Indexes 0 to 4 scale from 0.1 to 0.8, and every other index uses 1.0.
        val scale = when (zoomIndex) {
            0 -> 0.1
            1 -> 0.2
            2 -> 0.4
            3 -> 0.6
            4 -> 0.8
            else -> 1.0
        }
        val distanceMarkHeight = 70
        val markWidth = 125
        // The canvas is 125 x 110: the sign occupies the area above y 70 and the post runs below
        // it.
        val bitmap = createBitmap(markWidth, distanceMarkHeight + 40)
        val canvas = Canvas(bitmap)
        val paint = Paint().apply {
            color = Color.BLACK
            style = Paint.Style.FILL
        }

        val baseLineWidth = 6
        // The post is 6 px wide (x 59 to 65) and runs from y 76 to the bottom at 110.
        canvas.drawRect(Rect(markWidth / 2 - baseLineWidth / 2, distanceMarkHeight + 6, markWidth / 2 + baseLineWidth / 2, distanceMarkHeight + 40), paint)

        // Draw the sign outline
        val strokePaint = Paint().apply {
            style = Paint.Style.STROKE
            color = Color.BLACK
            strokeWidth = 4f
        }
        val triangleWidth = 30
        val triangleLineHeight = 14
        // The sign box is 30 px wide (x 47 to 77) and spans y 62 to 76, so the post starts at its
        // lower edge.
        canvas.drawRect(Rect(markWidth / 2 - triangleWidth / 2, distanceMarkHeight - 8, markWidth / 2 + triangleWidth / 2, distanceMarkHeight - 8 + triangleLineHeight), strokePaint)

        paint.textSize = context.resources.getDimension(R.dimen.map_item_font_size_small)
        paint.textAlign = Paint.Align.CENTER
        paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        // The number is centred at x 62 with its baseline at y 50.
        canvas.drawText(km, (markWidth / 2).toFloat(), distanceMarkHeight / 2f + 15, paint)

        marker.icon = BitmapDrawable(context.resources, bitmap)
        marker.scale = scale
    }

    /**
     * Create a textIcon for a map item based on the given subTitle.
     * If the subtype is 56 the textColor is [R.color.bridge_data_map_color].
     * Text is drawn centered above the passed baseImage.
     * @param subType The subtype of the item.
     * @param baseImage The original image of the item.
     * @param text The text that is positioned in the image
     * @param zoomIndex The index of the current zoom level.
     * @param context The context for resources.
     */
    fun createImageWithText(
        subType: Int?,
        baseImage: Drawable,
        text: String,
        zoomIndex: Int,
        context: Context,
    ): Drawable {
        val additionalSpace = 100
        // The canvas is the image width plus 100 px, and it grows only when the text is wider than
        // that.
        val baseWidth = baseImage.intrinsicWidth + additionalSpace
        val textColor = if (subType == 56) {
            ContextCompat.getColor(context, R.color.bridge_data_map_color)
        } else {
            Color.BLACK
        }
        val textPadding = 0f

        val paint = Paint().apply {
            color = textColor
            style = Paint.Style.FILL
            textSize = getStandardTextSize(zoomIndex, context).toFloat()
            textAlign = Paint.Align.CENTER // Center align the text
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }
        // Calculate text bounds for width
        val textBounds = Rect().apply {
            paint.getTextBounds(text, 0, text.length, this)
        }
        val totalWidth = if (textBounds.width() > baseWidth) textBounds.width() else baseWidth

        val distanceHeight = 70
        // A 70 px strip is reserved above the image. With textPadding 0, the text baseline sits
        // exactly at y 70, the top of the image.
        val baseHeight = baseImage.intrinsicHeight + distanceHeight
        val bitmap = createBitmap(totalWidth, baseHeight)
        val canvas = Canvas(bitmap)

        // Calculate center position for the image
        val centerX = totalWidth / 2
        val imageLeft = centerX - (baseImage.intrinsicWidth / 2)
        val imageTop = baseHeight - baseImage.intrinsicHeight

        // Draw the base image centered horizontally
        baseImage.setBounds(
            imageLeft,
            imageTop,
            centerX + baseImage.intrinsicWidth / 2,
            imageTop + baseImage.intrinsicHeight
        )
        // setBounds changes the drawable that was passed in, and it keeps these bounds after
        // return.
        baseImage.draw(canvas)

        // Draw the text on the image centered horizontally
        canvas.drawText(
            text,
            centerX.toFloat(),
            distanceHeight - textPadding,
            paint
        )
        return BitmapDrawable(context.resources, bitmap)
    }

    /**
     * Creates text for a map item based on the given subTitle.
     * If the item is a bridge the textColor is [R.color.bridge_data_map_color].
     * If the item is a lock the textColor is [R.color.tangerine].
     * Otherwise the textColor is [R.color.buoy_data_map_color].
     *
     * @param subtype The subtype of the item.
     * @param subtitle The subtitle of the item.
     * @param zoomIndex The index of the current zoom level.
     * @param marker The OSM marker.
     * @param context The context for resources.
     */
    fun createDataText(
        subtype: Int?, subtitle: String, zoomIndex: Int, marker: OSMMarker, context: Context
    ) {

        // Bridges (52) and locks (53) use the bridge size table. A null or other subtype uses the
        // standard sizes and the buoy colour.
        val isBridge = subtype == 52
        val isLock = subtype == 53
        val textSize = if (isBridge || isLock) {
            getBridgeDataTextSize(zoomIndex, context)
        } else {
            getStandardTextSize(zoomIndex, context)
        }
        marker.setTextLabelFontSize(textSize)
        marker.setTextLabelBackgroundColor(Color.TRANSPARENT)
        marker.setTextLabelForegroundColor(
            ContextCompat.getColor(
                context, if (isBridge) R.color.bridge_data_map_color
                else if (isLock) R.color.tangerine
                else R.color.buoy_data_map_color
            )
        )
        marker.outlineColor = true
        marker.setTextIcon(subtitle)
    }

    /**
     * Gets the standard text size for map items based on the zoom index.
     * The text size is used for standard map items like buoys.
     * @param zoomIndex The index of the current zoom level.
     * @param context The context for resources.
     * @return The text size in pixels.
     */
    private fun getStandardTextSize(zoomIndex: Int, context: Context): Int {
        // Indexes 0 to 2 share one size. getDimension returns pixels as a float, which is
        // truncated to Int.
        val textSize = when (zoomIndex) {
            0, 1, 2 -> R.dimen.map_item_font_size_micro
            3 -> R.dimen.map_item_font_size_nano
            4 -> R.dimen.map_item_font_size_super_small
            else -> R.dimen.map_item_font_size_very_small
        }
        return context.resources.getDimension(textSize).toInt()
    }

    /**
     * Gets the text size for bridge and lock data display based on the zoom index.
     * The text size is used for bridge and lock items.
     * @param zoomIndex The index of the current zoom level.
     * @param context The context for resources.
     * @return The text size in pixels.
     */
    fun getBridgeDataTextSize(zoomIndex: Int, context: Context): Int {
        // This table reaches each dimen at a lower zoomIndex than getStandardTextSize does, and it
        // has one more step.
        val textSize = when (zoomIndex) {
            0 -> R.dimen.map_item_font_size_micro
            1 -> R.dimen.map_item_font_size_nano
            2 -> R.dimen.map_item_font_size_super_small
            3 -> R.dimen.map_item_font_size_very_small
            4 -> R.dimen.map_item_font_size_small
            else -> R.dimen.map_item_font_size
        }
        return context.resources.getDimension(textSize).toInt()
    }
}
