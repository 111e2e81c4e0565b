/*
 * Converts raw NMEA text into Stationary records for AIS message type 03, on the same path as the
 * type 02 receiver. A built sentence goes through the inherited sentenceRead, and onMessage maps
 * each decoded message to a Stationary. That Stationary goes to didReadStationary. With no
 * callback set, each message is decoded and then discarded.
 */
package nl.cyrevel.android.waterkaarten.captainai.manager.nmea.parsers

import net.sf.marineapi.ais.event.AbstractAISMessageListener
import net.sf.marineapi.ais.message.AISMessage03
import net.sf.marineapi.nmea.event.SentenceEvent
import net.sf.marineapi.nmea.parser.SentenceFactory

import nl.cyrevel.android.waterkaarten.captainai.manager.nmea.NMEAParsable
import nl.cyrevel.android.waterkaarten.captainai.model.Stationary

class NMEAMessage03Receiver: AbstractAISMessageListener<AISMessage03>(), NMEAParsable<Stationary> {

    var didReadStationary: ((Stationary) -> Unit)? = null

    override fun setCallback(callback: (Stationary) -> Unit) {
        didReadStationary = callback
    }

    private val sentenceParseFactory = SentenceFactory.getInstance()

    override fun parse(nmea: String) {
        // A null parser ends the call with no callback.
        val sentence = sentenceParseFactory.createParser(nmea) ?: return
        sentenceRead(SentenceEvent(this, sentence))
    }

    override fun onMessage(msg: AISMessage03?) {
        msg ?: return
        // Arguments are positional: the MMSI is a string, and longitude comes before latitude,
        // with all measurements converted to Double.
        val stationaryShip = Stationary(msg.mmsi.toString(),
                msg.longitudeInDegrees.toDouble(),
                msg.latitudeInDegrees.toDouble(),
                msg.timeStamp.toDouble(),
                msg.trueHeading.toDouble(),
                msg.courseOverGround.toDouble(),
                msg.speedOverGround.toDouble())
        this.didReadStationary?.invoke(stationaryShip)
    }
}
