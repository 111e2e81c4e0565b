/*
 * Carries one routing result: its length in meters, its points, and its fallback and alternative
 * flags.
 */
package nl.cyrevel.android.waterkaarten.model

data class RouteServiceResultItem(val distanceMeter: Double, val routeList: ArrayList<GeoPoint>, val isFallback: Boolean, val isAlternative: Boolean) {

}
