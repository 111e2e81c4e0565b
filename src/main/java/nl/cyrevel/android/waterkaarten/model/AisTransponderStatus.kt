/*
 * Enumerates AIS transponder connection states, each with the code stored in
 * AisTransponder.lastStatus, a title string, a title color and a showsInfo flag that is true only
 * for ConnectionFailed. get finds a constant by code and returns null for unknown codes, which
 * currentStatusType replaces with Disabled.
 */
package nl.cyrevel.android.waterkaarten.model

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import nl.cyrevel.android.anwbwaterkaarten.R

enum class AisTransponderStatus(
    val code: String,
    @StringRes val titleKey: Int,
    @ColorRes val titleColor: Int,
    val showsInfo: Boolean
) {
    Connecting("connecting", R.string.profile_ais_device_status_connecting, R.color.ais_transponder_orange, false),
    Connected("connected", R.string.profile_ais_device_status_succes, R.color.tealish, false),
    ConnectionFailed("connection_failed", R.string.profile_ais_device_status_failed, R.color.dark_salmon, true),
    Disabled("disabled", R.string.profile_ais_device_status_disabled, R.color.dark_blue, false);

    companion object {
        operator fun get(code: String): AisTransponderStatus? = values().firstOrNull { it.code == code }
    }
}
