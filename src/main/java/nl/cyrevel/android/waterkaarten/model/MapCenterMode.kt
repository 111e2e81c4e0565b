/*
 * Map centering modes looked up by stored key, with get returning null for an unknown key; only
 * bottom3Quarter has a nonzero Y offset.
 */
package nl.cyrevel.android.waterkaarten.model

import org.osmdroid.views.MapView

enum class MapCenterMode(val key: String, val zoomsTo: Double) {
    middle("center", 15.0),
    bottom3Quarter("bottom", 15.0);

    fun getCenterOffsetX(on: MapView): Int {
        return 0
    }

    fun getCenterOffsetY(on: MapView): Int {
        return when (this) {
            middle -> 0
            // A quarter of the view height, so a 1600-pixel-high view gives 400.
            bottom3Quarter -> on.height / 4
        }
    }

    companion object {
        fun get(key: String): MapCenterMode? {
            for (mode in MapCenterMode.values()) {
                if (mode.key == key) {
                    return mode
                }
            }
            return null
        }
    }
}
