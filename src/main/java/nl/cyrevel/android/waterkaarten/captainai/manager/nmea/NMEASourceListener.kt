package nl.cyrevel.android.waterkaarten.captainai.manager.nmea

/**
 * The listener interface to receive notifications about the state of the used NMEA data source.
 */
interface NMEASourceListener {
    /**
     * A successful connection to the NMEA source has been established.
     */
    fun connectionSucceeded()

    /**
     * A connection to the NMEA source has been failed.
     */
    fun connectionFailed()
}
