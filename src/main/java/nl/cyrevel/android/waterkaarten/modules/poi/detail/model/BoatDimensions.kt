/*
 * Exposes a boat's depth, width, height and length as floats.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.model

interface BoatDimensions {
    val boatDepth: Float
    val boatWidth: Float
    val boatHeight: Float
    val boatLength: Float
}
