package nl.cyrevel.android.waterkaarten.captainai.manager

import nl.cyrevel.android.waterkaarten.captainai.model.VesselInfo

/** This interface describes a provider to provide the user info to be used in the sendLocation and sendVesselInfo calls
 * of the CaptainAI API Manager */
interface UserInfoProvider {
    /**
     * Retrieve an identifier for the user, typically a user specific UUID.
     * If the user id is not present, an empty string will be returned.
     */
    val userId: String

    /**
     * Retrieve [VesselInfo] containing the user's boat data
     */
    val vesselInfo: VesselInfo

    /**
     * Retrieve a [Map] of [String] `keys` to <Any?> `values` with the following required entries, as well as any
     * optional entries available:
     * - id: `mmsi` if `mmsi != null` and `mmsiConfirmed`, else `userId`
     * - name: [VesselInfo.name],
     * - a: half of [VesselInfo.length], rounded to an [Int],
     * - b [VesselInfo.length] - `a`, rounded to an [Int],
     * - c: half of [VesselInfo.width], rounded to an [Int],
     * - d [VesselInfo.width] - `c`, rounded to an [Int]
     * - draught: [VesselInfo.draught]
     * - timestamp: unix timestamp of current time
     * - api_user: a [Boolean] indicating this message is from an api (manual) (`true`).
     */
    fun toMap(): Map<String, Any?>
}
