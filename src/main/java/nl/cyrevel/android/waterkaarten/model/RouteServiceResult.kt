package nl.cyrevel.android.waterkaarten.model

/**
 * A RouteServiceResult is the data class that results from a result coming from the Route Service
*/

data class RouteServiceResult(
    // Multiple RouteResultItems can be in a list
    var routeResultList: MutableList<RouteServiceResultItem>?,

    // The result may contain an error from the route service
    val error: RouteServiceResultError?
) {

    // Returns the first route item of the requested type
    fun getRoute(type: RouteServiceRouteType): RouteServiceResultItem? {
        var returnedRouteItem: RouteServiceResultItem? = null
        routeResultList?.let {
            // Returns the first match in list order, or null when the list is null or nothing
            // matches. An item that is both alternative and fallback matches both of those types
            // and never standard.
            returnedRouteItem = it.firstOrNull { item ->
                when (type) {
                    RouteServiceRouteType.standard -> {
                        !item.isAlternative && !item.isFallback
                    }
                    RouteServiceRouteType.fallback -> {
                        item.isFallback
                    }
                    RouteServiceRouteType.alternative -> {
                        item.isAlternative
                    }
                }
            }
        }

        return returnedRouteItem
    }
}
