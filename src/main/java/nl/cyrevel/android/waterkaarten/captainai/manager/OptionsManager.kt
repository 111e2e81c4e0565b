/*
 * Exposes one read-only flag for showing stationary vessels.
 */
package nl.cyrevel.android.waterkaarten.captainai.manager

interface OptionsManager {
    val showStationaryVessels: Boolean
}
