/*
 * Carries a route destination and the screen that opened the create-route dialog through a Parcel.
 */
package nl.cyrevel.android.waterkaarten.model

import android.os.Parcel
import android.os.Parcelable

import nl.cyrevel.android.waterkaarten.tabs.map.createroute.CreateRouteFragmentOrigin

data class CreateRouteDialogRequest(
    val destination: RoutePoint,
    val dialogOrigin: CreateRouteFragmentOrigin
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Field order must match createFromParcel: the RoutePoint's own fields first, then the
     * origin's enum name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        destination.writeToParcel(dest, flags)
        dest.writeString(dialogOrigin.name)
    }

    companion object CREATOR : Parcelable.Creator<CreateRouteDialogRequest> {
        /**
         * valueOf throws if the stored name is not a current constant, and !! throws if the string
         * read is null.
         */
        override fun createFromParcel(parcel: Parcel) = CreateRouteDialogRequest(
            RoutePoint.CREATOR.createFromParcel(parcel),
            CreateRouteFragmentOrigin.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int): Array<CreateRouteDialogRequest?> = arrayOfNulls(size)
    }
}
