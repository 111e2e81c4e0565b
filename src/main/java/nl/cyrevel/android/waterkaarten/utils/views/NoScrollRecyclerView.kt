/*
 * Stops the user from scrolling a RecyclerView: it never intercepts a touch and never handles one
 * itself.
 */
package nl.cyrevel.android.waterkaarten.utils.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView the user cannot scroll; its items still receive their touches.
 */
class NoScrollRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Returning false passes every gesture on to the children, so the list never takes one over to
     * scroll.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean = false
}
