package nl.cyrevel.android.waterkaarten.modules.subscription.util

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A LinearLayoutManager that shares the list's width (or height, when vertical) equally among
 * all items, so the few price options fill the row without scrolling.
 */
class SpanningLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        spanLayoutSize(super.generateDefaultLayoutParams())

    override fun generateLayoutParams(c: Context, attrs: AttributeSet): RecyclerView.LayoutParams =
        spanLayoutSize(super.generateLayoutParams(c, attrs))

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams =
        spanLayoutSize(super.generateLayoutParams(lp))

    /**
     * Returning false makes RecyclerView regenerate the params through the methods above, so
     * every item is resized when the item count changes.
     */
    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
        val spanned = spanLayoutSize(generateDefaultLayoutParams())
        return super.checkLayoutParams(lp) &&
            if (orientation == HORIZONTAL) lp.width == spanned.width else lp.height == spanned.height
    }

    private fun spanLayoutSize(layoutParams: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
        // Before the first layout the size and count are 0; the params are then left as they are.
        if (itemCount == 0) return layoutParams
        if (orientation == HORIZONTAL) {
            val space = width - paddingLeft - paddingRight
            if (space > 0) layoutParams.width = space / itemCount
        } else {
            val space = height - paddingTop - paddingBottom
            if (space > 0) layoutParams.height = space / itemCount
        }
        return layoutParams
    }
}
