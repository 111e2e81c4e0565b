/*
 * Carries the login or password-recovery body sent as JSON, where username, password, recover and
 * token use their property names as keys while language and xAID take explicit keys. It is also a
 * Parcelable: writeToParcel and Creator share one field order and encode the nullable recover flag
 * as a presence int followed by its value.
 */
package nl.cyrevel.android.waterkaarten.api.retrofit.models.login

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import nl.cyrevel.android.waterkaarten.manager.ApiTokenSupplier

data class LoginRequest(
    val username: String,
    val password: String,
    val recover: Boolean?,
        val token: String,
        @SerializedName("language") val language: String,
        @SerializedName("xaid")val xAID: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel     (parcel: android.os.Parcel, flags: Int) {
        parcel.writeString(username)
        parcel.writeString(password)
        // Presence flag first, then the value, so null survives the round trip
        if (recover == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (recover) 1 else 0)
        }
        parcel.writeString(token)
        parcel.writeString(language)
        parcel.writeString(xAID)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LoginRequest> = Creator()

        /**
         * Same as a login request with recover set to true; the other arguments pass through
         * unchanged.
         */
        fun getRecoverRequest(username: String, password: String, apiTokenSupplier: ApiTokenSupplier, language : String): LoginRequest =
            getLoginRequest(username, password, apiTokenSupplier, recover = true, language)

        /**
         * recover defaults to false, so callers that omit it send an explicit false rather than
         * null.
         */
        fun getLoginRequest(username: String, password: String, apiTokenSupplier: ApiTokenSupplier, recover : Boolean? = false, language: String): LoginRequest {
            return LoginRequest(
                username = username,
                password = password,
                recover = recover,
                token = apiTokenSupplier.getApiToken(),
                    language = language,
                xAID = "72.03.01.07.01"
            )
        }
    }

    class Creator : Parcelable.Creator<LoginRequest> {

        override fun createFromParcel(parcel: android.os.Parcel): LoginRequest {
            // Mirrors writeToParcel: a presence int of 0 gives a null recover, otherwise a second
            // int decides it, so ints 1 then 0 give false.
            return LoginRequest(
                username = parcel.readString()!!,
                password = parcel.readString()!!,
                recover = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                token = parcel.readString()!!,
                    language = parcel.readString()!!,
                            xAID = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LoginRequest?> {
            return arrayOfNulls(size)
        }
    }

}
