/*
 * A route segment between two osmdroid points, with its position in the route. Its length is
 * computed once at construction. It is Parcelable, but only start, end and index are written, so a
 * rebuilt copy recomputes distance and has routeRemainingDistance back at 0.0.
 */
package nl.cyrevel.android.waterkaarten.modules.route.models

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import org.osmdroid.util.GeoPoint

data class TraversedRouteSegment(val start: GeoPoint, val end: GeoPoint, val index: Int) : Parcelable {

    /**
     * The setter stores what remains after this segment: passing 1000.0 with a distance of 150.0
     * stores 850.0.
     */
    var routeRemainingDistance: Double = 0.0
        set(distanceRemaining) {
            field = distanceRemaining - distance
        }

    var distance: Double = start.distanceToAsDouble(end)

    /**
     * Gives the distance from the point to the nearest spot on the segment, computed by PolyUtil
     * on LatLng copies of the three points.
     */
    fun getDistanceTo(geoPoint: GeoPoint) = PolyUtil.distanceToLine(
        /* p = */ LatLng(geoPoint.latitude, geoPoint.longitude),
        /* a = */ LatLng(start.latitude, start.longitude),
        /* b = */ LatLng(end.latitude, end.longitude)
    )

    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(start, flags)
        dest.writeParcelable(end, flags)
        dest.writeInt(index)
    }

    companion object CREATOR : Parcelable.Creator<TraversedRouteSegment> {
        override fun createFromParcel(parcel: Parcel): TraversedRouteSegment = TraversedRouteSegment(
            /* start = */ parcel.readParcelable(TraversedRouteSegment::class.java.classLoader)!!,
            /* end = */ parcel.readParcelable(TraversedRouteSegment::class.java.classLoader)!!,
            /* index = */ parcel.readInt()
        )

        override fun newArray(size: Int): Array<TraversedRouteSegment?> = arrayOfNulls(size)
    }
}
