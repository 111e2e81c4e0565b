/*
 * Gson-serialized account request carrying credentials, language, xAID and API token, and
 * Parcelable so it can travel between Android components. `getAccountRequest` fills in the fixed
 * xAID and the current token, and parcel reads must follow the write order.
 */
package nl.cyrevel.android.waterkaarten.api.retrofit.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import nl.cyrevel.android.waterkaarten.manager.ApiTokenSupplier

/**
 * Only `type`, `language` and `xAID` are renamed, so `username`, `password` and `token` are
 * serialized under their property names.
 */
data class AccountRequest(
    @SerializedName("Type")
    val type: String,
    val username: String,
    val password: String,
    @SerializedName("language")
    val language: String,
    @SerializedName("XAID")
    val xAID: String,
    val token: String
) : Parcelable {

    /**
     * The field order here must match `createFromParcel`.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(username)
        dest.writeString(password)
        dest.writeString(language)
        dest.writeString(xAID)
        dest.writeString(token)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountRequest> = Creator();

        /**
         * The caller supplies the request type. The xAID is fixed and the token is taken from the
         * supplier when this runs.
         */
        fun getAccountRequest(
            requestType: String,
            username: String,
            password: String,
            apiTokenSupplier: ApiTokenSupplier,
            language: String
        )= AccountRequest(
            requestType,
            username,
            password,
            language,
            "72.03.01.07.01",
            apiTokenSupplier.getApiToken()
        )
    }

    class Creator : Parcelable.Creator<AccountRequest> {
        /**
         * Reads the six strings in write order, and `!!` throws if any of them is null.
         */
        override fun createFromParcel(parcel: Parcel): AccountRequest {
            return AccountRequest(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AccountRequest?> = arrayOfNulls(size)
    }
}
