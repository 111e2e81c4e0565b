/*
 * Gives a fixed 3000 ms refresh interval, whatever the map state.
 */
package nl.cyrevel.android.waterkaarten.captainai.manager

internal class RefreshIntervalProviderTransponder: RefreshIntervalProvider {
    override val aisRefreshInterval: Long
        get() = 3000L
}
