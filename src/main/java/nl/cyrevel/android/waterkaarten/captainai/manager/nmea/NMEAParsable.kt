package nl.cyrevel.android.waterkaarten.captainai.manager.nmea

/** Interface describing a class which can parse NMEA strings */
interface NMEAParsable<T : Any> {
    /** Parse an NMEA string into a result (or optional result) of type [T], notifying by the callback set using
     * [setCallback] when done */
    fun parse(nmea: String)

    /** Set a callback of type [T] -> Unit to be called when the parsing was a success */
    fun setCallback(callback: (T) -> Unit)
}
