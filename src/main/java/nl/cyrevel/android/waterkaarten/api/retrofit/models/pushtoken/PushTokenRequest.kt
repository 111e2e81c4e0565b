/*
 * Carries the push-token registration payload: Gson serializes the fields under their
 * SerializedName keys, and Parcelable lets the request travel between Android components. The
 * companion factory builds a request with a fixed Type and XAID, and CREATOR rebuilds instances
 * from a Parcel.
 */
package nl.cyrevel.android.waterkaarten.api.retrofit.models.pushtoken

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PushTokenRequest(
    @field:SerializedName("Type")
    val type: String,
    @SerializedName("language")
    val language: String,
    @field:SerializedName("PushToken")
    val pushToken: String,
    @field:SerializedName("XAID")
    val xAID: String,
    val token: String
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes all five strings in constructor order; createFromParcel reads them back in that same
     * order, so both must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(type)
        writeString(language)
        writeString(pushToken)
        writeString(xAID)
        writeString(token)
    }

    class Creator : Parcelable.Creator<PushTokenRequest> {
        override fun createFromParcel(parcel: Parcel): PushTokenRequest {
            // Each read is asserted non-null, so a parcel written by other code with a missing
            // string throws here.
            return PushTokenRequest(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(i: Int): Array<PushTokenRequest?> {
            return arrayOfNulls(i)
        }
    }

    companion object {

        /**
         * JvmField exposes CREATOR as the static field Android looks up when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PushTokenRequest> = Creator()

        fun getPushTokenRequest(
            pushToken: String,
            token: String,
            language: String
        ): PushTokenRequest {
            // Only pushToken, token and language vary; Type is always "UpdatePushToken" and XAID
            // is a fixed constant.
            return PushTokenRequest("UpdatePushToken", language, pushToken, "72.03.01.07.01", token)
        }
    }
}
