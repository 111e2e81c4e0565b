/*
 * Request body holding a boat's dimensions along with the language, xAID and API token, serialized
 * by Gson. It is also Parcelable so it can be passed between Android components.
 * `getAccountBoatRequest` builds it from `BoatData`, and `writeToParcel` and `Creator` must handle
 * the fields in the same order.
 */
package nl.cyrevel.android.waterkaarten.api.retrofit.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import nl.cyrevel.android.waterkaarten.manager.ApiTokenSupplier
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData

data class AccountBoatRequest(
    @SerializedName("Type")
    val type: String,
    @SerializedName("BoatName")
    val boatName: String,
    @SerializedName("BoatLength")
    val boatLength: Float,
    @SerializedName("BoatWidth")
    val boatWidth: Float,
    @SerializedName("BoatDraft")
    val boatDepth: Float,
    @SerializedName("BoatHeight")
    val boatHeight: Float,
    @SerializedName("BoatMarge")
    val boatMarge: Float,
    @SerializedName("BoatMinimalHeight")
    val boatMinHeight: Float,
    @SerializedName("language")
    val language: String,
    @SerializedName("XAID")
    val xAID: String,
    val token: String
) : Parcelable {

    /**
     * Writes the fields in constructor order. `Creator.createFromParcel` reads them back in that
     * order, so any new field must be added at the same position in both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(boatName)
        dest.writeFloat(boatLength)
        dest.writeFloat(boatWidth)
        dest.writeFloat(boatDepth)
        dest.writeFloat(boatHeight)
        dest.writeFloat(boatMarge)
        dest.writeFloat(boatMinHeight)
        dest.writeString(language)
        dest.writeString(xAID)
        dest.writeString(token)
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountBoatRequest> = Creator();

        /**
         * Sets the type to "updateaccountboat", sets margin and minimal height to 0f, and uses a
         * fixed xAID. The token is read from the supplier once, when the request is built.
         */
        fun getAccountBoatRequest(boat: BoatData,apiTokenSupplier: ApiTokenSupplier, language: String) =
            AccountBoatRequest(
                "updateaccountboat",
                boat.boatName,
                boat.boatLength,
                boat.boatWidth,
                boat.boatDepth,
                boat.boatHeight,
                0f,
                0f,
                language,
                "72.03.01.07.01",
                apiTokenSupplier.getApiToken()
            )
    }

    class Creator : Parcelable.Creator<AccountBoatRequest> {
        override fun createFromParcel(parcel: Parcel): AccountBoatRequest {
            // Each `readString()!!` throws if the parcel holds null at that position. The reads
            // depend on matching the string and float order used in `writeToParcel`.
            return AccountBoatRequest(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AccountBoatRequest?> = arrayOfNulls(size)
    }
}
