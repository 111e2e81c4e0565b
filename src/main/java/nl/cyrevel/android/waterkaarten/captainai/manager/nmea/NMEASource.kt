package nl.cyrevel.android.waterkaarten.captainai.manager.nmea

import nl.cyrevel.android.waterkaarten.captainai.model.ShipInfo
import nl.cyrevel.android.waterkaarten.captainai.model.Stationary

/** Interface describing a provider for NMEA data sources */
interface NMEASource {
    /**
     * Start listening to the NMEA source. Notifies the state of the NMEA source through the given [listener].
     */
    fun start(listener: NMEASourceListener)

    /**
     * Stop listening to the NMEA source.
     */
    fun stop()

    /** Set the data source to provide debug NMEA messages */
    fun setDebugMode()

    /** A [List] of received Stationary messages. */
    fun getStationaries(): List<Stationary>

    /** A [List] of received ShipInfo messages. */
    fun getShipInfo(): List<ShipInfo>
}
