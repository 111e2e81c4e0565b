package org.osmdroid.views

// Determines the usage (padding) of a map.
class MapPadding(val top: Int, val bottom: Int, val start: Int, val end: Int) {
    /**
     * Sides are returned as given; for example, top 10 and bottom 20 give a verticalPadding() of
     * 30.
     */

    /**
     * Convenience method, returns the total space taken by top and bottom padding.
     */
    fun verticalPadding(): Int = top + bottom


    /**
     * Convenience method, returns the total space taken by start and end padding.
     */
    fun horizontalPadding(): Int = start + end
}
