/*
 * Holds a voyage's ETA parts, an optional destination and a readiness flag.
 */
package nl.cyrevel.android.waterkaarten.captainai.model

data class ShipVoyage(
    val etaMonth: Int,
    val etaDay: Int,
    val etaHour: Int,
    val etaMinute: Int,
    val destination: String?,
    val isDteReady: Boolean
)
