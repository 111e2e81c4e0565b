package nl.cyrevel.android.waterkaarten.modules.osm

import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.sin
import kotlin.math.tan

import org.osmdroid.util.GeoPoint

/**
 * Helpers for slippy-map tile math and great-circle offsets on a spherical earth.
 */
class OSMUtils {
    companion object {
        const val locationUpdateAnimTime = 300
        const val INTERSECT_BEGIN = 0
        const val INTERSECT_MIDDLE = 1
        const val INTERSECT_END = 2

        /**
         * Converts to fractional Web Mercator tile coordinates: the integer part is the tile
         * column or row, the fraction is the position inside it. For example, lat 0 and lon 0 at
         * zoom 1 give x=1.0, y=1.0. y diverges towards the poles, and 1 shl zoom overflows Int
         * from zoom 31.
         */
        fun latLonToTile(zoom: Int, 
                         lat: Double, 
                         lon: Double): DoubleArray {
            val x = (lon + 180) / 360 * (1 shl zoom)
            val y = (1 - ln(tan(Math.toRadians(lat)) + 
                1 / cos(Math.toRadians(lat))) / Math.PI) / 2 * (1 shl zoom)
            return doubleArrayOf(x, y)
        }

        /**
         * Get a point at a certain distance (in kilometers) from your location at a given bearing.
         * @param distanceKm - distance in km from the current location
         */
        fun getPointByDistanceAndBearing(lat: Double, 
                                         lon: Double, 
                                         bearing: Double, 
                                         distanceKm: Double): GeoPoint {
            val brng = Math.toRadians(bearing) // convert bearing to radian
            var lat = lat
            var lon = lon
            lat = Math.toRadians(lat) // current lat point converted to radians
            lon = Math.toRadians(lon) // current long point converted to radians
           
            // Angular distance in radians on a sphere of radius 6378.1 km, so 6378.1 km becomes
            // 1.0.
            val d = distanceKm / 6378.1
            var lat2 = asin(sin(lat) * cos(d) + cos(lat) * sin(d) * cos(brng))
            // Longitude is not wrapped, so the result can fall outside ±180 degrees.
            val lon2 = lon + atan2(sin(brng) * sin(d) * cos(lat), cos(d) - sin(lat) * sin(lat2))

            lat2 = Math.toDegrees(lat2)
            lon = Math.toDegrees(lon2)

            return GeoPoint(lat2, lon)
        }
    }
}
