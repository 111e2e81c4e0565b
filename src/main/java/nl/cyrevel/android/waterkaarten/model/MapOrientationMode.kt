/*
 * Map orientation modes looked up by stored key, with get returning null when no key matches. Each
 * mode has flags for following the bearing and for setting north when a route starts.
 */
package nl.cyrevel.android.waterkaarten.model

enum class MapOrientationMode(val key: String, val followsBearing: Boolean, val setsMapToNorthOnRouteStart: Boolean) {
    northUp("north_up", followsBearing = false, setsMapToNorthOnRouteStart = true),
    courseUp("course_up", followsBearing = true, setsMapToNorthOnRouteStart = false);

    companion object {
        fun get(key: String): MapOrientationMode? {
            for (mode in MapOrientationMode.values()) {
                if (mode.key == key) {
                    return mode
                }
            }
            return null
        }
    }
}
