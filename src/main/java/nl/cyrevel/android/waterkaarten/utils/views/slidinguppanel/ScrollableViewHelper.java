/*
 * Gives how far a scrollable child can still scroll, in pixels, toward its top edge when
 * isSlidingUp is true and toward its bottom edge otherwise. NestedScrollView, ScrollView, ListView
 * and RecyclerView are handled; null, any other view type, an empty list or a list without an
 * adapter yields 0. The scroll views use the exact bounds of their first child. The lists estimate
 * the distance by multiplying an item position by the height of one visible child, so the result
 * is exact only when all items are equally tall.
 */
package nl.cyrevel.android.waterkaarten.utils.views.slidinguppanel;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * This class is to get scrollable view scroll position
 */

public class ScrollableViewHelper {

    @SuppressWarnings("deprecation")
    public int getScrollableViewScrollPosition(View scrollableView, boolean isSlidingUp) {
        if (scrollableView == null) {
            return 0;
        }

        if (scrollableView instanceof NestedScrollView) {
            if (isSlidingUp) {
                return scrollableView.getScrollY();
            } else {
                NestedScrollView nsv = ((NestedScrollView) scrollableView);
                View child = nsv.getChildAt(0);
                // Space still hidden below the viewport: a child bottom of 2000, height 800 and
                // scrollY 1000 gives 200, and 0 once fully scrolled down.
                return (child.getBottom() - (nsv.getHeight() + nsv.getScrollY()));
            }
        } else if (scrollableView instanceof ScrollView) {
            if (isSlidingUp) {
                return scrollableView.getScrollY();
            } else {
                ScrollView sv = ((ScrollView) scrollableView);
                View child = sv.getChildAt(0);
                return (child.getBottom() - (sv.getHeight() + sv.getScrollY()));
            }
        } else if (scrollableView instanceof ListView) {
            ListView lv = ((ListView) scrollableView);
            // A list with no children falls through to the final return of 0.
            if (lv.getChildCount() > 0) {
                if (lv.getAdapter() == null) {
                    return 0;
                }
                if (isSlidingUp) {
                    return getScrollingPositionOnSlideUpWithVisibleFirstItem(lv);
                } else {
                    return getScrollingPositionOnSlideDownWithVisibleLastItem(lv);
                }
            }
        } else if (scrollableView instanceof RecyclerView) {
            RecyclerView rv = ((RecyclerView) scrollableView);
            if (rv.getChildCount() > 0) {
                RecyclerView.LayoutManager lm = rv.getLayoutManager();
                if (rv.getAdapter() != null && lm != null) {
                    if (isSlidingUp) {
                        View child = rv.getChildAt(0);
                        int firstItemPos = rv.getChildLayoutPosition(child);
                        // Example: first child at layout position 3, decorated height 100,
                        // decorated top -40 gives 3 * 100 + 40 = 340.
                        return firstItemPos * lm.getDecoratedMeasuredHeight(child) - lm.getDecoratedTop(child);
                    } else {
                        View child = rv.getChildAt(rv.getChildCount() - 1);
                        // Takes the adapter's last index rather than the child's own position,
                        // then adds how far the last child's decorated bottom lies below the
                        // view's bottom.
                        int lastItemPos = rv.getAdapter().getItemCount() - 1;

                        return lastItemPos * lm.getDecoratedMeasuredHeight(child) + lm.getDecoratedBottom(child) - rv.getBottom();
                    }
                }
            }
        }
        return 0;
    }

    private int getScrollingPositionOnSlideUpWithVisibleFirstItem(ListView lv) {
        View child = lv.getChildAt(0);
        int firstVisibleItemPos = lv.getFirstVisiblePosition();

        // Example: first visible position 5, child height 60, top -20 gives 5 * 60 + 20 = 320.
        return firstVisibleItemPos * child.getHeight() - child.getTop();
    }

    private int getScrollingPositionOnSlideDownWithVisibleLastItem(ListView lv) {
        View child = lv.getChildAt(lv.getChildCount() - 1);
        int lastVisibleItemPos = lv.getLastVisiblePosition();
        // Counts the items after the last visible one. With 20 items and last visible position 14
        // that is 5; at height 60, child bottom 610 and list bottom 600 the result is 300 + 10 =
        // 310.
        int firstInvisibleItems = lv.getAdapter().getCount() - lastVisibleItemPos - 1;
        return firstInvisibleItems * child.getHeight() + child.getBottom() - lv.getBottom();
    }
}
