/*
 * Builds the body of a property-update request. It pairs a property id and value with the
 * language, a fixed xaid and an API token.
 */
package nl.cyrevel.android.waterkaarten.api.retrofit.models

import com.google.gson.annotations.SerializedName

import nl.cyrevel.android.waterkaarten.manager.ApiTokenSupplier

data class PostPropertyRequest(
        val propertyId: Int,
        val value: String,
        @SerializedName("language")
        val language: String,
        @SerializedName("xaid")
        val xAID: String,
        val token: String
) {
    companion object {
        /**
         * The token is fetched from the supplier on each call, so every request carries whatever
         * getApiToken returns at that moment.
         */
        fun get(propertyId: Int, value: String, apiTokenSupplier: ApiTokenSupplier, language: String): PostPropertyRequest {
            return PostPropertyRequest(
                    propertyId,
                    value,
                    language,
                    "72.03.01.07.01",
                    apiTokenSupplier.getApiToken()
            )
        }
    }
}
