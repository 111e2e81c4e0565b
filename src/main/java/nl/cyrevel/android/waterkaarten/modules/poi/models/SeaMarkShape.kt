/*
 * Enumerates buoy and beacon body shapes and gives each one the values used to draw it: a
 * lowercase key, whether its image is rotated, pixel offsets for placing the top mark and light,
 * and size adjustments. The companion lookup matches the exact constant name, such as
 * "SPAR_ROUND", not the lowercase key.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models

import java.util.HashMap

enum class SeaMarkShape {
    CONICAL, CAN, SPHERICAL, PILLAR, BARREL, SPAR, SPAR_ROUND, SUPER_BUOY, PILE, POLE, POST, STAKE, TOWER, PERCH, CAIRN, LATTICE, LIGHT;

    /**
     * Computed on each access; for example SUPER_BUOY gives "super_buoy", and Kotlin's lowercase()
     * does not depend on the device locale.
     */
    val key: String
        get() {
            return if (this == SPAR_ROUND) {
                // special case: the key for SPAR_ROUND is 'roundspar' instead of 'spar_round'
                "roundspar"
            } else {
                this.name.lowercase()
            }
        }

    /**
     * These are the same five shapes that get a non-zero offset from getLightLeftRotatedOffset;
     * every other shape returns false.
     */
    fun isRotated(): Boolean {
        return this == CONICAL || this == PILLAR || this == SPAR || this == SPAR_ROUND || this == CAN
    }

    /**
     * PILLAR gets 54 here but 0 in the variant without a light, so its top mark only shifts when a
     * light is drawn.
     */
    fun getTopMarkLeftOffsetWithLight(): Int {
        return when {
            this == SPAR || this == SPAR_ROUND -> 32
            this == CAN -> 80 // offset from TopMark to Light
            this == CONICAL-> 64
            this == PILLAR -> 54
            else -> 0
        }
    }

    /**
     * CAN moves from 80 with a light to 102 without one; shapes not listed, PILLAR included, stay
     * at 0.
     */
    fun getTopMarkLeftOffsetWithoutLight(): Int {
        return when {
            this == SPAR || this == SPAR_ROUND -> 40
            this == CONICAL-> 80
            this == CAN -> 102 // TopMark in middle without light positioning
            else -> 0
        }
    }

    fun getLightLeftRotatedOffset(): Int {
        return when(this) {
            CAN -> 60
            SPAR, SPAR_ROUND -> 10
            CONICAL -> 45
            PILLAR ->  43
            else -> 0
        }
    }

    /**
     * Only LIGHT is scaled, so a 100-pixel base width becomes 50; all other shapes keep their
     * size.
     */
    fun getBaseImageWidthModifier(): Double {
        return if (this == LIGHT) 0.5 else 1.0
    }

    fun getBaseImageHeightModifier(): Double {
        return if (this == LIGHT) 0.5 else 1.0
    }

    /**
     * Added to the image height, so CAN and LIGHT lose 15 pixels when no light is drawn.
     */
    fun getImageHeightModifierWithoutLight(): Int {
        return when(this) {
            CAN, LIGHT -> -15
            else -> 0
        }
    }

    /**
     * Only TOWER changes here, gaining 20 pixels of height when a light is drawn.
     */
    fun getImageHeightModifierWithLight(): Int {
        return when(this) {
            TOWER -> 20
            else -> 0
        }
    }

    companion object {
        /**
         * Built on the first get call and keyed by the constant name.
         */
        private val map: HashMap<String, SeaMarkShape> by lazy {
            val seaMarkShapes = HashMap<String, SeaMarkShape>()

            for (e in SeaMarkShape.values()) {
                seaMarkShapes[e.name] = e
            }

            seaMarkShapes
        }

        /**
         * A null key returns null without building the map; a lowercase or unknown key also gives
         * null.
         */
        fun get(key:String?): SeaMarkShape? = key?.let { map[it] }
    }
}
