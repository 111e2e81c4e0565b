/*
 * Carries one position report for an identifier; course, heading and speed default to null when
 * omitted.
 */
package nl.cyrevel.android.waterkaarten.captainai.model

import nl.cyrevel.android.waterkaarten.model.GeoPoint

data class VesselPosition(val identifier: String, val coordinate: GeoPoint, val cog: Double? = null, var heading: Double? = null, val speed: Double? = null)
