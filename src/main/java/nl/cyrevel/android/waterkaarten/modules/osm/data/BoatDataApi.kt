/*
 * Holds a boat's depth, width, height and length as non-null floats.
 */
package nl.cyrevel.android.waterkaarten.modules.osm.data

data class BoatDataApi(
    val depth: Float,
    val width: Float,
    val height: Float,
    val length: Float
)
