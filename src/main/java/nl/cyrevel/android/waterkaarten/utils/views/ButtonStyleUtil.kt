package nl.cyrevel.android.waterkaarten.utils.views

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

object ButtonStyleUtil {

    private const val PRESSED_ALPHA = 0.6f

    /**
     * Dims each view while it is pressed. The touch is not consumed, so clicks still arrive.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun buttonEffect(vararg views: View?) {
        views.filterNotNull().forEach { view ->
            view.setOnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> v.alpha = PRESSED_ALPHA
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.alpha = 1f
                }
                false
            }
        }
    }
}
