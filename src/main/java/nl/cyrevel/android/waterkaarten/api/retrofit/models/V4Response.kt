/*
 * Holds a V4 reply code and an optional message. DATE_FORMAT handles zone-less timestamps like the
 * sample, using the default time zone.
 */
package nl.cyrevel.android.waterkaarten.api.retrofit.models

import java.text.SimpleDateFormat
import java.util.Locale

data class V4Response(
    val code: Int,
    val message: String?,
) {
    companion object {
        //2017-11-25T12:36:02
        val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale("nl"))
    }
}
