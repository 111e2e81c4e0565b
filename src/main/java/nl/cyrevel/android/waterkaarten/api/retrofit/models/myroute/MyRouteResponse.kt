/*
 * Wraps a list of routes with a status code and message, and lets the whole response travel as a
 * Parcelable. Gson fills status and message from the JSON keys "Status" and "Message". In the
 * parcel the routes are flattened inline: a count, then each route's own fields, then status and
 * message. createFromParcel must read them back in exactly that order.
 */
package nl.cyrevel.android.waterkaarten.api.retrofit.models.myroute

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MyRouteResponse(val routes: List<MyRoute>,
                           @SerializedName("Status") val status: Int,
                           @SerializedName("Message") val message: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count comes first so the reader knows how many routes to rebuild; an empty list
        // writes 0 and the read loop adds nothing.
        dest.writeInt(routes.size)
        routes.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(status)
        dest.writeString(message)
    }

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<MyRouteResponse> {
            override fun createFromParcel(source: Parcel): MyRouteResponse {

                val routesSize = source.readInt()

                val remoteRoutes: MutableList<MyRoute> = mutableListOf()
                for (i in 0 until routesSize) {
                    // Each call consumes one route's fields from the shared parcel position, so
                    // after routesSize calls the position sits at status.
                    remoteRoutes.add(MyRoute.CREATOR.createFromParcel(source))
                }

                val status = source.readInt()
                val message = source.readString()

                return MyRouteResponse(remoteRoutes, status, message)
            }

            override fun newArray(size: Int): Array<MyRouteResponse?> = arrayOfNulls(size)
        }

    }
}
