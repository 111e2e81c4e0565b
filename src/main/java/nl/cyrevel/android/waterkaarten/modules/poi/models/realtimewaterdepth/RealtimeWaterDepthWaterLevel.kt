/*
 * Water level categories, each pairing a label string with a fill colour and a text colour
 * resource, which the map marker and the accessory use.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models.realtimewaterdepth

import java.util.Locale
import nl.cyrevel.android.anwbwaterkaarten.R

enum class RealtimeWaterDepthWaterLevel(
    val key: Int,
    val color: Int,
    val textColor: Int
) {
    Low(R.string.water_level_low, R.color.water_level_low, R.color.white),
    Normal(R.string.water_level_normal, R.color.water_level_normal, R.color.white),
    High(R.string.water_level_high, R.color.water_level_high, R.color.white),
    Higher(R.string.water_level_higher, R.color.water_level_higher, R.color.white),
    HighWater(R.string.water_lever_highwater, R.color.water_level_highwater, R.color.white),
    ExtremeHighWater(
        R.string.water_level_extreme_highwater,
        R.color.water_level_extreme_highwater,
        R.color.white
    );

    companion object {
        fun get(key: String): RealtimeWaterDepthWaterLevel? {
            // Keys must be the all-lowercase enum name: highwater resolves to HighWater, while
            // HighWater or high_water return null.
            return entries.firstOrNull { it.name.lowercase(Locale.ROOT) == key }
        }
    }
}
