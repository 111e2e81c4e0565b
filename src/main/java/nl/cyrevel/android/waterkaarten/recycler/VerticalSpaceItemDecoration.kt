package nl.cyrevel.android.waterkaarten.recycler

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [verticalSpaceHeight] pixels below each item; below the last item only when
 * [includeLastItem] is true.
 */
class VerticalSpaceItemDecoration(
    private val verticalSpaceHeight: Int,
    private val includeLastItem: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val isLast = position == state.itemCount - 1
        if (includeLastItem || !isLast) {
            outRect.bottom = verticalSpaceHeight
        }
    }
}
