/*
 * Gson maps the device-list reply onto this: the devices, a numeric status and an optional
 * message.
 */
package nl.cyrevel.android.waterkaarten.api.retrofit.models.device

import com.google.gson.annotations.SerializedName

data class ListDevicesResponse(
    @SerializedName("Devices") val devices: List<Device>,
    @SerializedName("Status") val status: Int,
    @SerializedName("Message") val message: String?
)
