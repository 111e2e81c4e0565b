package nl.cyrevel.android.waterkaarten.utils.views

import android.content.res.Resources
import android.graphics.Rect
import android.view.View

object ViewUtils {

    /**
     * The platform's status bar height in pixels, 0 where the platform defines none.
     */
    fun getStatusBarHeight(resources: Resources): Int {
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /**
     * Whether the screen point (x, y), e.g. a touch's raw coordinates, falls on the view.
     */
    fun inViewInBounds(view: View, x: Int, y: Int): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val bounds = Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
        return bounds.contains(x, y)
    }
}
