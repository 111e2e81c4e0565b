/*
 * Copies fields of one comma-split NMEA sentence into a mutable NMEAGPSUpdate.
 */
package nl.cyrevel.android.waterkaarten.captainai.manager.nmea.parsers

import nl.cyrevel.android.waterkaarten.captainai.model.NMEAGPSUpdate

interface NMEAGPSParser {
    fun parse(tokens: List<String>, update: NMEAGPSUpdate): Boolean
}
