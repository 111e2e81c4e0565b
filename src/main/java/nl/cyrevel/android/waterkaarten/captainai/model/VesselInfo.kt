/*
 * Holds a vessel's name and size values; only mmsi may be null.
 */
package nl.cyrevel.android.waterkaarten.captainai.model

data class VesselInfo(val mmsi: String?, val mmsiConfirmed: Boolean, val name: String, val width: Float, val length: Float, val draught: Float)
