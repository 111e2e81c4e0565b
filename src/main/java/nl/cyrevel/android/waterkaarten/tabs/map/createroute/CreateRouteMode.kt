/*
 * Lists two route-creation modes, Default and CrossEye.
 */
package nl.cyrevel.android.waterkaarten.tabs.map.createroute

enum class CreateRouteMode {
    Default,
    CrossEye
}
