/*
 * Holds one tour page's title, text, button label and image int, and flattens them into a Parcel
 * so a page can be stored in a Bundle or Intent.
 */
package com.velvira.component.android.tour.models

import android.os.Parcel
import android.os.Parcelable

data class TourPage(
    val title: String,
    val text: String,
    val button: String,
    val image: Int
) : Parcelable {
    /**
     * Reads the fields in the same order that writeToParcel writes them. The !! throws on a null
     * string, but writeToParcel never writes one because every property is non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(text)
        parcel.writeString(button)
        parcel.writeInt(image)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TourPage> {
        override fun createFromParcel(parcel: Parcel): TourPage {
            return TourPage(parcel)
        }

        override fun newArray(size: Int): Array<TourPage?> {
            return arrayOfNulls(size)
        }
    }


}
