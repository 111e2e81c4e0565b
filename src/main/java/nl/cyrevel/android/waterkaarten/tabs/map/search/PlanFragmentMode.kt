/*
 * Lists plan screen modes, each with a string prefix for analytics keys.
 */
package nl.cyrevel.android.waterkaarten.tabs.map.search

enum class PlanFragmentMode(val analyticsPrefix: String) {
    Recent("search_"),
    Route("savedroutes_"),
    Search("route_addlocation_")
}
