/*
 * Grades whether a boat fits through a bridge as GREEN, ORANGE or RED. The detailed overload
 * scales every measure by 100 and checks the boat against each bridge limit. The paramMap overload
 * parses a bridge's openings, grades each one through the detailed overload and keeps the best
 * grade.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.model

import kotlin.math.abs
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.SearchableLite
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.PoiMarker

/* Return a color based on the bridge dimensions and the boat dimensions */
fun BoatDimensions.bridgeColor(bridgeLength: Double, bridgeDepth: Double, bridgeHeight: Double?, bridgeWidth: Double?, isMovingBridge: Boolean, movingBridgeHasMaxHeight: Boolean, openedBridgeHeight: Double): SearchableLite.BridgeColor {
    // Both sides are scaled by 100, so the comparisons stay in one unit; abs makes a negative
    // depth count by its size.
    val bridgeLengthCm = bridgeLength * 100
    val bridgeDepthCm = abs(bridgeDepth * 100)
    val bridgeHeightCm = if(bridgeHeight != null) bridgeHeight * 100 else null
    val bridgeOpenedHeightCm = openedBridgeHeight * 100
    val bridgeWidthCm = if(bridgeWidth != null) bridgeWidth * 100 else null
    val boatDepthCm = boatDepth * 100
    val boatWidthCm = boatWidth * 100
    val boatHeightCm = boatHeight * 100
    val boatLengthCm = boatLength * 100

    // A null height or width makes its flag false, so an unknown height or width can never give
    // GREEN; for example, boat height 3.5 against bridge height 3.0 gives 350 < 300, which is
    // false.
    val canPassHeight = bridgeHeightCm != null && boatHeightCm < bridgeHeightCm
    val canPassWidth = bridgeWidthCm != null && boatWidthCm < bridgeWidthCm
    // A zero depth, length or opened height is read as no limit, so its flag passes.
    val canPassDepth = bridgeDepthCm == 0.0 || boatDepthCm < bridgeDepthCm
    val canPassLength = bridgeLengthCm == 0.0 || boatLengthCm < bridgeLengthCm
    val canPassOpenedHeight = bridgeOpenedHeightCm == 0.0 || boatHeightCm < bridgeOpenedHeightCm

    // Branches are tried in order, so a full fit wins over a max-height block, and that block wins
    // over the null-height and null-width cases.
    return when {
        // Boat fits on every known dimension
        canPassHeight && canPassWidth && canPassDepth && canPassLength -> SearchableLite.BridgeColor.GREEN
        // Opened height blocks boat
        movingBridgeHasMaxHeight && !canPassOpenedHeight -> SearchableLite.BridgeColor.RED
        // Height, width, depth and length are all unknown
        bridgeDepthCm == 0.0
            && bridgeWidthCm == null
            && bridgeHeightCm == null
            && bridgeLengthCm == 0.0 -> SearchableLite.BridgeColor.ORANGE
        // Height = null
        bridgeHeightCm == null && bridgeWidthCm != null -> {
            if (canPassWidth) {
                SearchableLite.BridgeColor.ORANGE
            } else {
                SearchableLite.BridgeColor.RED
            }
        }
        // Width = null
        bridgeWidthCm == null && bridgeHeightCm != null -> {
            if (canPassHeight) {
                SearchableLite.BridgeColor.ORANGE
            } else {
                SearchableLite.BridgeColor.RED
            }
        }
        // Moving bridges should use length, depth and width instead of height
        isMovingBridge -> when {
            // For a moving bridge the closed height is ignored, and width, depth and length choose
            // between ORANGE and RED.
            canPassWidth && canPassDepth && canPassLength -> SearchableLite.BridgeColor.ORANGE
            else -> SearchableLite.BridgeColor.RED
        }
        // boat can't fit
        (!canPassHeight && !canPassWidth) || (!canPassDepth) || (!canPassLength) -> SearchableLite.BridgeColor.RED
        canPassHeight && canPassWidth && canPassDepth && canPassLength -> SearchableLite.BridgeColor.ORANGE
        else -> SearchableLite.BridgeColor.RED
    }
}

/* Return the best color over all openings of the bridge for the boat dimensions */
fun BoatDimensions.bridgeColor(paramMap: String?): SearchableLite.BridgeColor {
    // A null paramMap skips all parsing and ends in ORANGE below.
    paramMap?.let {
        val parsedParamMap = PoiMarker.parseParamMap(it)
        // The range includes the last opening index. Length and depth are passed as 0.0, so only
        // height, width and an opening's max height can block it. An opening with no max height
        // turns the max-height check off.
        val colors = (0..PoiMarker.getLastOpeningIndex(it)).map { index ->
            this.bridgeColor(
                0.0,
                0.0,
                PoiMarker.getOpeningHeight(parsedParamMap, index),
                PoiMarker.getOpeningWidth(parsedParamMap, index),
                !PoiMarker.getIsOpeningFixed(parsedParamMap, index),
                PoiMarker.getOpeningMaxHeight(parsedParamMap, index) != null,
                PoiMarker.getOpeningMaxHeight(parsedParamMap, index) ?: 0.0)
        }
        // The best grade over all openings wins, so RED, ORANGE and GREEN give GREEN. An empty
        // list, from a last index below 0, gives ORANGE.
        return when {
            colors.contains(SearchableLite.BridgeColor.GREEN) -> SearchableLite.BridgeColor.GREEN
            colors.contains(SearchableLite.BridgeColor.ORANGE) -> SearchableLite.BridgeColor.ORANGE
            colors.contains(SearchableLite.BridgeColor.RED) -> SearchableLite.BridgeColor.RED
            else -> SearchableLite.BridgeColor.ORANGE
        }
    }
    return SearchableLite.BridgeColor.ORANGE
}
