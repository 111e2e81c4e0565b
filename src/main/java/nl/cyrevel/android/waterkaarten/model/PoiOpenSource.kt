/*
 * Where a POI was opened from. Each source has flags for search-bar state and back-stack use; only
 * CreateRoute skips the back stack.
 */
package nl.cyrevel.android.waterkaarten.model

enum class PoiOpenSource(val showsPoiSearchBarState: Boolean, val shouldAddToBackStack: Boolean, val analyticValue: String) {
    Map(false, true, "map"),
    Search(true, true, "search"),
    CreateRoute(true, false, "create_route"),
    RouteDetail(false, true, "route_detail");
}
