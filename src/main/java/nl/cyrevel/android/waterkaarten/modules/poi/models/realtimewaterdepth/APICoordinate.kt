package nl.cyrevel.android.waterkaarten.modules.poi.models.realtimewaterdepth

/**
 * A coordinate in degrees as the water-level service sends it (Gson).
 */
data class APICoordinate(val latitude: Double, val longitude: Double)
