/*
 * Turns raw AIS sentence strings into Stationary position reports for the registered callback.
 * parse builds a sentence and hands it to the inherited sentenceRead, and the listener base class
 * calls onMessage for decoded type 1 messages.
 */
package nl.cyrevel.android.waterkaarten.captainai.manager.nmea.parsers

import net.sf.marineapi.ais.event.AbstractAISMessageListener
import net.sf.marineapi.ais.message.AISMessage01
import net.sf.marineapi.nmea.event.SentenceEvent
import net.sf.marineapi.nmea.parser.SentenceFactory
import nl.cyrevel.android.waterkaarten.captainai.manager.nmea.NMEAParsable
import nl.cyrevel.android.waterkaarten.captainai.model.Stationary

class NMEAClassAReceiver: AbstractAISMessageListener<AISMessage01>(), NMEAParsable<Stationary> {

    var didReadStationary: ((Stationary) -> Unit)? = null

    override fun setCallback(callback: (Stationary) -> Unit) {
        didReadStationary = callback
    }

    override fun parse(nmea: String) {
        // A string for which the factory yields null is dropped without notice.
        val sentence = sentenceParseFactory.createParser(nmea) ?: return
        val event = SentenceEvent(this, sentence)
        sentenceRead(event)
    }

    override fun onMessage(msg: AISMessage01?) {
        msg ?: return
        // Arguments go in this order: MMSI as text, longitude, latitude, then time stamp and true
        // heading widened to Double, course and speed.
        val stationary = Stationary(
            msg.mmsi.toString(),
            msg.longitudeInDegrees,
            msg.latitudeInDegrees,
            msg.timeStamp.toDouble(),
            msg.trueHeading.toDouble(),
            msg.courseOverGround,
            msg.speedOverGround
        )

        didReadStationary?.invoke(stationary)
    }

    private val sentenceParseFactory = SentenceFactory.getInstance()
}
