package nl.cyrevel.android.waterkaarten.view.mask

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * A frame whose background is drawn everywhere but in its cutouts, so what lies below shows
 * through them. Touches inside a cutout pass through to the views below; a tap anywhere else is
 * reported to the listener set with [setOnUserTappedOutside].
 */
class MaskableFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var cutouts: Array<Cutout> = arrayOf()
    private var onUserTappedOutside: (() -> Unit)? = null

    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        color = Color.TRANSPARENT
    }

    init {
        setWillNotDraw(false)
        // An offscreen layer, so clearing the cutouts makes them transparent instead of black.
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    fun setCutouts(cutouts: Array<Cutout>) {
        this.cutouts = cutouts
        invalidate()
    }

    fun setOnUserTappedOutside(listener: () -> Unit) {
        onUserTappedOutside = listener
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        cutouts.forEach { canvas.drawRoundRect(it.rect, it.cornerRadius, it.cornerRadius, clearPaint) }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (cutouts.any { it.rect.contains(ev.x, ev.y) }) {
            return false
        }
        return super.dispatchTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            onUserTappedOutside?.invoke()
        }
        return true
    }
}
