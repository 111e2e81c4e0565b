/*
 * Holds a single Long, read from the JSON field "timestamp", and lets it pass between Android
 * components as a Parcelable.
 */
package nl.cyrevel.android.waterkaarten.api.retrofit.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DepthPointDatabaseTimeStamp(@SerializedName("timestamp") val timeStamp: Long) : Parcelable {
    /**
     * Rebuilds the object from the one Long that writeToParcel writes, so both must keep the same
     * field order if fields are ever added.
     */
    constructor(parcel: Parcel) : this(parcel.readLong())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(timeStamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DepthPointDatabaseTimeStamp> = object : Parcelable.Creator<DepthPointDatabaseTimeStamp> {
            override fun createFromParcel(parcel: Parcel): DepthPointDatabaseTimeStamp {
                return DepthPointDatabaseTimeStamp(parcel)
            }

            override fun newArray(size: Int): Array<DepthPointDatabaseTimeStamp?> {
                return arrayOfNulls(size)
            }
        }
    }


}
