/*
 * Lists the sea mark colours and resolves a string to one by exact, case-sensitive match on the
 * constant name, returning null for null or unknown keys.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models

import java.util.HashMap

enum class SeaMarkColor {
    WHITE, GREY, BLACK, BROWN, RED, ORANGE, YELLOW, GREEN, BLUE;

    companion object {
        private val map by lazy {
            val map = HashMap<String, SeaMarkColor>()

            values().forEach { map[it.name] = it }

            map
        }

        fun get(key: String?): SeaMarkColor? {
            if (key == null) {
                return null
            }
            return map[key]
        }
    }
}
