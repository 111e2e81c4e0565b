package nl.cyrevel.android.waterkaarten.tabs.routes.fragment

import java.util.Date
import nl.cyrevel.android.waterkaarten.model.Track

/**
 * A curated route as kept in filesDir/top10routes.json (Gson, see RouteUtils). routeDetails is
 * filled once the route's KML has been read; its points live in RouteDetails.dataFile.
 */
class Top10Route(
    val id: String,
    val modified: Date,
    var routeDetails: RouteDetails? = null
) {

    /**
     * A Track over the route's stored points (isTop10Route, so its data file is the one in
     * RouteDetails.TOP_10_ROUTES_DIR); null while the details have not been read.
     */
    fun getTrackFromTop10Route(): Track? {
        val details = routeDetails ?: return null
        return Track(
            id,
            null,
            details.name ?: "",
            Track.TRACK_TYPE_TOP10ROUTE,
            details.distance,
            details.numPoints,
            details.dateCreated ?: modified,
            details.dateStarted,
            details.dateEnded
        ).apply { isTop10Route = true }
    }
}
