/*
 * Converts raw NMEA text into Stationary records for AIS message type 02. parse builds a sentence
 * with the shared SentenceFactory and hands it to the inherited sentenceRead, and the listener
 * base calls onMessage with each decoded message. onMessage copies the fields into a Stationary
 * and passes it to the callback. Call setCallback before parse, or decoded messages are dropped.
 */
package nl.cyrevel.android.waterkaarten.captainai.manager.nmea.parsers

import net.sf.marineapi.ais.event.AbstractAISMessageListener
import net.sf.marineapi.ais.message.AISMessage02
import net.sf.marineapi.nmea.event.SentenceEvent
import net.sf.marineapi.nmea.parser.SentenceFactory

import nl.cyrevel.android.waterkaarten.captainai.manager.nmea.NMEAParsable
import nl.cyrevel.android.waterkaarten.captainai.model.Stationary

class NMEAMessage02Receiver: AbstractAISMessageListener<AISMessage02>(), NMEAParsable<Stationary> {
    var didReadStationary: ((Stationary) -> Unit)? = null
    override fun setCallback(callback: (Stationary) -> Unit) {
        this.didReadStationary = callback
    }

    private val sentenceParseFactory = SentenceFactory.getInstance()

    override fun parse(nmea: String) {
        // If no parser is produced, the call returns without notifying anyone.
        val sentence = sentenceParseFactory.createParser(nmea) ?: return
        sentenceRead(SentenceEvent(this, sentence))
    }

    override fun onMessage(msg: AISMessage02?) {
        msg ?: return
        // Longitude is passed before latitude, and every numeric field is widened to Double, so
        // this order must keep matching the Stationary constructor.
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
