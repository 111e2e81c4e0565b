/*
 * Holds one route entry and lets Android pass it between components as a Parcelable. The parcel
 * has no field tags, so writeToParcel and CREATOR must handle the five values in the same order.
 * modifiedDate is recomputed from the stored seconds on every access.
 */
package nl.cyrevel.android.waterkaarten.api.retrofit.models.myroute

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import java.util.concurrent.TimeUnit

data class MyRoute(val id: String,
                   val name: String,
                   val distance: Float,
                   val fileName: String,
                   val modified: Double) : Parcelable {

    /**
     * Fractional seconds are truncated before conversion: modified = 1500000000.75 gives a Date at
     * 1500000000000 ms, dropping the 0.75 s.
     */
    val modifiedDate: Date get() = Date(TimeUnit.SECONDS.toMillis(modified.toLong())) // it is floating point in seconds since epoch

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the read order that createFromParcel relies on.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeFloat(distance)
        dest.writeString(fileName)
        dest.writeDouble(modified)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyRoute> = object : Parcelable.Creator<MyRoute> {
            // Fields are read in the same sequence they were written; swapping any two would shift
            // every later value.
            override fun createFromParcel(parcel: Parcel): MyRoute = MyRoute(
                    id = parcel.readString(),
                    name = parcel.readString(),
                    distance = parcel.readFloat(),
                    fileName = parcel.readString(),
                    modified = parcel.readDouble()
            )

            override fun newArray(size: Int): Array<MyRoute?> = arrayOfNulls(size)
        }
    }
}
