/*
 * Converts System.currentTimeMillis to whole seconds with integer division.
 */
package nl.cyrevel.android.waterkaarten.captainai.manager

object TimeProviderImpl: TimeProvider {
    override val currentTime: Long
        get() = System.currentTimeMillis() / 1000
}
