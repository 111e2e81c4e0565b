/*
 * Declares how to obtain a device identifier, display name and OS details.
 */
package nl.cyrevel.android.waterkaarten.modules.subscription.device

interface DeviceInfo {

    fun getUUID(): String

    fun getAndroidID(defaultValue: String): String

    fun getDeviceName(): String

    fun getOsDetails(): String
}
