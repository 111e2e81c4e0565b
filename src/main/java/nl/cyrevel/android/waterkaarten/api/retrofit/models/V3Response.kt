/*
 * Holds a V3 reply, mapping JSON "Status" to status and "Message" to a nullable message.
 */
package nl.cyrevel.android.waterkaarten.api.retrofit.models

import com.google.gson.annotations.SerializedName

data class V3Response(
    @SerializedName("Status") val status: Int,
    @SerializedName("Message") val message: String?,
)
