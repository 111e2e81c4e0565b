/*
 * Chooses where the map camera focuses; only User tracks the user's location at the start.
 */
package nl.cyrevel.android.waterkaarten.model

enum class RouteZoomMode {

    User,
    Route,
    RoutePoints;

    fun shouldTrackUserLocationOnStart() = when (this) {
        User -> true
        else -> false
    }
}
