/*
 * Builds the body that sets an opt-in choice for one meta type on one channel. The companion
 * factory adds the fixed xaid value and the current API token, so callers pass only the choice,
 * the two IDs and the language.
 */
package nl.cyrevel.android.waterkaarten.api.retrofit.models.communication

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import nl.cyrevel.android.waterkaarten.manager.ApiTokenSupplier

@Parcelize
data class PutCommunicationRequest (
    val optIn: Boolean,
    val metaTypeID: Int,
    val channelTypeID: Int,
    @SerializedName("language")
    val language: String,
    @SerializedName("xaid")
    val xAID: String,
    val token: String
) : Parcelable {

    companion object {

        /**
         * Unannotated fields such as optIn and token keep their Kotlin names in JSON, and the XAID
         * key here is lowercase xaid, unlike CheckUsernameRequest.
         */
        fun getPutCommunicationRequest(optIn: Boolean, metaTypeID: Int, channelTypeID: Int, apiTokenSupplier: ApiTokenSupplier, language: String): PutCommunicationRequest {
            return PutCommunicationRequest(
                    optIn,
                    metaTypeID,
                    channelTypeID,
                    language,
                    "72.03.01.07.01",
                    apiTokenSupplier.getApiToken()
            )
        }
    }
}
