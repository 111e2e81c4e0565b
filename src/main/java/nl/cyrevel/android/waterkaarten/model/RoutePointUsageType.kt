/*
 * Lists the roles a row in a route list can take, each with a numeric view type and the strings
 * sent to analytics when the row is tapped or deleted.
 */
package nl.cyrevel.android.waterkaarten.model

/**************************************************************************************************
 Enumeration of RoutePoint usage types
 **************************************************************************************************/

enum class RoutePointUsageType(
    val viewType: Int,
    val analyticParamValue: String,
    val tapAnalytic: String,
    val deleteAnalytic: String
) {
    Origin(1, "start", "route_startpoint", "route_stopover_delete_start"),
    Destination(2, "destination", "route_destination", "route_stopover_delete_end"),
    EmptyStopover(3, "stopover", "route_stopover_add", "route_stopover_delete"),
    /**
     * EmptyStopover and Stopover share the same parameter and delete values and differ only in
     * view type and tap value.
     */
    Stopover(4, "stopover", "route_stopover", "route_stopover_delete"),
    /**
     * NoGPSWarning carries empty strings for all three analytics values.
     */
    NoGPSWarning(5,"","","")
}
