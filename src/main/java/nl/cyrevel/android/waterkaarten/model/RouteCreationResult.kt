package nl.cyrevel.android.waterkaarten.model

/**
 * result of creating a route: a list of items (route+closeitems) and an optional error.
 **/
data class RouteCreationResult(
    val items: List<RouteCreationResultItem>,
    val error: RouteServiceResultError?,
    val includesFallbackRoute: Boolean,
    val cantFindWaterNearOrigin: Boolean = false,
    val cantFindWaterNearDest: Boolean = false
)
