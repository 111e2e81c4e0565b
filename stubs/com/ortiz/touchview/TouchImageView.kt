// Stand-in for com.ortiz.touchview.TouchImageView (TouchImageView, not served): an ImageView that
// fits its image and lets the user zoom it with a pinch (up to 3x) and pan it with a drag; it
// answers canScrollHorizontally from the image's position, and a touch listener set by the app is
// called after the view has handled the event.
package com.ortiz.touchview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

class TouchImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    private val imageMatrixValues = Matrix()
    private var userTouchListener: OnTouchListener? = null
    private var zoom = 1f
    private var lastX = 0f
    private var lastY = 0f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val factor = (zoom * detector.scaleFactor).coerceIn(MIN_ZOOM, MAX_ZOOM) / zoom
            zoom *= factor
            imageMatrixValues.postScale(factor, factor, detector.focusX, detector.focusY)
            keepInView()
            return true
        }
    })

    init {
        scaleType = ScaleType.MATRIX
        super.setOnTouchListener { view, event ->
            scaleDetector.onTouchEvent(event)
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> { lastX = event.x; lastY = event.y }
                MotionEvent.ACTION_MOVE -> if (!scaleDetector.isInProgress && event.pointerCount == 1) {
                    imageMatrixValues.postTranslate(event.x - lastX, event.y - lastY)
                    keepInView()
                    lastX = event.x
                    lastY = event.y
                }
                MotionEvent.ACTION_POINTER_UP -> {
                    val other = if (event.actionIndex == 0) 1 else 0
                    lastX = event.getX(other)
                    lastY = event.getY(other)
                }
            }
            userTouchListener?.onTouch(view, event)
            true
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setOnTouchListener(listener: OnTouchListener?) {
        userTouchListener = listener
    }

    /** Whether the zoomed image can move further left (direction < 0) or right (direction > 0). */
    override fun canScrollHorizontally(direction: Int): Boolean {
        val bounds = imageBounds() ?: return false
        return if (direction < 0) bounds.left < -0.5f else bounds.right > width + 0.5f
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fitImage()
    }

    override fun setImageDrawable(drawable: android.graphics.drawable.Drawable?) {
        super.setImageDrawable(drawable)
        fitImage()
    }

    /** Centres the whole image in the view at zoom 1. */
    private fun fitImage() {
        val d = drawable ?: return
        if (width == 0 || height == 0 || d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) return
        zoom = 1f
        imageMatrixValues.setRectToRect(
            RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat()),
            RectF(0f, 0f, width.toFloat(), height.toFloat()),
            Matrix.ScaleToFit.CENTER
        )
        imageMatrix = imageMatrixValues
    }

    private fun imageBounds(): RectF? {
        val d = drawable ?: return null
        val bounds = RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
        imageMatrixValues.mapRect(bounds)
        return bounds
    }

    /** Moves the image back so it covers the view, or centres it where it is smaller. */
    private fun keepInView() {
        val b = imageBounds() ?: return
        val dx = when {
            b.width() <= width -> (width - b.width()) / 2 - b.left
            b.left > 0 -> -b.left
            b.right < width -> width - b.right
            else -> 0f
        }
        val dy = when {
            b.height() <= height -> (height - b.height()) / 2 - b.top
            b.top > 0 -> -b.top
            b.bottom < height -> height - b.bottom
            else -> 0f
        }
        imageMatrixValues.postTranslate(dx, dy)
        imageMatrix = imageMatrixValues
    }

    private companion object {
        const val MIN_ZOOM = 1f
        const val MAX_ZOOM = 3f
    }
}
