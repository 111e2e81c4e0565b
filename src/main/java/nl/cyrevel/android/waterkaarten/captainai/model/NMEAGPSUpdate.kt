/*
 * Mutable holder for fields parsed from NMEA GPS sentences, where any field may still be null.
 */
package nl.cyrevel.android.waterkaarten.captainai.model

data class NMEAGPSUpdate(
        var latitude: Float? = null,
        var longitude: Float? = null,
        var time: Float? = null,
        var fixed: Boolean? = null,
        var quality: Int? = null,
        var dir: Float? = null,
        var altitude: Float? = null,
        var velocity: Float? = null
) {

    fun updateFix() {
        // A null or 0 quality gives false and any positive value gives true, so call this after
        // quality is set.
        fixed = (quality ?: 0) > 0
    }

    /**
     * Only the two coordinates are required; time and fix status are not checked.
     */
    val isValid: Boolean
        get() = latitude != null && longitude != null

    override fun toString(): String {
        return "Position: $latitude, $longitude, Time: $time, Fixed: $fixed, Quality: $quality, Dir: $dir, Altitude: $altitude, Velocity: $velocity"
    }
}
