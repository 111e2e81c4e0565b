/*
 * Models one entry of a device list and tells whether it is the current device by comparing its id
 * with the DeviceInfo UUID.
 */
package nl.cyrevel.android.waterkaarten.api.retrofit.models.device

import com.google.gson.annotations.SerializedName

import nl.cyrevel.android.waterkaarten.modules.subscription.device.DeviceInfo

data class Device(
    @SerializedName("Id") val id: String,
    @SerializedName("Name") val name: String?
) {

    fun isMyDevice(info: DeviceInfo): Boolean {
        return id == info.getUUID()
    }

}
