/*
 * Height references for the depth value. get matches the uppercased enum name exactly, so only NAP
 * or MSL resolve.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models.realtimewaterdepth

import java.util.Locale

enum class RealtimeWaterDepthReference(val text: String) {
    Nap("NAP"),
    Msl("MSL");

    companion object {
        fun get(key: String): RealtimeWaterDepthReference? {
            return entries.firstOrNull { it.name.uppercase(Locale.ROOT) == key }
        }
    }
}
