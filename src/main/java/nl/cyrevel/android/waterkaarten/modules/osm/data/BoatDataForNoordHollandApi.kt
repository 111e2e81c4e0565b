/*
 * Pairs a boat name with its dimensions in one value.
 */
package nl.cyrevel.android.waterkaarten.modules.osm.data

data class BoatDataForNoordHollandApi(
    val name: String,
    val dimensions: BoatDimensionsForNoordHollandApi
)
