/*
 * Adds divider decorations and smooth-scroll helpers to a RecyclerView. smoothAdvance picks the
 * next position and hands it to smoothSnapToPosition, which builds a LinearSmoothScroller and
 * starts it on the current layout manager.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.extensions

import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import nl.cyrevel.android.anwbwaterkaarten.R

fun RecyclerView.applyDivider() {
    addItemDecoration(DividerItemDecoration(this.context, RecyclerView.VERTICAL).apply {
        setDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    this@applyDivider.context,
                    R.color.light_gray_divider
                )
            )
        )
    })
}

/**
 * The !! throws if the divider drawable resource cannot be loaded.
 */
fun RecyclerView.applyHorizontalDivider() {
    addItemDecoration(DividerItemDecoration(this.context, RecyclerView.HORIZONTAL).apply {
        setDrawable(
            ContextCompat.getDrawable(
                this@applyHorizontalDivider.context,
                R.drawable.divider_horizontal
            )!!
        )
    })
}

fun RecyclerView.smoothAdvance() {
    (this.layoutManager as? LinearLayoutManager)?.let {
        // If item 3 is the first fully visible item, this scrolls to 4. When no item is fully
        // visible, the lookup returns RecyclerView.NO_POSITION (-1), so the target becomes 0.
        // Layout managers that are not LinearLayoutManager do nothing.
        smoothSnapToPosition(it.findFirstCompletelyVisibleItemPosition() + 1)
    }
}

fun RecyclerView.smoothSnapToPosition(position: Int, snapMode: Int = LinearSmoothScroller.SNAP_TO_START) {
    // Both snap preferences return snapMode, so the same call works for vertical and horizontal
    // lists; the default SNAP_TO_START lines the target up with the start edge.
    val smoothScroller = object : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int = snapMode
        override fun getHorizontalSnapPreference(): Int = snapMode
    }

    smoothScroller.targetPosition = position
    // Nothing scrolls when no layout manager is attached.
    layoutManager?.startSmoothScroll(smoothScroller)
}
