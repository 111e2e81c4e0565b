/*
 * Lets content state its sheet's collapsed height, extra expanded anchor, and whether to dim the
 * background.
 */
package nl.cyrevel.android.waterkaarten.tabs.map

import android.content.Context

interface BottomSheetConfigurable {
    fun collapsedHeight(context: Context): Int
    fun expandedExtraAnchor(context: Context): Float
    fun shouldDimBackground(): Boolean
}
