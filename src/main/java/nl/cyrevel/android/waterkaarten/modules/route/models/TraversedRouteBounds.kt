/*
 * Holds a latitude/longitude box as two corner GeoPoints that are changed in place.
 * expandBoundsWhenNeeded grows the box to include a point, expandBounds pads every side, and
 * contains tests a point against it.
 */
package nl.cyrevel.android.waterkaarten.modules.route.models

import org.osmdroid.util.GeoPoint
import kotlin.math.max
import kotlin.math.min

data class TraversedRouteBounds(
    var northEastCoordinate: GeoPoint,
    var southWestCoordinate: GeoPoint
) {
    /**
     * Pads each side by the given degrees, so latitudes 52.0 to 52.5 with a delta of 0.1 become
     * 51.9 to 52.6.
     */
    fun expandBounds(latitudeDelta: Double, longitudeDelta: Double) {
        southWestCoordinate.latitude = southWestCoordinate.latitude - latitudeDelta
        southWestCoordinate.longitude = southWestCoordinate.longitude - longitudeDelta
        northEastCoordinate.latitude = northEastCoordinate.latitude + latitudeDelta
        northEastCoordinate.longitude = northEastCoordinate.longitude + longitudeDelta
    }

    /**
     * Only ever moves a corner outward, so feeding in every point of a path gives its min/max box
     * whatever corners it started with.
     */
    fun expandBoundsWhenNeeded(coordinate: GeoPoint) {
        this.southWestCoordinate.latitude =
            min(this.southWestCoordinate.latitude, coordinate.latitude)
        this.southWestCoordinate.longitude =
            min(this.southWestCoordinate.longitude, coordinate.longitude)
        this.northEastCoordinate.latitude =
            max(this.northEastCoordinate.latitude, coordinate.latitude)
        this.northEastCoordinate.longitude =
            max(this.northEastCoordinate.longitude, coordinate.longitude)
    }

    /**
     * Points on an edge count as inside.
     */
    fun contains(coordinate: GeoPoint): Boolean {
        return southWestCoordinate.latitude <= coordinate.latitude &&
                southWestCoordinate.longitude <= coordinate.longitude &&
                northEastCoordinate.latitude >= coordinate.latitude &&
                northEastCoordinate.longitude >= coordinate.longitude
    }
}
