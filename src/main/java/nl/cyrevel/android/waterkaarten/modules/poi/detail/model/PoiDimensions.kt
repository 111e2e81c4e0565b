package nl.cyrevel.android.waterkaarten.modules.poi.detail.model

/**
 * Holds measurements as Doubles, plus moving-bridge flags and the opened bridge height.
 */
data class PoiDimensions(
    val length: Double,
    val depth: Double,
    val height: Double,
    val width: Double,
    val isMovingBridge: Boolean,
    val movingBridgeHasMaxHeight: Boolean,
    val openedBridgeHeight: Double
)
