/*
 * Holds one vessel's static AIS data as deserialized by Gson, with the callsign and api_user JSON
 * keys mapped onto properties. Dimensions a/b and c/d add up to length and width only when both
 * halves are present, for example a=30 and b=10 give 40.0. decideVesselType must run with an
 * AISConfig before color reflects a vessel type. Until then, color falls back to one fixed color
 * for app users and a grey for everyone else.
 */
package nl.cyrevel.android.waterkaarten.captainai.model

import android.graphics.Color
import com.google.gson.annotations.SerializedName
import java.util.Locale
import nl.cyrevel.android.waterkaarten.captainai.helper.VesselType
import nl.cyrevel.android.waterkaarten.captainai.helper.VesselTypeHelper
import nl.cyrevel.android.waterkaarten.captainai.model.config.AISConfig

/**
 * Data class representing a ship info message
 */
data class ShipInfo(
    var id: String?,
    var a: Int?,
    var b: Int?,
    var c: Int?,
    var d: Int?,
    var draught: Float?,
    var timestamp: Double?,
    var name: String?,
    @SerializedName("callsign")
    var callSign: String?,
    var imo: Int?,
    var type: Int?,
    @SerializedName("api_user")
    val apiUser: Boolean?,
    var ePFDType: Int? = null,
    var voyage: ShipVoyage? = null
) {

    /**
     * Null until decideVesselType assigns it, and color reads it first.
     */
    var vesselType: VesselType? = null

    /**
     * Returns the full length of the ship (a + b) if both are available, otherwise null.
     */
    val length: Double?
        get() {
            val bow = a
            if (bow != null) {
                val stern = b
                if (stern != null) {
                    return (bow + stern).toDouble()
                }
            }
            return null
        }

    /**
     * Returns the full width of the ship (c + d) if both are available, otherwise null.
     */
    val width: Double?
        get() {
            val port = c
            if (port != null) {
                val starboard = d
                if (starboard != null) {
                    return (port + starboard).toDouble()
                }
            }
            return null
        }

    /**
     * Returns the apiUser value, or false if null.
     */
    val isWkUser: Boolean
        get() = apiUser ?: false

    /**
     * Returns the color for the ship based on the vessel type and apiUser
     */
    val color: Int
        get() = vesselType?.textColor ?: if (isWkUser) Color.parseColor("#4563c9") else Color.parseColor("#7F7F7F")

    private fun lowerCasedName(): String? = name?.lowercase(Locale.ROOT)

    private fun nameWithoutNumbers(): String? {
        // Digits are removed before trimming, so a name such as "P 12" becomes "p" and "RWS 4"
        // becomes "rws", which match the identifiers below.
        return lowerCasedName()?.filterNot { it.isDigit() }?.trim()
    }

    fun decideVesselType(config: AISConfig) {
        // The police and RWS name identifiers are checked first, then the KNRM matcher, then the
        // app-user matcher, and only then the numeric AIS type. A null name matches no identifier
        // and goes straight to the matchers.
        this.vesselType = when (nameWithoutNumbers()) {
            POLICE_IDENTIFIER_1, POLICE_IDENTIFIER_2 -> config.police.asVesselType()
            RWS_IDENTIFIER -> config.governmentVessel.asVesselType()
            else -> {
                when {
                    config.knrm.shipMatches(this) -> {
                        config.knrm.asVesselType()
                    }

                    config.appUserVessel.shipMatches(this) -> {
                        config.appUserVessel.asVesselType()
                    }

                    else -> {
                        // The looked-up type gets its boatColor set in place. Pleasure craft reuse
                        // their own text color, and every other type takes the configured default
                        // color.
                        VesselTypeHelper.findVesselType(type).apply {
                            boatColor =
                                if (this == VesselType.PleasureCraftVesselType) {
                                    textColor
                                } else {
                                    config.default.parsedColor
                                }
                        }
                    }
                }
            }
        }
    }

    /**
     * A null id is stored as an empty string, and voyage and apiUser are not carried over.
     */
    fun toCached(): CachedShipInfo = CachedShipInfo(
        id.orEmpty(),
        a,
        b,
        c,
        d,
        draught,
        timestamp,
        name,
        callSign,
        imo,
        type,
        ePFDType
    )

    companion object {
        // Compared against the lowercased, digit-free, trimmed name in decideVesselType.
        const val POLICE_IDENTIFIER_1: String = "p"
        const val POLICE_IDENTIFIER_2 = "pw"
        const val RWS_IDENTIFIER = "rws"
    }
}
