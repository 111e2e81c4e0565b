/*
 * Contract for managing the list of AIS transponders, the one enabled transponder and its NMEA
 * source, with listeners told of state changes; enabledTransponderChanged restarts the connection
 * after the enabled flag changes, and saveTransponders persists edits.
 */
package nl.cyrevel.android.waterkaarten.manager

import nl.cyrevel.android.waterkaarten.captainai.manager.nmea.NMEASource
import nl.cyrevel.android.waterkaarten.model.AisTransponder

interface AisTransponderService {
    fun getTransponders(): List<AisTransponder>
    fun addTransponder(transponder: AisTransponder)
    fun addListener(listener: AisTransponderServiceListener)
    fun removeListener(listener: AisTransponderServiceListener)
    fun removeTransponder(transponder: AisTransponder)
    fun getAisTransponderSource(): NMEASource?
    fun setDebugMode(transponder: AisTransponder)
    fun saveTransponders()
    fun getEnabledTransponder(): AisTransponder?
    fun isNotConnected(): Boolean
    fun enabledTransponderChanged()
}
