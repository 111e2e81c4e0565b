/*
 * Holds which cutouts to show, which mask layout to use and two freeze flags, and builds the
 * CutoutHighlightView that draws them.
 */
package nl.cyrevel.android.waterkaarten.model.cutout

import android.view.ViewGroup
import nl.cyrevel.android.waterkaarten.view.mask.Cutout

class CutoutHighlightConfig(
    val cutouts: Array<Cutout>,
    val type: CutoutType,
    val freezesSearchBar: Boolean,
    val freezesPopups: Boolean
) {

    /**
     * Each call makes a new view; nothing is added to the screen until addViewTo is called on it.
     */
    fun getView(hideRequested: (root: ViewGroup) -> Unit): CutoutHighlightView {
        return CutoutHighlightView(
            this,
            hideRequested
        )
    }
}
