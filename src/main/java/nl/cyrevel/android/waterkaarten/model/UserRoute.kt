/*
 * Holds timestamped user locations and judges them by minimum count, spacing between neighbours
 * and average speed, using limits from BoatingSessionManager.
 */
package nl.cyrevel.android.waterkaarten.model

import nl.cyrevel.android.waterkaarten.manager.BoatingSessionManager

class UserRoute(val moment_started: Long,
                var id: Int,
                val locations: ArrayList<UserRouteLocation>,
                var synchronized: Boolean) {

    // Consecutive locations must lie within 200 meters of each other
    private fun validateLocations(): Boolean {
        if (locations.size <= 1) {
            return false
        }
        for (i in locations.zipWithNext()) {
            if (i.first.distance(i.second) > BoatingSessionManager.USER_ROUTE_MAX_DISTANCE_METERS) return false
        }
        return true
    }


    // Average speed between consecutive locations, in km/h, must not exceed 30
    private fun validateSpeed(): Boolean {
        if (locations.size <= 1) {
            return false
        }
        // Offsets are in milliseconds, so meters per second times 3.6 gives km/h: 100 m over 10000
        // ms is 36 km/h.
        val speeds = locations.zipWithNext { l1, l2 ->
            (l1.distance(l2) / ((l2.offset - l1.offset) / 1000.0)) * 3.6
        }
        // Dividing each speed by the count before summing gives the mean; speeds of 30 and 10
        // average 20.
        return speeds.fold(0.0) { m: Double, i: Double ->
            m + (i / speeds.size)
        } <= BoatingSessionManager.USER_ROUTE_MAX_AVERAGE_SPEED_KM_PER_HOUR
    }

    fun shouldStop(): Boolean{

       // Zero or one location never triggers a stop, even though both validators reject such
       // lists.
       return if ( locations.size<=1){
             false
        }else (!validateLocations() || !validateSpeed())
    }

    private fun validateNumberOfLocations(): Boolean = locations.size>=BoatingSessionManager.USER_ROUTE_MIN_POINTS

    fun isValid(): Boolean = validateNumberOfLocations() && validateLocations() && validateSpeed()
}
