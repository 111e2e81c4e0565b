/*
 * Draws a horizontal bar filled with an evenly spaced gradient of seed colors, plus a round thumb
 * that the user drags along it to pick a color. The seeds and sizes come from XML attributes in
 * init, and onSizeChanged rebuilds the gradient shader from the view width. onDraw keeps the thumb
 * on the bar and fills it with the color that pickColor computes for that position. Touch moves
 * update the thumb, redraw it and report the color to the listener, while setColor works the other
 * way, searching the bar for the pixel whose color is nearest to a given one. pickColor and the
 * gradient share the same seeds and insets, so the thumb fill matches the bar beneath it.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile.preference.components

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.modules.analytics.Analytics
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey
import kotlin.math.abs

class ColorSeekBar(context: Context, attrs: AttributeSet) : View(context, attrs) {

    // 7 default colors along the bar
    private var colorSeeds = intArrayOf(
        Color.parseColor("#000000"),
        Color.parseColor("#FF5252"),
        Color.parseColor("#FFEB3B"),
        Color.parseColor("#00C853"),
        Color.parseColor("#00B0FF"),
        Color.parseColor("#D500F9"),
        Color.parseColor("#8D6E63")
    )

    /**
     * Total view height in pixels. init replaces it with three times the outer thumb radius, which
     * is exactly the diameter of the thumb when a touch enlarges it by half.
     */
    private var canvasHeight = 60

    private var barHeight = 20

    private var rectf = RectF()
    private var rectPaint = Paint()
    private var thumbBorderPaint = Paint()
    private var thumbPaint = Paint()

    private val minThumbRadius = 16f
    /**
     * Horizontal centre of the thumb in view pixels. A touch move may set it outside the bar, and
     * onDraw clamps it back between the bar ends.
     */
    private var thumbX = 24f
    private var thumbY = (canvasHeight / 2).toFloat()
    private var thumbBorder = 4f
    private var thumbRadius = minThumbRadius
    private var thumbBorderRadius = minThumbRadius + thumbBorder
    private var thumbBorderColor = Color.BLACK

    /**
     * Fixed inset before and after the bar. The bar, the gradient and pickColor all measure from
     * these same ends.
     */
    private var paddingStart = 30f
    private var paddingEnd = paddingStart

    private var barCornerRadius = 8f

    private var colorGradient: LinearGradient? = null
    /**
     * These keep the resting radii from init so the touch handler can restore them after enlarging
     * the thumb.
     */
    private var oldThumbRadius = minThumbRadius
    private var oldThumbBorderRadius = thumbBorderRadius
    private var colorChangeListener: OnColorChangeListener? = null

    init {

        val attributes = context.obtainStyledAttributes(attrs, R.styleable.ColorSeekBar)

        val arrayId = attributes.getResourceId(R.styleable.ColorSeekBar_bar_color_seeds, 0)
        if (arrayId != 0) {
            colorSeeds = getColorsById(arrayId)
        }

        barCornerRadius = attributes.getDimension(R.styleable.ColorSeekBar_bar_corner_radius, 8f)
        barHeight = attributes.getDimension(R.styleable.ColorSeekBar_bar_height, 20f).toInt()
        thumbBorder = attributes.getDimension(R.styleable.ColorSeekBar_thumb_border, 4f)
        thumbBorderColor =
            attributes.getColor(R.styleable.ColorSeekBar_thumb_border_color, Color.BLACK)

        attributes.recycle()

        rectPaint.isAntiAlias = true
        thumbBorderPaint.isAntiAlias = true
        thumbBorderPaint.color = thumbBorderColor
        thumbPaint.isAntiAlias = true

        // With the default 20 px bar, half is 10, which is raised to the 16 px minimum. Adding the
        // 4 px border gives 20, so canvasHeight becomes 60 and thumbY becomes 30.
        thumbRadius = (barHeight / 2).toFloat().coerceAtLeast(minThumbRadius)
        thumbBorderRadius = thumbRadius + thumbBorder
        canvasHeight = (thumbBorderRadius * 3).toInt()
        thumbY = (canvasHeight / 2).toFloat()

        oldThumbRadius = thumbRadius
        oldThumbBorderRadius = thumbBorderRadius
    }

    private fun getColorsById(sourceId: Int): IntArray {
        // In edit mode the array is read as strings and parsed as hex colors. Otherwise it is read
        // as a typed array, where an undefined entry falls back to black.
        if (isInEditMode) {
            return context.resources.getStringArray(sourceId).map { Color.parseColor(it) }.toIntArray()
        }
        val typeArray = context.resources.obtainTypedArray(sourceId)
        val colorList = IntArray(typeArray.length()).apply {
            for (index in this.indices) {
                this[index] = typeArray.getColor(index, Color.BLACK)
            }
        }
        typeArray.recycle()
        return colorList
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        //draw the color seek bar
        val pl = paddingStart
        val pr = width - paddingEnd
        val pt = (canvasHeight / 2) - (barHeight / 2)
        val pb = (canvasHeight / 2) + (barHeight / 2)

        rectf.set(pl, pt.toFloat(), pr, pb.toFloat())
        canvas.drawRoundRect(rectf, barCornerRadius, barCornerRadius, rectPaint)

        //draw the thumb
        if (thumbX < pl) {
            thumbX = pl
        } else if (thumbX > pr) {
            thumbX = pr
        }
        // thumbX has just been clamped to the bar ends, so the fill is recomputed for the position
        // that is actually drawn.
        val pickColor = pickColor(thumbX, this.width)
        thumbPaint.color = pickColor

        //TODO only use one circle and change radius & border instead? interpolating color values should be doable
        canvas.drawCircle(thumbX, thumbY, thumbBorderRadius, thumbBorderPaint)
        // This is drawn after the border circle, so the fill covers it and only a ring of width
        // thumbBorder stays visible.
        canvas.drawCircle(thumbX, thumbY, thumbRadius, thumbPaint)
    }

    /**
     * Maps an x position to a color by linear RGB interpolation between the two neighbouring
     * seeds. Positions at or beyond either end of the bar return the first or last seed. With
     * seven seeds and a position a quarter along the bar, sc is 0.25 × 6 = 1.5, so seeds 1 and 2
     * are blended with p = 0.5. Alpha is not interpolated, and Color.rgb returns an opaque color.
     */
    private fun pickColor(position: Float, width: Int): Int {

        //r = (r2 - r1) * percentage + r1; g = ...; b= ...;
        val ppr = width - (paddingStart + paddingEnd)
        val cur = position - this.paddingStart
        val percentage = cur / ppr

        if (percentage <= 0) {
            return colorSeeds[0]
        } else if (percentage >= 1f) {
            return colorSeeds[colorSeeds.size - 1]
        }

        // Here percentage is below 1, so sc is below size − 1 and smallPosition + 1 is always a
        // valid index.
        val sc = percentage * (colorSeeds.size - 1)
        val smallPosition = sc.toInt()
        val smallValue = smallPosition.toFloat()
        val p = sc - smallValue
        val c1 = colorSeeds[smallPosition]
        val c2 = colorSeeds[smallPosition + 1]

        val dr = Color.red(c1)
        val dg = Color.green(c1)
        val db = Color.blue(c1)

        val r = mix(dr, Color.red(c2), p)
        val g = mix(dg, Color.green(c2), p)
        val b = mix(db, Color.blue(c2), p)

        return Color.rgb(r, g, b)
    }

    private fun mix(start: Int, end: Int, p: Float): Int {
        // The scaled difference is rounded, e.g. mix(100, 200, 0.25) = 100 + round(25.0) = 125. A
        // p between 0 and 1 keeps the result between start and end.
        return start + Math.round(p * (end - start))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Null positions spread the seeds evenly over the bar, which is the same spacing pickColor
        // assumes. CLAMP repeats the end colors beyond the bar.
        colorGradient = LinearGradient(
            paddingStart, 0f, w - paddingEnd, 0f, colorSeeds, null, Shader.TileMode.CLAMP
        )
        rectPaint.shader = colorGradient
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(widthMeasureSpec, canvasHeight)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // The thumb grows by half while pressed, and the new radii appear on the next
                // redraw.
                thumbBorderRadius = (1.5 * oldThumbBorderRadius).toFloat()
                thumbRadius = (1.5 * oldThumbRadius).toFloat()
            }
            MotionEvent.ACTION_MOVE -> {
                // Stops the parent from taking over the drag, for example as a scroll, while the
                // thumb is being moved.
                parent.requestDisallowInterceptTouchEvent(true)
                // The raw x may lie outside the bar. pickColor returns the end seed there, and
                // onDraw clamps the thumb.
                thumbX = event.x
                thumbPaint.color = pickColor(thumbX, width)
                invalidate()
                colorChangeListener?.onColorChangeListener(getColor())
            }
            MotionEvent.ACTION_UP -> {
                thumbBorderRadius = oldThumbBorderRadius
                thumbRadius = oldThumbRadius
                invalidate()
                // Logged only when the touch ends normally, not on cancel.
                Analytics.inst().log(AnalyticsKey.MapOptionsRouteColor)
            }
            MotionEvent.ACTION_CANCEL -> {
                thumbBorderRadius = oldThumbBorderRadius
                thumbRadius = oldThumbRadius
                invalidate()
            }
        }
        // Every event is consumed, so this view receives the whole gesture.
        return true
    }

    /**
     * Returns the color last given to the thumb paint by onDraw, a touch move or setColor.
     */
    @ColorInt
    fun getColor(): Int = thumbPaint.color

    /**
     * Scans every whole pixel across the measured width and keeps the first x with the smallest
     * colorDistance, so ties go to the leftmost pixel. The view must already be measured for this
     * to work. The thumb then shows the nearest bar color, which may differ from the requested
     * one.
     */
    fun setColor(@ColorInt color: Int) {
        //find the closest color available within the color bar.
        var minDistance = Int.MAX_VALUE
        var goalIndex = 0
        for (i in paddingLeft..(measuredWidth.toFloat() - paddingRight).toInt()) {
            val vColor = pickColor(i.toFloat(), measuredWidth)
            val dis = colorDistance(vColor, color)
            if (minDistance > dis) {
                minDistance = dis
                goalIndex = i
            }
        }
        //set the color to thumb
        thumbX = goalIndex.toFloat()
        thumbPaint.color = pickColor(thumbX, measuredWidth)
        invalidate()
    }

    fun setOnColorChangeListener(onColorChangeListener: OnColorChangeListener) {
        this.colorChangeListener = onColorChangeListener
    }

    /**
     * Sum of the absolute red, green and blue differences, from 0 for equal colors to 765 for
     * black against white. Alpha is ignored.
     */
    fun colorDistance(c1: Int, c2: Int): Int {
        val red: Int = Color.red(c1) - Color.red(c2)
        val green: Int = Color.green(c1) - Color.green(c2)
        val blue: Int = Color.blue(c1) - Color.blue(c2)
        return abs(red) + abs(green) + abs(blue)
    }

    /**
     * Receives the picked color on each touch move.
     */
    interface OnColorChangeListener {
        fun onColorChangeListener(@ColorInt color: Int)
    }
}
