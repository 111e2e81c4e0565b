/*
 * Lists colour patterns; get resolves a string by exact match on the uppercase constant name and
 * returns null otherwise, while key gives the lowercase name.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models

import java.util.HashMap

enum class SeaMarkColorPattern {

    HORIZONTAL, VERTICAL, DIAGONAL, CHECKERED;

    val key by lazy {
        name.lowercase()
    }

    companion object {
        private val map by lazy {
            val map = HashMap<String, SeaMarkColorPattern>()
            values().forEach { map[it.name] = it }
            map
        }

        fun get(key: String?): SeaMarkColorPattern? {
            if (key == null) return null
            return map[key]
        }
    }
}
