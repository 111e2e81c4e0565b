/*
 * Holds a map position as float latitude and longitude plus a double zoom level.
 */
package nl.cyrevel.android.waterkaarten.tabs.map

data class MapCoordinate(
    val lat: Float,
    val lon: Float,
    val zoom: Double
)
