/*
 * Builds and carries the body of a device-removal call, which Gson serializes under its
 * SerializedName keys and which Android components can pass as a Parcelable. The companion factory
 * fills in the fixed type and xAID plus the current API token. writeToParcel and Creator must keep
 * the same field order.
 */
package nl.cyrevel.android.waterkaarten.api.retrofit.models.device

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import nl.cyrevel.android.waterkaarten.manager.ApiTokenSupplier

data class RemoveDeviceRequest(
    @SerializedName("Type") val type: String,
    @SerializedName("DeviceToken") val deviceToken: String,
        @SerializedName("language")val language: String,
        @SerializedName("XAID") val xAID: String,
    @SerializedName("token") val token: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(deviceToken)
        parcel.writeString(language)
        parcel.writeString(xAID)
        parcel.writeString(token)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RemoveDeviceRequest> = Creator()

        /**
         * Asks the supplier for the token at call time, so each request carries whatever token the
         * supplier returns at that moment.
         */
        fun getRemoveDeviceRequest(deviceToken: String, apiTokenSupplier: ApiTokenSupplier, language : String): RemoveDeviceRequest {

                return RemoveDeviceRequest(
                    type = "removeDevice",
                    deviceToken = deviceToken,
                        language = language,
                    xAID = "72.03.01.07.01",
                    token = apiTokenSupplier.getApiToken()

                )
            }
    }

    class Creator : Parcelable.Creator<RemoveDeviceRequest> {

        override fun createFromParcel(parcel: android.os.Parcel): RemoveDeviceRequest {
            // Reads the five strings back in the order writeToParcel wrote them; a null read makes
            // !! throw NullPointerException.
            return RemoveDeviceRequest(
                type = parcel.readString()!!,
                deviceToken = parcel.readString()!!,
                    language = parcel.readString()!!,
                    xAID = parcel.readString()!!,
                    token = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RemoveDeviceRequest?> {
            return arrayOfNulls(size)
        }
    }
}
