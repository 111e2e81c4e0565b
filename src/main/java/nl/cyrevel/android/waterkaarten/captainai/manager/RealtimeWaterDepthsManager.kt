/*
 * Declares a single parameterless start call for implementations to begin work.
 */
package nl.cyrevel.android.waterkaarten.captainai.manager

interface RealtimeWaterDepthsManager {
    fun start()
}
