/*
 * Holds a route as a list of geo points with its distance and an optional error.
 */
package nl.cyrevel.android.waterkaarten.model

import java.util.ArrayList

open class AlternativeRoute(
    var distance: Double,
    val route: ArrayList<GeoPoint>,
    var error: RouteServiceResultError?
)
