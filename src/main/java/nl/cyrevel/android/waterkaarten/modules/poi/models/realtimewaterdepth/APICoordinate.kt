package nl.cyrevel.android.waterkaarten.modules.poi.models.realtimewaterdepth

/**
 * A position as the water level API sends it.
 */
data class APICoordinate(val latitude: Double, val longitude: Double)
