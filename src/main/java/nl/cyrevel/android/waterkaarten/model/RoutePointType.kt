/*
 * Gives each kind of route point a numeric id and looks a kind up again from that id.
 */
package nl.cyrevel.android.waterkaarten.model

/**************************************************************************************************
 Enumeration of RoutePoint types
 **************************************************************************************************/

enum class RoutePointType(val id: Int) {

    // RoutePoint types
    Poi(1),
    UserLocation(2),
    Coordinate(3);

    companion object {
        /**
         * Searches all constants in order and returns null for an id no constant has, so get(4)
         * gives null.
         */
        fun get(id: Int): RoutePointType? {
            return RoutePointType.values().find { it.id == id }
        }
    }
}
