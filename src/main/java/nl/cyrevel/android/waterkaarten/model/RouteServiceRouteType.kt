/*
 * Names the three kinds of route that a route service can return.
 */
package nl.cyrevel.android.waterkaarten.model

enum class RouteServiceRouteType {
    standard, fallback, alternative
}
