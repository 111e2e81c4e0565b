/*
 * Turns raw AIS sentence strings into ShipInfo records for the registered callback. parse feeds
 * the sentence to the inherited sentenceRead, and the listener base class calls onMessage for
 * decoded type 24 messages.
 */
package nl.cyrevel.android.waterkaarten.captainai.manager.nmea.parsers

import net.sf.marineapi.ais.event.AbstractAISMessageListener
import net.sf.marineapi.ais.message.AISMessage24
import net.sf.marineapi.nmea.event.SentenceEvent
import net.sf.marineapi.nmea.parser.SentenceFactory
import nl.cyrevel.android.waterkaarten.captainai.manager.nmea.NMEAParsable
import nl.cyrevel.android.waterkaarten.captainai.model.ShipInfo

class NMEAEquipmentReceiver: AbstractAISMessageListener<AISMessage24>(), NMEAParsable<ShipInfo> {

    var didReadShipInfo: ((ShipInfo) -> Unit)? = null

    override fun setCallback(callback: (ShipInfo) -> Unit) {
        didReadShipInfo = callback
    }

    override fun parse(nmea: String) {
        val sentence = sentenceParseFactory.createParser(nmea) ?: return
        val event = SentenceEvent(this, sentence)
        sentenceRead(event)
    }

    override fun onMessage(msg: AISMessage24?) {
        msg ?: return
        // Fills MMSI, dimensions, name, call sign and ship type and leaves the other fields null.
        // Unlike the type 19 receiver, it passes no EPFD value.
        val shipInfo = ShipInfo(
            msg.mmsi.toString(),
            msg.bow,
            msg.stern,
            msg.port,
            msg.starboard,
            null,
            null,
            msg.name,
            msg.callSign,
            null,
            msg.typeOfShipAndCargoType,
            apiUser = false

        )

        // Until setCallback has been called, the record is discarded.
        didReadShipInfo?.invoke(shipInfo)
    }

    private val sentenceParseFactory = SentenceFactory.getInstance()
}
