package nl.cyrevel.android.waterkaarten.manager

/**
 * The available Google service types.
 */
enum class ServiceType {
    /**
     * Google Play services reported as available on this device.
     */
    GMS,
    NONE
}
