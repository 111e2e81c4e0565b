/*
 * Feeds NMEA sentence strings to a marine API PositionProvider and forwards the PositionEvents it
 * produces to one callback. parse stores the raw string in the NMEAStringReader behind a started
 * SentenceReader. It then parses the string with the SentenceFactory and passes the sentence
 * straight to the provider, which calls providerUpdate when it reports a position. The companion
 * converts NMEA degree-minute fields to signed decimal degrees. The nested NMEAGPSParser classes
 * use it to overwrite fields of an NMEAGPSUpdate, and each field keeps its old value when its
 * token is absent or unparsable.
 */
package nl.cyrevel.android.waterkaarten.captainai.manager.nmea.parsers

import net.sf.marineapi.nmea.event.SentenceEvent
import net.sf.marineapi.nmea.io.SentenceReader
import net.sf.marineapi.nmea.parser.SentenceFactory
import net.sf.marineapi.provider.PositionProvider
import net.sf.marineapi.provider.event.PositionEvent
import net.sf.marineapi.provider.event.ProviderListener
import nl.cyrevel.android.waterkaarten.captainai.manager.nmea.NMEAParsable
import nl.cyrevel.android.waterkaarten.captainai.manager.nmea.NMEAStringReader
import nl.cyrevel.android.waterkaarten.captainai.model.NMEAGPSUpdate
import nl.cyrevel.android.waterkaarten.utils.Logger

class NMEAGPSReceiver(val position: NMEAGPSUpdate) :
    NMEAParsable<PositionEvent>, ProviderListener<PositionEvent> {

    /**
     * Stays null until setCallback is called; provider updates that arrive before then are
     * dropped.
     */
    private var didReadGPSUpdate: ((event: PositionEvent) -> Unit)? = null

    private val stringReader = NMEAStringReader()
    private val sentenceReader = SentenceReader(stringReader)
    private val positionProvider = PositionProvider(sentenceReader)

    private val sentenceParseFactory = SentenceFactory.getInstance()

    /**
     * Pairs each sentence tag string with its parser instance, in a fixed list order.
     */
    val parsers = listOf(
        "GPGGL" to GPGGL(),
        "GPRMC" to GPRMC(),
        "GPRMZ" to GPRMZ(),
        "GPVTG" to GPVTG()
    )

    init {
        // Reader errors are only logged at debug level and are not rethrown.
        sentenceReader.setExceptionListener {
            Logger.log(Logger.Tag.DEBUG, "Error in sentence reader")
        }
        sentenceReader.start()
        // Registers this object during construction so that providerUpdate receives the provider's
        // PositionEvents.
        positionProvider.addListener(this)
    }


    override fun setCallback(callback: (PositionEvent) -> Unit) {
        didReadGPSUpdate = callback
    }

    override fun providerUpdate(evt: PositionEvent?) {
        evt ?: return
        didReadGPSUpdate?.invoke(evt)
    }

    override fun parse(nmea: String) {
        // The reader's current string is set before the direct dispatch below, even when parsing
        // then fails.
        stringReader.current = nmea

        // When the factory yields null, the call ends without reaching the provider.
        val sentence = sentenceParseFactory.createParser(nmea) ?: return
        val event = SentenceEvent(this, sentence)
        positionProvider.sentenceRead(event)
    }

    companion object {
        // Converts NMEA "ddmm.mmmm" to decimal degrees, negative on the southern hemisphere
        fun latitude2Decimal(lat: String?, ns: String?): Float? {
            // If either part is null the result is null, so callers keep their previous value.
            lat ?: return null
            ns ?: return null
            // The first two characters are whole degrees and the rest are minutes. For example,
            // "4916.45" gives 16.45 / 60 + 49 ≈ 49.274, and with "S" the result is -49.274.
            val deg = lat.substring(2).toFloat() / 60.0f + lat.substring(0, 2).toFloat()
            return if (ns.startsWith("S")) -deg else deg
        }

        // Converts NMEA "dddmm.mmmm" to decimal degrees, negative west of Greenwich
        fun longitude2Decimal(lon: String?, we: String?): Float? {
            lon ?: return null
            we ?: return null
            // Longitude uses three degree digits. For example, "00311.12" gives 11.12 / 60 + 3 ≈
            // 3.185, and with "W" the result is -3.185.
            val deg = lon.substring(3).toFloat() / 60.0f + lon.substring(0, 3).toFloat()
            return if (we.startsWith("W")) -deg else deg
        }
    }

    class GPGGA: NMEAGPSParser {
        override fun parse(tokens: List<String>, update: NMEAGPSUpdate): Boolean {
            // Reads time from token 1, position from tokens 2 to 5, fix quality from token 6 and
            // altitude from token 9.
            update.time = tokens.getOrNull(1)?.toFloatOrNull() ?: update.time
            update.latitude = latitude2Decimal(tokens.getOrNull(2), tokens.getOrNull(3)) ?: update.latitude
            update.longitude = longitude2Decimal(tokens.getOrNull(4), tokens.getOrNull(5)) ?: update.longitude
            update.quality = tokens.getOrNull(6)?.toIntOrNull() ?: update.quality
            update.altitude = tokens.getOrNull(9)?.toFloatOrNull() ?: update.altitude
            // Reports success whatever the tokens held.
            return true
        }
    }

    class GPGGL: NMEAGPSParser {
        override fun parse(tokens: List<String>, update: NMEAGPSUpdate): Boolean {
            // Position comes first here, at tokens 1 to 4, and time comes from token 5.
            update.latitude = latitude2Decimal(tokens.getOrNull(1), tokens.getOrNull(2)) ?: update.latitude
            update.longitude = longitude2Decimal(tokens.getOrNull(3), tokens.getOrNull(4)) ?: update.longitude
            update.time = tokens.getOrNull(5)?.toFloatOrNull() ?: update.time
            return true
        }
    }

    class GPRMC: NMEAGPSParser {
        override fun parse(tokens: List<String>, update: NMEAGPSUpdate): Boolean {
            update.time = tokens.getOrNull(1)?.toFloatOrNull() ?: update.time
            update.latitude = latitude2Decimal(tokens.getOrNull(3), tokens.getOrNull(4)) ?: update.latitude
            update.longitude = longitude2Decimal(tokens.getOrNull(5), tokens.getOrNull(6)) ?: update.longitude
            // Token 2 is skipped. Speed and direction are copied from tokens 7 and 8 as given,
            // with no unit conversion.
            update.velocity = tokens.getOrNull(7)?.toFloatOrNull() ?: update.velocity
            update.dir = tokens.getOrNull(8)?.toFloatOrNull() ?: update.dir
            return true
        }
    }

    class GPRMZ: NMEAGPSParser {
        override fun parse(tokens: List<String>, update: NMEAGPSUpdate): Boolean {
            // Sets only altitude, taken from token 1.
            update.altitude = tokens.getOrNull(1)?.toFloatOrNull() ?: update.altitude
            return true
        }
    }

    class GPVTG: NMEAGPSParser {
        override fun parse(tokens: List<String>, update: NMEAGPSUpdate): Boolean {
            // Sets only direction, taken from token 3.
            update.dir = tokens.getOrNull(3)?.toFloatOrNull() ?: update.dir
            return true
        }
    }
}
