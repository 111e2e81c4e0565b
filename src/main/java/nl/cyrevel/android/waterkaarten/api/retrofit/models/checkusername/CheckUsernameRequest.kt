/*
 * Builds the request body for a username check: the companion factory fills in the fixed type and
 * XAID values and reads a token from ApiTokenSupplier, so callers pass only the username and
 * language.
 */
package nl.cyrevel.android.waterkaarten.api.retrofit.models.checkusername

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import nl.cyrevel.android.waterkaarten.manager.ApiTokenSupplier

@Parcelize
data class CheckUsernameRequest (
    @SerializedName("Type")
    val type: String,
    val username: String,
    @SerializedName("language")
    val language: String,
    @SerializedName("XAID")
    val xAID: String,
    val token: String
) : Parcelable {

    companion object {

        /**
         * Calls getApiToken each time it runs; username and token have no SerializedName, so Gson
         * writes them under their Kotlin names.
         */
        fun getCheckUsernameRequest(username: String, apiTokenSupplier: ApiTokenSupplier, language: String): CheckUsernameRequest {
            return CheckUsernameRequest(
                    "CheckUserName",
                    username,
                    language,
                    "72.03.01.07.01",
                    apiTokenSupplier.getApiToken()
            )
        }
    }
}
