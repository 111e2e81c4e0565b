/*
 * Turns raw NMEA text carrying AIS message type 05 into ShipInfo records. parse feeds each built
 * sentence to the inherited sentenceRead, and the listener base delivers decoded messages to
 * onMessage. onMessage copies the identity, dimension and voyage fields into a ShipInfo and sends
 * it to didReadShipInfo. Register the callback through setCallback first, because results produced
 * while it is null are lost.
 */
package nl.cyrevel.android.waterkaarten.captainai.manager.nmea.parsers

import net.sf.marineapi.ais.event.AbstractAISMessageListener
import net.sf.marineapi.ais.message.AISMessage05
import net.sf.marineapi.nmea.event.SentenceEvent
import net.sf.marineapi.nmea.parser.SentenceFactory

import nl.cyrevel.android.waterkaarten.captainai.manager.nmea.NMEAParsable
import nl.cyrevel.android.waterkaarten.captainai.model.ShipInfo
import nl.cyrevel.android.waterkaarten.captainai.model.ShipVoyage

class NMEAVoyageReceiver : AbstractAISMessageListener<AISMessage05>(), NMEAParsable<ShipInfo> {
    override fun setCallback(callback: (ShipInfo) -> Unit) {
        didReadShipInfo = callback
    }

    private val sentenceParseFactory = SentenceFactory.getInstance()
    var didReadShipInfo: ((ShipInfo) -> Unit)? = null

    override fun parse(nmea: String) {
        // A sentence that yields no parser is skipped without a callback.
        val sentence = sentenceParseFactory.createParser(nmea) ?: return
        sentenceRead(SentenceEvent(this, sentence))
    }

    override fun onMessage(msg: AISMessage05?) {
        msg ?: return
        // Arguments are positional, so their order must match ShipInfo. The two nulls and the
        // false are fixed values, not message data, and the maximum draught is narrowed to Float.
        val shipInfo = ShipInfo(
                msg.mmsi.toString(),
                msg.bow,
                msg.stern,
                msg.port,
                msg.starboard,
                msg.maximumDraught.toFloat(),
                null,
                msg.name,
                msg.callSign,
                null,
                msg.typeOfShipAndCargoType,
                false,
                msg.typeOfEPFD,
                ShipVoyage(msg.etaMonth,
                        msg.etaDay,
                        msg.etaHour,
                        msg.etaMinute,
                        msg.destination,
                        msg.isDteReady))
        this.didReadShipInfo?.invoke(shipInfo)
    }
}
