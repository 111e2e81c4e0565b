/*
 * Builds highlight configs with cutout rectangles for a given container width and top controls
 * margin, and looks them up by CutoutType. loadValuesForContainerSize must run first; until then
 * getHighlight returns null. Each rectangle spans the width minus side padding and sits below the
 * controls margin plus a resource-defined top margin, with sizes read from dimension resources. A
 * final DarkBackground entry has no cutouts.
 */
package nl.cyrevel.android.waterkaarten.manager

import android.content.Context
import android.graphics.RectF
import android.util.Size
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.model.cutout.CutoutHighlightConfig
import nl.cyrevel.android.waterkaarten.model.cutout.CutoutType
import nl.cyrevel.android.waterkaarten.view.mask.Cutout

class CutoutHighlightManagerImpl(val context : Context) : CutoutHighlightManager {
    /**
     * Replaced on every load, so configs never carry sizes from an earlier container.
     */
    var cutouts = arrayListOf<CutoutHighlightConfig?>()

    override fun loadValuesForContainerSize(size : Size, topControlsMargin : Int) {
        cutouts = arrayListOf<CutoutHighlightConfig?>()

        cutouts.addAll(getSearchBarItems(width = size.width, controlsTopMargin = topControlsMargin))
        cutouts.addAll(getCreateRouteMovedItems(width = size.width, controlsTopMargin = topControlsMargin))

        cutouts.add(CutoutHighlightConfig(arrayOf(), CutoutType.DarkBackground, freezesSearchBar = false, freezesPopups = false))
    }

    override fun getHighlight(type: CutoutType): CutoutHighlightConfig? {
        // Returns the first config whose type matches. Each type is added once per load.
        return cutouts.firstOrNull { highlightItem -> highlightItem?.type == type }
    }

    /**
     * Side padding here is margin_24 alone, without the border width added in getSearchBarItems.
     */
    private fun getCreateRouteMovedItems(width : Int, controlsTopMargin: Int): Array<CutoutHighlightConfig?> {
        val fixedPadding = context.resources.getDimension(R.dimen.margin_16)
        val borderWidth = context.resources.getDimension(R.dimen.map_search_border_width)
        val padding = context.resources.getDimension(R.dimen.margin_24)
        val height = context.resources.getDimension(R.dimen.map_search_bar_height)
        // The border is removed from both edges, e.g. a height of 144 with a border of 3 gives
        // 138.
        val totalDiameter = height - (borderWidth * 2)
        val topMargin = context.resources.getDimension(R.dimen.plan_fragment_search_top_margin)
        val topCorrection = context.resources.getDimension(R.dimen.plan_fragment_search_top_margin_cutout_addition)
        // Stacks the controls margin, the plan fragment's search margin and an extra correction.
        val topOffset = controlsTopMargin + topMargin + topCorrection

        val cutoutRect = arrayOf(
            Cutout(
                RectF(
                    padding,
                    topOffset,
                    width - padding,
                    topOffset + totalDiameter,
                ), fixedPadding)
        )

        return arrayOf(CutoutHighlightConfig(cutoutRect, CutoutType.PlanRouteHasMoved, freezesSearchBar = false, freezesPopups = true))
    }

    private fun getSearchBarItems(width : Int, controlsTopMargin: Int): Array<CutoutHighlightConfig?> {
        // All items have the same shape
        val fixedPadding = context.resources.getDimension(R.dimen.margin_16)
        val borderWidth = context.resources.getDimension(R.dimen.map_search_border_width)
        // The border width is added to the side inset: with margin_24 at 60 and border 3 on a
        // width of 1080, the rectangle runs from 63 to 1017.
        val padding = context.resources.getDimension(R.dimen.margin_24) + borderWidth
        val height = context.resources.getDimension(R.dimen.map_search_bar_height)
        val totalDiameter = height - (borderWidth * 2)
        val topMargin = context.resources.getDimension(R.dimen.map_search_bar_top_margin)
        val topOffset = topMargin + controlsTopMargin

        val cutoutRect = arrayOf(
            Cutout(RectF(
                padding,
                topOffset,
                width - padding,
                topOffset + totalDiameter
            ), fixedPadding)
        )

        // All three types share one rectangle array, so they highlight the same area.
        return arrayOf(
            CutoutHighlightConfig(cutoutRect, CutoutType.SearchHasMoved, freezesSearchBar = true, freezesPopups = false),
            CutoutHighlightConfig(cutoutRect, CutoutType.ProfileHasMoved, freezesSearchBar = true, freezesPopups = false),
            CutoutHighlightConfig(cutoutRect, CutoutType.RoutesHasMoved, freezesSearchBar = true, freezesPopups = false)
        )
    }
}
