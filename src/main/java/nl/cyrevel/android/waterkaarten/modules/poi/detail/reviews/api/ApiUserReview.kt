/*
 * Holds one user review that Gson fills from the snake_case JSON keys, and lets Android pass it
 * between components as a Parcel. writeToParcel and CREATOR must handle the six fields in the same
 * order, because a Parcel stores no field names.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.reviews.api

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ApiUserReview(

        @SerializedName("user_email")
        val userEmail: String,

        @SerializedName("user_name")
        val name: String?,

        @SerializedName("user_id")
        val userId: String,

        @SerializedName("rating")
        val rating: Int,

        @SerializedName("review")
        val review: String,

        @SerializedName("isTip")
        val isTip: Boolean
        
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userEmail)
        dest.writeString(name)
        dest.writeString(userId)
        dest.writeInt(rating)
        dest.writeString(review)
        // Booleans are written as 1 or 0, and createFromParcel treats any non-zero value as true.
        dest.writeInt(if (isTip) 1 else 0)
    }

    override fun describeContents(): Int { return 0 }

    companion object CREATOR : Parcelable.Creator<ApiUserReview> {
        override fun createFromParcel(parcel: Parcel): ApiUserReview {
            // Reads the fields back in writeToParcel's order; only name may come back null, and
            // the others rely on non-null values having been written.
            return ApiUserReview(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ApiUserReview?> {
            return arrayOfNulls(size)
        }
    }
}
