package nl.cyrevel.android.waterkaarten.captainai.manager

/** Interface describing a provider to retrieve the current time in seconds since 1 January 1970 */
interface TimeProvider {
    /** Current time in seconds since 1 January 1970 */
    val currentTime: Long
}
