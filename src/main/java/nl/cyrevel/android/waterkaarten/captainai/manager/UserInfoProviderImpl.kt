/*
 * Builds the user and vessel details for CaptainAI calls from the stored boat settings. Each read
 * of boatData constructs a new BoatData from the context. toMap reads vesselInfo only once, so all
 * of its fields come from that one object.
 */
package nl.cyrevel.android.waterkaarten.captainai.manager

import android.content.Context

import kotlin.math.roundToInt

import nl.cyrevel.android.waterkaarten.captainai.model.VesselInfo
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData

internal class UserInfoProviderImpl(private val context: Context) : UserInfoProvider {

    val boatData: BoatData
        get() = BoatData(context)

    override val userId: String
        get() {
            return boatData.boatAisUserId ?: ""
        }

    override val vesselInfo: VesselInfo
        get() = VesselInfo(
            mmsi = boatData.boatMmsi,
            mmsiConfirmed = boatData.boatMmsiConfirmed,
            name = boatData.boatName,
            width = boatData.boatWidth,
            length = boatData.boatLength,
            draught = boatData.boatDepth
        )

    override fun toMap(): Map<String, Any?> {
        val vesselInfo = vesselInfo
        val userId: String? = userId
        // The MMSI becomes the id only when it is present and confirmed; otherwise the user id is
        // used, which is an empty string when none is stored.
        val userIdValue: String? = if (vesselInfo.mmsi == null || !vesselInfo.mmsiConfirmed) {
            userId
        } else {
            vesselInfo.mmsi
        }

        val widthComponents = numberToClosestComponents(vesselInfo.width)
        val lengthComponents = numberToClosestComponents(vesselInfo.length)

        return mapOf(
            "id"        to userIdValue,
            "name"      to vesselInfo.name,
            "a"         to lengthComponents.first(),
            "b"         to lengthComponents.last(),
            "c"         to widthComponents.first(),
            "d"         to widthComponents.last(),
            "draught"   to vesselInfo.draught,
            "timestamp" to System.currentTimeMillis() / 1000,
            "api_user"  to true
        )
    }

    private fun numberToClosestComponents(input: Float): List<Int> {
        val firstComponent = (input / 2f).roundToInt()
        // Example: a length of 7.5 gives a = round(3.75) = 4 and b = round(7.5 - 4) = round(3.5) =
        // 4, since roundToInt rounds halves upward.
        return listOf(firstComponent, (input - firstComponent).roundToInt())
    }
}
