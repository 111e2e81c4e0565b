package nl.cyrevel.android.waterkaarten.captainai.manager.nmea

import net.sf.marineapi.provider.event.PositionEvent

import nl.cyrevel.android.waterkaarten.captainai.manager.nmea.parsers.NMEABaseStationReceiver
import nl.cyrevel.android.waterkaarten.captainai.manager.nmea.parsers.NMEAClassAReceiver
import nl.cyrevel.android.waterkaarten.captainai.manager.nmea.parsers.NMEAClassBEquipmentPositionReceiver
import nl.cyrevel.android.waterkaarten.captainai.manager.nmea.parsers.NMEAClassBReceiver
import nl.cyrevel.android.waterkaarten.captainai.manager.nmea.parsers.NMEAEquipmentReceiver
import nl.cyrevel.android.waterkaarten.captainai.manager.nmea.parsers.NMEAGPSReceiver
import nl.cyrevel.android.waterkaarten.captainai.manager.nmea.parsers.NMEAMessage02Receiver
import nl.cyrevel.android.waterkaarten.captainai.manager.nmea.parsers.NMEAMessage03Receiver
import nl.cyrevel.android.waterkaarten.captainai.manager.nmea.parsers.NMEAVoyageReceiver
import nl.cyrevel.android.waterkaarten.captainai.model.NMEAGPSUpdate
import nl.cyrevel.android.waterkaarten.captainai.model.ShipInfo
import nl.cyrevel.android.waterkaarten.captainai.model.Stationary

/**
 * Class to receive and distribute NMEA updates
 */
class NMeaParser {
    /**
     * While a callback is null, results of that type are discarded.
     */
    var didReadShipInfo: ((ShipInfo) -> Unit)? = null
    var didReadStationary: ((Stationary) -> Unit)? = null
    var didReadGPSUpdate: ((PositionEvent) -> Unit)? = null

    /**
     * Shared instance passed to the GPS receiver, which updates it as GPS sentences arrive.
     */
    val position = NMEAGPSUpdate()

    // Create a list of parsers
    val parsers: List<NMEAParsable<*>> = listOf(
        NMEAGPSReceiver(position),
        NMEAClassAReceiver(),
        NMEAMessage02Receiver(),
        NMEAMessage03Receiver(),
        NMEAClassBReceiver(),
        NMEAEquipmentReceiver(),
        NMEAClassBEquipmentPositionReceiver(),
        NMEAVoyageReceiver(),
        NMEABaseStationReceiver()
    )

    /**
     * Routes every parser's result to the callback matching its type. Results that are not
     * Stationary, ShipInfo or PositionEvent are dropped.
     */
    init {
        for (parser in parsers) {

            // Invoke the parser callback depending on result type
            parser.setCallback {

                // Return when null since we don't care about failures
                if (it == null) {
                    // A null result means this parser produced nothing for the sentence, so no
                    // callback fires.
                    return@setCallback
                }

                // Package in the appropriate callback
                when (it) {
                    is Stationary -> didReadStationary?.invoke(it)
                    is ShipInfo -> didReadShipInfo?.invoke(it)
                    is PositionEvent -> didReadGPSUpdate?.invoke(it)
                }
            }
        }
    }

    /**
     * Parse and handle (incoming) NMEA data
     */
    fun parse(nmea: String) {

        // Iterate over parsers and attempt to parse our string
        for (parser in parsers) {
            // Every sentence is offered to every parser, and a parser throwing on a sentence it
            // cannot handle does not stop the rest. More than one parser may fire a callback for
            // the same sentence.
            try {
                // Try to parse our string with this parser
                parser.parse(nmea)
            } catch (exception: Exception) {
                // Try the next parser
            }
        }
    }
}
