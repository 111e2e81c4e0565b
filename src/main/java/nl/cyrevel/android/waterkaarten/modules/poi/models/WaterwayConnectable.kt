package nl.cyrevel.android.waterkaarten.modules.poi.models

import androidx.room.Ignore

/**
 * Base for searchable items that can link to WaterWays, which addWaterway collects in a list
 * created on first add and not stored by Room.
 */
abstract class WaterwayConnectable : Searchable() {

    @Ignore
    var waterways: MutableList<WaterWays>? = null

    fun addWaterway(waterway: WaterWays) {
        waterways?.add(waterway) ?: run {
            waterways = mutableListOf<WaterWays>().apply { add(waterway) }
        }
    }
}
