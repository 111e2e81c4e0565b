/*
 * Where a route POI request comes from, with two flags per source: warning descriptions and
 * ratings.
 */
package nl.cyrevel.android.waterkaarten.manager.route

enum class RoutePoiRequestSource(
    val includesWarningDescription: Boolean,
    val shouldRequestRatings: Boolean
){
    RouteDetail(true, true),
    CreateRoute(false, false),
}
