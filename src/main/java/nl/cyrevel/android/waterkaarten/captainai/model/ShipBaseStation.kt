package nl.cyrevel.android.waterkaarten.captainai.model

/**
 * Position of an AIS base station (message type 4), in degrees.
 */
data class ShipBaseStation(val lat: Double, val lon: Double)
