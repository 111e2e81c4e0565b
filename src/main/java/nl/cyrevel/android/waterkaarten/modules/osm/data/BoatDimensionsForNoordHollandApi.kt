/*
 * Carries draught, width, height and length as four non-null floats.
 */
package nl.cyrevel.android.waterkaarten.modules.osm.data

data class BoatDimensionsForNoordHollandApi(
    val draught: Float,
    val width: Float,
    val height: Float,
    val length: Float
)
