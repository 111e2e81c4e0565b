package nl.cyrevel.android.waterkaarten.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.modules.poi.models.CoordinateMode
import nl.cyrevel.android.waterkaarten.modules.poi.models.Searchable
import nl.cyrevel.android.waterkaarten.utils.LocalizationService

/**
 * The RoutePoint class models a point of a route: POI, user location or GPS coordinate
 * A RoutePoint is a point of a route with following usages:
 * - Begin point
 * - End point
 * - Stop over
 *
 * @property type              When a RoutePoint correspond with a POI the type is Poi, otherwise there are 2 options:
 *                             - current user location --> UserLocation
 *                             - GPS coordinate --> Coordinate
 * @property poi               The POI object in case the point corresponds with a POI
 * @property poiId             The POI-id when the point corresponds with a POI
 * @property poiType           The POI-type in case the RoutePoint corresponds with a Poi type location
 * @property coordinate        When corresponding with the current user location or a GPS coordinate the coordinate property contains the location
 */

data class RoutePoint(
        var type: RoutePointType?,
        var usageType: RoutePointUsageType,
        var poiId: Long?,           
        var poiType: Int?,
        var coordinate: LatLng?,
        var stopOverIndex: Int? = null)
    : Parcelable {

    // Transient POI object, not written to the parcel
    @Transient
    var poi: Searchable? = null

    // Basic routepoint swap and copy functions

    fun swapToRoutePoint(routePoint: RoutePoint) {
        // Only the location fields are taken over; usageType and stopOverIndex stay, so this point
        // keeps its role and position in the route. The POI object is shared, not cloned.
        type = routePoint.type
        poiId = routePoint.poiId
        poiType = routePoint.poiType
        coordinate = routePoint.coordinate
        poi = routePoint.poi
    }

    override fun describeContents(): Int {
        return 0
    }

    fun copy(): RoutePoint {
        // poi is not a constructor property, so it has to be set again here or the copy would lose
        // it. Both points then refer to the same Searchable.
        return RoutePoint(type, usageType, poiId, poiType, coordinate, stopOverIndex).apply {
            poi = this@RoutePoint.poi
        }
    }

    /*
       This method returns a GeoPoint object for this RoutePoint.

       - For a RoutePoint of types poi, coordinate and userLocation --> GeoPoint
       - For a RoutePoint without type, or with a latitude or longitude of 0 --> null
     */
    fun getGeoPoint(): org.osmdroid.util.GeoPoint? {
        val result =  when (type) {
            RoutePointType.Poi -> org.osmdroid.util.GeoPoint(
                    poi?.getLatitude(CoordinateMode.Navigation) ?: 0.0,
                    poi?.getLongitude(CoordinateMode.Navigation) ?: 0.0
            )
            RoutePointType.Coordinate, RoutePointType.UserLocation -> org.osmdroid.util.GeoPoint(
                    coordinate?.latitude ?: 0.0,
                    coordinate?.longitude ?: 0.0
            )
            else -> null
        }

        // A missing POI or coordinate falls back to 0.0, so a latitude or longitude of exactly 0.0
        // is treated as having no location and yields null.
        return if (result?.latitude == 0.0 || result?.longitude == 0.0)
            null
        else
            result
    }

    /* This method returns the name of this RoutePoint.

     - For a RoutePoint of type poi --> The name of the corresponding POI
     - For a RoutePoint of type userLocation --> 'Current location'
     - For a RoutePoint of type coordinate --> coordinate string
    */
    fun getDisplayName(context: Context, localizationService: LocalizationService): String? {
        return when (type) {
            RoutePointType.Poi -> {
                // Without a POI this returns null; a POI without a name returns an empty string
                // instead.
                if (poi == null) null else poi?.getNameField(localizationService) ?: ""
            }
            RoutePointType.Coordinate -> {
                 val geoPoint = coordinate?.let {
                    org.osmdroid.util.GeoPoint(it.latitude, it.longitude)
                }
                // Six decimals in the default locale, e.g. "52.370216, 4.895168", or with comma
                // decimal separators in locales that use them.
                geoPoint?.let { "${String.format("%.6f", geoPoint.latitude)}, ${String.format("%.6f", geoPoint.longitude)}" }
            }
            RoutePointType.UserLocation -> {
                // This method only returns a name in case a coordinate is available
                coordinate?.let {
                    // The label does not depend on the coordinate's value; it only requires that
                    // one is present.
                    context.getString(R.string.create_route_point_current_location)
                }
            }
            else -> {
                null
            }
        }
    }

    /**
     * Only Origin and Destination have a placeholder; every other usage type returns null.
     */
    fun getPlaceholder(context: Context): String?  {
        return when (usageType) {
            RoutePointUsageType.Origin -> context.getString(R.string.create_route_origin_placeholder)
            RoutePointUsageType.Destination -> context.getString(R.string.create_route_destination_placeholder)
            else -> return null
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoutePoint> = object : Parcelable.Creator<RoutePoint> {
            override fun createFromParcel(parcel: Parcel): RoutePoint {
                // Reads must follow the exact order of writeToParcel. Each nullable field is
                // preceded by an int flag, where 0 means null. valueOf throws on an enum name it
                // does not know.
                return RoutePoint(
                        type = if (parcel.readInt() == 0) null else RoutePointType.valueOf(parcel.readString()!!),
                        usageType = RoutePointUsageType.valueOf(parcel.readString()!!),
                        poiId = if (parcel.readInt() == 0) null else parcel.readLong(),
                        poiType = if (parcel.readInt() == 0) null else parcel.readInt(),
                        coordinate = parcel.readParcelable(RoutePoint::class.java.classLoader),
                        stopOverIndex = if (parcel.readInt() == 0) null else parcel.readInt())
            }

            override fun newArray(size: Int): Array<RoutePoint?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The write order must match createFromParcel. poi is not written, so an unparcelled Poi point
     * has no name or GeoPoint until poi is set again.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        //type
        if (type == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            // The enum is stored by its name, not by its id, so renaming a constant breaks reading
            // it back.
            dest.writeString(type!!.name)
        }

        dest.writeString(usageType.name)

        //poiId
        if (poiId == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeLong(poiId!!)
        }

        //poiType
        if (poiType == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(poiType!!)
        }

        // A null coordinate is allowed here; readParcelable then returns null.
        dest.writeParcelable(coordinate, flags)

        //stopOverIndex
        if (stopOverIndex == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(stopOverIndex!!)
        }
    }
}
