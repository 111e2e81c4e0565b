/*
 * Builds device identity and description strings from Android's Build constants, a system property
 * and a settings lookup made through the held Context's content resolver.
 */
package nl.cyrevel.android.waterkaarten.modules.subscription.device

import android.content.Context
import android.os.Build
import android.provider.Settings

class DeviceInfoImpl(val context: Context) : DeviceInfo {

    override fun getDeviceName(): String {
        return "Android" + " " + Build.MODEL
    }

    override fun getOsDetails(): String {
        // The os.version part carries its own trailing comma only when the property exists, so
        // without it the result starts directly at the incremental build with five comma-separated
        // fields instead of six.
        val os = "${ System.getProperty("os.version")?.plus( "," ) ?: "" }" +
                "${Build.VERSION.INCREMENTAL}," +
                "${Build.VERSION.SDK_INT}," +
                "${Build.DEVICE}," +
                "${Build.MODEL}," +
                "${Build.PRODUCT}"
        return os
    }

    override fun getAndroidID(defaultValue: String): String {
        // Falls back to defaultValue only when the lookup returns null.
        return Settings.System.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: defaultValue
    }

    override fun getUUID(): String {
        return getAndroidID("")
    }
}
