/*
 * Identifies one vessel by any of three optional keys.
 */
package nl.cyrevel.android.waterkaarten.captainai.model.config

data class AISSpecialVessel(
  val name: String?,
  val callsign: String?,
  val mmsi: String?)
