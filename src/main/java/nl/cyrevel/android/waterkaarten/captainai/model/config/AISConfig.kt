/*
 * Holds the five vessel categories read by Gson; call parseColors before reading any category's
 * parsedColor.
 */
package nl.cyrevel.android.waterkaarten.captainai.model.config

import com.google.gson.annotations.SerializedName

data class AISConfig(
  val default: AISSpecialVesselType,
  @SerializedName("waterkaarten_user")
  val appUserVessel: AISSpecialVesselType,
  @SerializedName("rijkswaterstaat")
  val governmentVessel: AISSpecialVesselType,
  val police: AISSpecialVesselType,
  val knrm: AISSpecialVesselType) {

  /**
   * Parses each category's color in turn; an unparseable color throws and leaves later categories
   * unparsed.
   */
  fun parseColors() {
    listOf(default, appUserVessel, governmentVessel, police, knrm).forEach { type ->
      type.parseColors()
    }
  }
}
