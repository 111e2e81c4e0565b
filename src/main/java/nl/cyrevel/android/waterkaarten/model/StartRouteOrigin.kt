package nl.cyrevel.android.waterkaarten.model

import android.content.res.Resources
import nl.cyrevel.android.anwbwaterkaarten.R
import org.osmdroid.views.MapPadding

/**
 * Enum that contains possible origins to start a route.
 */
enum class StartRouteOrigin(val zoomMode: RouteZoomMode) {

    /**
     * Indicates that the user started a route from the route creation sheet.
     */
    RouteCreation(RouteZoomMode.User),

    /**
     * Indicates that the user started a route from the routes list sheet.
     */
    RoutesList(RouteZoomMode.Route),

    /**
     * Indicates that the user started a route from the route manual editor sheet.
     */
    RouteManualEditor(RouteZoomMode.RoutePoints),

    /**
     * Indicates that the user started a route from the route imported successfully
     * sheet.
     */
    ImportedRoute(RouteZoomMode.Route),

    /**
     * Indicates that the user started a route from the tracker.
     */
    Tracker(RouteZoomMode.User);

    /**
     * The map paddings to apply to the route lat/lon bounding.
     */
    fun routePaddings(resources: Resources): MapPadding {
        // Horizontal padding is shared by every origin; only top and bottom vary.
        val maxHorizontalPadding = resources.getDimensionPixelOffset(R.dimen.map_route_horizontal_padding)
        return when (this) {
            // Route creation uses the full top and bottom padding; every other origin uses the
            // minor dimensions.
            RouteCreation -> MapPadding(
                resources.getDimensionPixelOffset(R.dimen.map_route_top_padding),
                resources.getDimensionPixelOffset(R.dimen.map_route_bottom_padding),
                maxHorizontalPadding,
                maxHorizontalPadding
            )
            else -> MapPadding(
                resources.getDimensionPixelOffset(R.dimen.map_route_top_padding_minor),
                resources.getDimensionPixelOffset(R.dimen.map_route_bottom_padding_minor),
                maxHorizontalPadding,
                maxHorizontalPadding
            )
        }
    }
}
