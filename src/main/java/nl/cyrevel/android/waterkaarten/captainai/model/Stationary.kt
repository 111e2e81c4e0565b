/*
 * Holds one object's position and motion values and grades how recent its last update is, measured
 * from updatedAt.
 */
package nl.cyrevel.android.waterkaarten.captainai.model

import java.util.concurrent.TimeUnit

import nl.cyrevel.android.waterkaarten.model.GeoPoint

data class Stationary(val id: String, var lon: Double, var lat: Double, var timestamp: Double, var heading: Double?, var cog: Double?, var sog: Double?) {
    var updatedAt = 0L

    fun getUpdatedState(): StationaryUpToDateState {
        // Conversion truncates to whole minutes, so 119 seconds gives 1 and still counts as
        // upToDate; updatedAt left at 0 gives outdated.
        var diffInMillis = TimeUnit.MINUTES.convert(System.currentTimeMillis() - updatedAt, TimeUnit.MILLISECONDS)
        return when {
            diffInMillis <= 1 -> {
                StationaryUpToDateState.upToDate
            }
            diffInMillis <= 10 -> {
                StationaryUpToDateState.old
            }
            else -> {
                StationaryUpToDateState.outdated
            }
        }
    }

    fun getCoordinate(): GeoPoint {
        return GeoPoint(lat, lon)
    }
}
