/*
 * Turns raw AIS sentence strings into ShipInfo records for the registered callback. parse feeds
 * the sentence to the inherited sentenceRead, and the listener base class calls onMessage for
 * decoded type 19 messages.
 */
package nl.cyrevel.android.waterkaarten.captainai.manager.nmea.parsers

import net.sf.marineapi.ais.event.AbstractAISMessageListener
import net.sf.marineapi.ais.message.AISMessage19
import net.sf.marineapi.nmea.event.SentenceEvent
import net.sf.marineapi.nmea.parser.SentenceFactory
import nl.cyrevel.android.waterkaarten.captainai.manager.nmea.NMEAParsable
import nl.cyrevel.android.waterkaarten.captainai.model.ShipInfo

class NMEAClassBEquipmentPositionReceiver: AbstractAISMessageListener<AISMessage19>(),
    NMEAParsable<ShipInfo> {

    var didReadShipInfo: ((ShipInfo) -> Unit)? = null

    override fun setCallback(callback: (ShipInfo) -> Unit) {
        didReadShipInfo = callback
    }

    override fun parse(nmea: String) {
        val sentence = sentenceParseFactory.createParser(nmea) ?: return
        val event = SentenceEvent(this, sentence)
        sentenceRead(event)
    }

    override fun onMessage(msg: AISMessage19?) {
        msg ?: return
        // Takes the four dimensions, name, ship and cargo type and EPFD type from the message and
        // leaves the other fields null. apiUser is false, so the record comes from received AIS
        // data.
        val shipInfo = ShipInfo(
            msg.mmsi.toString(),
            msg.bow,
            msg.stern,
            msg.port,
            msg.starboard,
            null,
            null,
            msg.name,
            null,
            null,
            msg.typeOfShipAndCargoType,
            apiUser = false,
            msg.typeOfEPFD

        )

        // Until setCallback has been called, the record is discarded.
        didReadShipInfo?.invoke(shipInfo)
    }

    private val sentenceParseFactory = SentenceFactory.getInstance()
}
