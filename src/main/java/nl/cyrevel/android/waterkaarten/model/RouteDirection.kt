/*
 * Direction of travel along a route, with two values: forward or backwards.
 */
package nl.cyrevel.android.waterkaarten.model

enum class RouteDirection {
    forward, backwards
}
