/*
 * Turns each PolyFit into a VesselPosition by evaluating its latitude and longitude polynomials at
 * the current time on Dispatchers.Default. For moving fits the polynomials are sampled again
 * TIME_INTERVAL later, and the two points give speed and bearing.
 */
package nl.cyrevel.android.waterkaarten.captainai.manager

import android.location.Location

import kotlin.math.pow

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import nl.cyrevel.android.waterkaarten.captainai.model.PolyFit
import nl.cyrevel.android.waterkaarten.captainai.model.VesselPosition
import nl.cyrevel.android.waterkaarten.model.GeoPoint

class PositionCalculatorImpl(private val timeProvider: TimeProvider): PositionCalculator {
    companion object {
        /**
         * Step for the second sample, in timeProvider.currentTime units; speed is distance divided
         * by this step.
         */
        const val TIME_INTERVAL: Long = 1
    }

    override suspend fun calculatePositions(snapshot: List<PolyFit>): List<VesselPosition> {
        return withContext(Dispatchers.Default) {
            val now = timeProvider.currentTime
            snapshot.map {
                val position = getPosition(it, now)
                if (!it.isMoving()) {
                    VesselPosition(it.id, position)
                } else {
                    val position1 = getPosition(it, (now + TIME_INTERVAL))
                    val (speed, bearing) = getSpeedAndBearing(position, position1, TIME_INTERVAL)
                    // The one derived bearing fills two arguments.
                    VesselPosition(it.id, position, bearing, bearing, speed)
                }
            }
        }
    }

    private fun getPosition(polyFit: PolyFit, time: Long): GeoPoint {
        // Time elapsed since the fit's timestamp; it is negative if now is earlier.
        val x = (time - polyFit.timestamp).toDouble()
        val latitude = polyFit.latitudeCoefficients.evaluate(x) // Calculate latitude
        val longitude = polyFit.longitudeCoefficients.evaluate(x) // Calculate longitude
        return GeoPoint(latitude, longitude)
    }

    /**
     * reduceIndexed seeds acc with coefficient 0, so [2, 3, 1] at x = 2 gives 2 + 6 + 4 = 12. An
     * empty list throws.
     */
    private fun List<Double>.evaluate(x: Double): Double = this.reduceIndexed { i, acc, coeff -> acc + coeff * x.pow(i) }

    private fun getSpeedAndBearing(position1: GeoPoint, position2: GeoPoint, timeInterval: Long): Pair<Double, Double> {
            // Create Location objects for both points
            val location1 = Location("Point A").apply {
                latitude = position1.latitude
                longitude = position1.longitude
            }

            val location2 = Location("Point B").apply {
                latitude = position2.latitude
                longitude = position2.longitude
            }

            // Calculate speed (distance / time)
            val distance = location1.distanceTo(location2) // Distance in meters
            val speed = distance / timeInterval // Speed in meters per second

            // Calculate bearing
            val bearing = location1.bearingTo(location2) // Bearing in degrees

            return Pair(speed.toDouble(), bearing.toDouble())
    }
}
