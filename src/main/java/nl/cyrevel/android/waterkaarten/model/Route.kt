/*
 * Route that passes distance, points and error to AlternativeRoute, and adds optional alternatives
 * and a settable fallback flag.
 */
package nl.cyrevel.android.waterkaarten.model

class Route (
    distance: Double,
    route: ArrayList<GeoPoint>,
    error: RouteServiceResultError?,
    val alternatives : ArrayList<AlternativeRoute>?,
    var isFallbackRoute : Boolean
) : AlternativeRoute(distance , route  , error)
