package nl.cyrevel.android.waterkaarten.captainai.manager.nmea

import net.sf.marineapi.nmea.io.AbstractDataReader

/**
 * Continuously keeps reading [String] objects
 */
class NMEAStringReader : AbstractDataReader() {
    // Volatile, so the reading thread sees a line that another thread sets.
    @Volatile
    var current: String? = null

    /**
     * Spins until another thread sets current, then clears it so each string is returned once.
     */
    override fun read(): String {
        var current: String?
        do {
            current = this.current
        } while (current == null)
        this.current = null
        return current ?: ""
    }
}
