/*
 * Callback for reporting whether network connectivity is currently available.
 */
package nl.cyrevel.android.waterkaarten.manager

interface NetworkListener {
    fun networkUpdated(hasNetwork: Boolean)
}
