/*
 * Marks whether route creation came from map search or elsewhere.
 */
package nl.cyrevel.android.waterkaarten.tabs.map.createroute

enum class CreateRouteFragmentOrigin {
    SearchOnMap, Other
}
