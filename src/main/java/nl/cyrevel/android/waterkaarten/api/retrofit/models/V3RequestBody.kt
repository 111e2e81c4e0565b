/*
 * Builds the JSON body for V3 account API calls. getV3Request fills a V3RequestBody from one of
 * the REQUEST_TYPE constants, a language and the token from ApiTokenSupplier. Gson writes the
 * properties under the keys given by @SerializedName, and token keeps its own name. The class is
 * also Parcelable, and both parcel methods use the same four-string order.
 */
package nl.cyrevel.android.waterkaarten.api.retrofit.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import nl.cyrevel.android.waterkaarten.manager.ApiTokenSupplier

data class V3RequestBody(
    @SerializedName("Type") val type: String,
    @SerializedName("language") val language: String,
    @SerializedName("XAID") val xAID: String,
    val token: String,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<V3RequestBody> {
            override fun createFromParcel(parcel: Parcel): V3RequestBody {
                // The !! assertions throw if a null string is read. writeToParcel writes only the
                // non-null properties, so a parcel written by this class reads back whole.
                return V3RequestBody(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<V3RequestBody?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * These values are passed as requestType and are sent under the "Type" key exactly as
         * written, including their mixed casing.
         */
        const val REQUEST_TYPE_LOGIN = "AccountLogin"
        const val REQUEST_TYPE_LOGOUT = "AccountLogout"
        const val REQUEST_TYPE_CREATE_ACCOUNT = "AccountCreate"
        const val REQUEST_TYPE_ACCESS_PURCHASE_IAB = "AccessAndroidPurchase"
        const val REQUEST_TYPE_RECOVER_PASSWORD = "AccountPasswordRecovery"
        const val REQUEST_TYPE_STARTTRIALPERIOD = "StartTrialPeriod"
        const val REQUEST_TYPE_CHECK_USERNAME = "CheckUserName"
        const val REQUEST_TYPE_CHECK_EXTRA_TRIAL = "CheckExtraTrial"
        const val REQUEST_TYPE_LISTDEVICES = "listDevices"
        const val REQUEST_TYPE_REMOVEDEVICE = "removeDevice"
        const val REQUEST_TYPE_GET_MY_ROUTES = "myroutes"
        const val REQUEST_TYPE_GET_ACCOUNT_ID = "getaccountid"
        const val REQUEST_TYPE_GET_DETAILS = "getaccountdetails"
        const val REQUEST_TYPE_UPDATE_BOAT = "updateaccountboat"
        const val REQUEST_TYPE_GET_BOAT = "getaccountboat"
        const val REQUEST_TYPE_UPDATE_PUSH_TOKEN = "UpdatePushToken"

        /**
         * The token is fetched on every call, so each body holds the token that is current when it
         * is built. xAID is the same fixed string for every request type.
         */
        fun getV3Request(requestType: String, apiTokenSupplier: ApiTokenSupplier, language: String): V3RequestBody {
            return V3RequestBody(requestType, language, "72.03.01.07.01", apiTokenSupplier.getApiToken())
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(language)
        dest.writeString(xAID)
        dest.writeString(token)
    }
}
