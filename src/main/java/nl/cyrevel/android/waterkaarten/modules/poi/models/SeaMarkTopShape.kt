/*
 * Enumerates top mark shapes and turns each one into a lowercase key, with a few special
 * spellings. The companion map resolves exact constant names back to values.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models

import java.util.HashMap

enum class SeaMarkTopShape {
    CONE_POINT_UP, CONE_POINT_UP_OVER_SPHERE, CONE_POINT_DOWN, TWO_CONES_POINT_TOGETHER, TWO_CONES_BASE_TOGETHER, TWO_CONES_POINT_UP, TWO_CONES_POINT_DOWN, TRIANGLE_POINT_DOWN, TRIANGLE_POINT_UP, SPHERE, TWO_SPHERES, CYLINDER, CYLINDER_OVER_SPHERE, CROSS, X, LIGHT, BOARD, SQUARE, RHOMBUS, FLAG, RECTANGLE_VERTICAL, BESOM_POINT_UP, BESOM_POINT_DOWN, PENTAGON_POINT_DOWN, FISH;

    /**
     * The two explicit cones are checked before the general TWO rule, so TWO_CONES_POINT_UP gives
     * "2_cones_up" and not "2_cones_point_up". TWO_CONES_POINT_TOGETHER gives
     * "2_cones_point_together".
     */
    fun getKey(): String {
        return when {
            this == TWO_CONES_POINT_UP -> "2_cones_up"
            this == TWO_CONES_POINT_DOWN -> "2_cones_down"
            this == X -> "x_shape"
            this.getStartsWithTwo() -> {
                this.name.replace("TWO", "2").lowercase()
            }
            else -> this.name.lowercase()
        }
    }

    /**
     * TWO_SPHERES is left out, so its key stays "two_spheres".
     */
    fun getStartsWithTwo(): Boolean {
        return this == TWO_CONES_POINT_TOGETHER || this == TWO_CONES_BASE_TOGETHER ||
                this == TWO_CONES_POINT_UP  || this == TWO_CONES_POINT_DOWN
    }

    companion object {
        private val map: HashMap<String, SeaMarkTopShape> by lazy {
            val seaMarkShapes = HashMap<String, SeaMarkTopShape>()

            for (e in values()) {
                seaMarkShapes[e.name] = e
            }

            seaMarkShapes
        }

        /**
         * Returns null for null or any string that is not an exact constant name.
         */
        fun get(key:String?): SeaMarkTopShape? = key?.let { map[it] }
    }
}
