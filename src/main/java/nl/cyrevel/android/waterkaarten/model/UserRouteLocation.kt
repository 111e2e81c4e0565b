/*
 * Stores one route point with its time offset and measures distances between points.
 */
package nl.cyrevel.android.waterkaarten.model

import android.location.Location

class UserRouteLocation(val entry: Int?,
                        val latitude: Double,
                        val longitude: Double,
                        val offset: Long,
                        var synchronized:Boolean) {

    fun distance(other: UserRouteLocation): Double{
       // distanceBetween writes the distance to index 0 and the bearings to indexes 1 and 2.
       val results = FloatArray(3)
        Location.distanceBetween(latitude,longitude,other.latitude,other.longitude,results)
        return results[0].toDouble()
    }
}
