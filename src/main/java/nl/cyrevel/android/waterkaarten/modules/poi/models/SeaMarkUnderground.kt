/*
 * Two kinds of sea mark underground, floating or solid, looked up by their exact uppercase name;
 * get returns null for null or any other string.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models

import java.util.HashMap

enum class SeaMarkUnderground {
    FLOATING, SOLID;

    companion object {
        private val map: HashMap<String, SeaMarkUnderground> by lazy {
            val seaMarkUnderground = HashMap<String, SeaMarkUnderground>()

            for (e in values()) {
                seaMarkUnderground[e.name] = e
            }

            seaMarkUnderground
        }

        fun get(key: String?): SeaMarkUnderground? = key?.let { map[it] }
    }
}
