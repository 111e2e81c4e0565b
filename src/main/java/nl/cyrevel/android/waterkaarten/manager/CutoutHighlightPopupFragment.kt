/*
 * Contract for a fragment that is asked to show, and later remove, a CutoutHighlightView.
 */
package nl.cyrevel.android.waterkaarten.manager

import nl.cyrevel.android.waterkaarten.model.cutout.CutoutHighlightView

interface CutoutHighlightPopupFragment {
    fun highlightRequested(highlightView: CutoutHighlightView)
    fun removeHighlight(highlightView: CutoutHighlightView)
}
