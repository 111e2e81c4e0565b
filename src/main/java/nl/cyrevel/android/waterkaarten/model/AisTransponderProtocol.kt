/*
 * Maps AIS transponder protocols to a stored code and a title string; get returns the constant
 * with that code, or null if none matches.
 */
package nl.cyrevel.android.waterkaarten.model

import androidx.annotation.StringRes
import nl.cyrevel.android.anwbwaterkaarten.R

enum class AisTransponderProtocol(val code: String, @StringRes val title: Int) {
    TCP("tcp", R.string.profile_ais_device_add_select_protocol_tcp);

    companion object {
        operator fun get(code: String): AisTransponderProtocol? = values().firstOrNull { it.code == code }
    }
}
