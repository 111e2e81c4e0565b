/*
 * Lists where the plan screen was opened from, each with an optional header, a keyboard flag and
 * an analytics value.
 */
package nl.cyrevel.android.waterkaarten.tabs.map.search

import nl.cyrevel.android.anwbwaterkaarten.R

/**
 * headerTitle is a string resource id; Map and SavedRoutes leave it null.
 */
enum class PlanFragmentSource(val headerTitle: Int?, val opensKeyboard: Boolean, val analyticValue: String) {
    Map(null, true, "map"),
    SavedRoutes(null, false,"saved_routes"),
    SelectStartPoint(R.string.create_route_starting_point, true, "start"),
    SelectEndPoint(R.string.create_route_destination, true, "destination"),
    SelectStopover(R.string.create_route_stopover_x, true, "stopover");
}
