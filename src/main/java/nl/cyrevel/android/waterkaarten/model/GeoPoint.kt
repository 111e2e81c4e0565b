package nl.cyrevel.android.waterkaarten.model

/**
 * A position in degrees (WGS84), as read from and written to JSON.
 */
data class GeoPoint(val latitude: Double, val longitude: Double)
