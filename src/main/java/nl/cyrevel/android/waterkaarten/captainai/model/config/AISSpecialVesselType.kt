/*
 * Describes a vessel category's color, name and membership rules; parseColors fills parsedColor,
 * which asVesselType passes on.
 */
package nl.cyrevel.android.waterkaarten.captainai.model.config

import android.graphics.Color
import com.google.gson.annotations.SerializedName
import nl.cyrevel.android.waterkaarten.captainai.helper.VesselType
import nl.cyrevel.android.waterkaarten.captainai.model.ShipInfo
import nl.cyrevel.android.waterkaarten.model.LocalizableContent
import java.util.Locale

data class AISSpecialVesselType(
  val color: String,
  @SerializedName("app_user")
  val appUserVessel: Boolean?,
  @SerializedName("use_type_name")
  val useAPITypeName: Boolean?,
  val name: LocalizableContent,
  val vessels: List<AISSpecialVessel>?
) {

  /**
   * Null until parseColors runs, so asVesselType called earlier passes null.
   */
  var parsedColor: Int? = null

  fun parseColors() {
    parsedColor = Color.parseColor(color)
  }

  fun asVesselType(): VesselType = VesselType.AISSpecialVesselType(parsedColor, name)

  /**
   * Matches app users when appUserVessel is true, or any listed vessel whose MMSI equals the ship
   * id, whose name matches ignoring case, or whose callsign matches exactly; null keys never
   * match.
   */
  fun shipMatches(shipInfo: ShipInfo) =
      (shipInfo.isWkUser && appUserVessel == true) ||
      vessels?.find { it.mmsi != null && it.mmsi == shipInfo.id } != null ||
      vessels?.find { it.name != null && it.name.lowercase(Locale.ROOT) == shipInfo.name?.lowercase(Locale.ROOT) } != null ||
      vessels?.find { it.callsign != null && it.callsign == shipInfo.callSign } != null

}
