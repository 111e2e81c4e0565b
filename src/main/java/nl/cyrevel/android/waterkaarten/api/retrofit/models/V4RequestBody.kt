/*
 * Builds the JSON body for V4 API calls, which carry no request type. getV4Request combines the
 * language, the fixed xAID string and the current token from ApiTokenSupplier. Gson sends xAID
 * under the lowercase key "xaid", unlike the "XAID" key in V3RequestBody.
 */
package nl.cyrevel.android.waterkaarten.api.retrofit.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import nl.cyrevel.android.waterkaarten.manager.ApiTokenSupplier

data class V4RequestBody(
    @SerializedName("language") val language: String,
    @SerializedName("xaid") val xAID: String,
    val token: String,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<V4RequestBody> {
            override fun createFromParcel(parcel: Parcel): V4RequestBody {
                // Values are read back in the order writeToParcel writes them, and !! throws if
                // any of them is null.
                return V4RequestBody(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<V4RequestBody?> {
                return arrayOfNulls(size)
            }
        }

        fun getV4Request(apiTokenSupplier: ApiTokenSupplier, language: String): V4RequestBody = V4RequestBody(
            language = language,
            xAID = "72.03.01.07.01",
            token = apiTokenSupplier.getApiToken(),
        )
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(language)
        dest.writeString(xAID)
        dest.writeString(token)
    }
}
