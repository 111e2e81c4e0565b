/*
 * Models a route as a line of points that construction splits into consecutive numbered segments
 * whose distances add up to totalDistance. Each segment also gets a distance to the route's end,
 * and getDistanceViaRoute combines these with straight-line offsets to measure along the route to
 * a list item. On-route tests run PolyUtil over the cloned expandedCoordinates, with the box from
 * getRouteBounds as an early check when the tolerance is zero. A parcel holds only the source
 * points, and reading it runs the constructor again, which rebuilds everything else.
 */
package nl.cyrevel.android.waterkaarten.modules.route.models

import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import nl.cyrevel.android.waterkaarten.modules.poi.models.Searchable
import nl.cyrevel.android.waterkaarten.modules.route.RouteListItem
import org.osmdroid.util.GeoPoint

data class TraversedRoute(private val coordinates: List<GeoPoint>): Parcelable {
    /**
     * Each input point is cloned, so moving these points leaves the coordinates that go into a
     * parcel unchanged.
     */
    var expandedCoordinates: ArrayList<GeoPoint>
    var segments: ArrayList<TraversedRouteSegment>
    /**
     * Stays 0.0 when fewer than two points are given.
     */
    var totalDistance = 0.0

    init {
        expandedCoordinates = ArrayList(coordinates.mapTo(ArrayList(coordinates.size))  { coordinate ->
            coordinate.clone()
        })

        this.segments = ArrayList()

        if (coordinates.isNotEmpty()) {
            val segments = ArrayList<TraversedRouteSegment>()
            var indexCounter = 0
            // Pairs each point with the next, so n points give n−1 segments indexed 0 to n−2, and
            // a single point gives none.
            for ((index, start) in coordinates.withIndex()) {
                val end = coordinates.getOrNull(index + 1)

                if (end != null) {
                    val segment = TraversedRouteSegment(start, end, indexCounter++)
                    this.totalDistance += segment.distance
                    segments.add(segment)
                } else break
            }
            this.segments = segments
            calculateSegmentsEndRouteDistance()
        }
    }

    fun getRouteBounds() : TraversedRouteBounds? {
        if (expandedCoordinates.isNotEmpty()) {
            // Both corners are cloned because expandBoundsWhenNeeded changes them in place, and
            // shared points would move the route itself. The first and last points only seed the
            // box, and the loop widens it to the minimum and maximum over all points.
            val initial = expandedCoordinates.first().clone()
            val bounds = TraversedRouteBounds(initial, expandedCoordinates.last().clone())

            expandedCoordinates.forEach { coordinate ->
                bounds.expandBoundsWhenNeeded(coordinate)
            }

            return bounds
        } else {
            return null
        }
    }


    /**
     * Returns metres from the user to the item, or from the route's start when the user is missing
     * or more than USER_ON_ROUTE_TOLERANCE off the path. It returns -1.0 when the item is off the
     * route or lies before the user's segment.
     */
    fun getDistanceViaRoute(userLocation: GeoPoint?, routeListItem: RouteListItem) : Double {
        val routeListItemPoint = routeListItem.geoPoint
        val searchableTolerance = routeListItem.searchable?.getPoiOnRouteTolorance() ?: Searchable.DEFAULT_POI_ON_ROUTE_TOLERANCE

        val routeListItemIsOnRoute = isLocationOnRoute(routeListItemPoint, searchableTolerance)
        val userIsNearRoute = userLocation != null && isLocationOnRoute(userLocation, USER_ON_ROUTE_TOLERANCE)

        if (!routeListItemIsOnRoute) {
            return -1.0
        }

        val startSegment: TraversedRouteSegment =
            if (userIsNearRoute) {
                findNearestRouteSegment(userLocation!!)
            } else {
                segments.first()
            }

        val startPoint: GeoPoint =
            if (userIsNearRoute) {
                userLocation!!
            } else {
                startSegment.start
            }

        val endSegment = findNearestRouteSegment(routeListItem.geoPoint)

        // Segment indexes follow route order, so a higher start index means the item is already
        // behind the user.
        if (startSegment.index > endSegment.index) {
            return -1.0
        }

        // When both points are on one segment, the result is the straight-line distance between
        // them.
        return if (endSegment == startSegment) {
            startPoint.distanceToAsDouble(routeListItem.geoPoint)
        } else {
            // Subtracting the stored distances leaves the span between the two segment ends. The
            // user's stretch to their segment's end is added and the item's stretch to its
            // segment's end is subtracted. Example: stored 130 and 0, user 30 m from their
            // segment's end, item 20 m from its segment's end: 130 − 0 + 30 − 20 = 140.
            startSegment.routeRemainingDistance - endSegment.routeRemainingDistance + startPoint.distanceToAsDouble(startSegment.end) - routeListItem.geoPoint.distanceToAsDouble(endSegment.end)
        }
    }

    fun isLocationOnRoute(geoPoint: GeoPoint, tolerance: Double) : Boolean {
        // With zero tolerance, the bounding box rejects outside points before the path scan. On an
        // empty route getRouteBounds is null, so the comparison is false and the scan still runs.
        if (
            tolerance == 0.0
        ) {
            if (getRouteBounds()?.contains(geoPoint) == false) {
                return false
            }
        }

        // Passing geodesic false makes PolyUtil use rhumb lines rather than great circles, and the
        // tolerance is in metres.
        return PolyUtil.isLocationOnPath(
            LatLng(geoPoint.latitude, geoPoint.longitude),
            expandedCoordinates.map { coordinate ->
                LatLng(coordinate.latitude, coordinate.longitude)
            },
            false,
            tolerance
        )
    }

    fun isLocationOnRoute(geoPoint: Location?, tolerance: Double) : Boolean {
        // A null Location returns false before anything is converted.
        return isLocationOnRoute(
            geoPoint?.let{ GeoPoint(geoPoint.latitude, geoPoint.longitude) } ?: return false,
            tolerance
        )
    }

    // Picks the first segment with the smallest distance to the given point.
    fun findNearestRouteSegment(geoPoint: GeoPoint) : TraversedRouteSegment {
        // Needs at least one segment, because segments.first() throws NoSuchElementException on a
        // route with fewer than two points.
        return segments.drop(1)
            .fold(
                Pair(
                    segments.first(),
                    segments.first().getDistanceTo(geoPoint)
                )
            ) { startSegment, segment ->

                val segmentDistance = segment.getDistanceTo(geoPoint)

                if (startSegment.second > segmentDistance) {
                    Pair(segment, segmentDistance)
                } else {
                    startSegment
                }
            }.first
    }

    // Hands each segment the distance from its start to the end of the route; the segment's setter
    // keeps what is left after the segment.
    private fun calculateSegmentsEndRouteDistance() {
        // Walks from the last segment back. Example: lengths 100, 50, 80 store 130, 80 and 0.
        var totalTail = 0.0
        for (segment in segments.reversed()) {
            totalTail += segment.distance
            segment.routeRemainingDistance = totalTail
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes a count and then each source point. Segments, totals and expandedCoordinates are not
     * written, so changes made to them after construction are lost.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(coordinates.size)
        coordinates.forEach { coordinate ->
            dest.writeParcelable(coordinate, flags)
        }
    }

    companion object {
        /**
         * getDistanceViaRoute uses this value as its PolyUtil tolerance, so a user within 2000 m
         * of the path is measured from their own position.
         */
        const val USER_ON_ROUTE_TOLERANCE = 2000.0
        const val USER_NEAR_ROUTE_TOLERANCE = 15000.0

        @JvmField
        val CREATOR: Parcelable.Creator<TraversedRoute> = Creator()
    }

    class Creator : Parcelable.Creator<TraversedRoute> {
        override fun createFromParcel(parcel: Parcel): TraversedRoute {

            // Reads in the order writeToParcel wrote: a count, then that many GeoPoints. The !!
            // fails on a null entry.
            val coordinateListLength = parcel.readInt()
            val coordinateList = ArrayList<GeoPoint>(coordinateListLength)

            for (index in 0 until coordinateListLength) {
                coordinateList.add(parcel
                    .readParcelable(TraversedRoute::class.java.classLoader)!!
                )
            }

            // Going through the constructor recomputes segments, distances and
            // expandedCoordinates.
            return TraversedRoute(coordinateList)
        }

        override fun newArray(size: Int): Array<TraversedRoute?> {
            return arrayOfNulls(size)
        }
    }
}
