/*
 * Turns raw AIS sentence strings into base station positions. parse builds a sentence with the
 * SentenceFactory and hands it to the inherited sentenceRead. The listener base class then calls
 * onMessage for type 4 messages, which wrap latitude and longitude in a ShipBaseStation for the
 * callback.
 */
package nl.cyrevel.android.waterkaarten.captainai.manager.nmea.parsers

import net.sf.marineapi.ais.event.AbstractAISMessageListener
import net.sf.marineapi.ais.message.AISMessage04
import net.sf.marineapi.nmea.event.SentenceEvent
import net.sf.marineapi.nmea.parser.SentenceFactory
import nl.cyrevel.android.waterkaarten.captainai.manager.nmea.NMEAParsable
import nl.cyrevel.android.waterkaarten.captainai.model.ShipBaseStation

class NMEABaseStationReceiver: AbstractAISMessageListener<AISMessage04>(),
    NMEAParsable<ShipBaseStation> {

    var didReadShipInfo: ((ShipBaseStation) -> Unit)? = null

    override fun setCallback(callback: (ShipBaseStation) -> Unit) {
        didReadShipInfo = callback
    }

    override fun parse(nmea: String) {
        val sentence = sentenceParseFactory.createParser(nmea) ?: return
        val event = SentenceEvent(this, sentence)
        sentenceRead(event)
    }

    override fun onMessage(msg: AISMessage04?) {
        msg ?: return
        val shipInfo = ShipBaseStation(
            msg.latitudeInDegrees,
            msg.longitudeInDegrees
        )

        // Until setCallback has been called, the decoded position is discarded.
        didReadShipInfo?.invoke(shipInfo)
    }

    private val sentenceParseFactory = SentenceFactory.getInstance()
}
