package nl.cyrevel.android.waterkaarten.manager

import android.util.Size
import nl.cyrevel.android.waterkaarten.model.cutout.CutoutHighlightConfig
import nl.cyrevel.android.waterkaarten.model.cutout.CutoutType

/**
 * A manager to provide cutout highlights
 */
interface CutoutHighlightManager {

    /**
     * Load values for layout and screen size
     */
    fun loadValuesForContainerSize(size : Size, topControlsMargin : Int)

    /**
     * Get cutout highlight for type
     */
    fun getHighlight(type : CutoutType) : CutoutHighlightConfig?
}
