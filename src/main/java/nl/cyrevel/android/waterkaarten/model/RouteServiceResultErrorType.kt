/*
 * Maps error codes from the route service to a string resource and two display flags.
 * RouteServiceResultError.getCodeData passes its code to get to find the constant. describe then
 * turns that constant into text for the user.
 */
package nl.cyrevel.android.waterkaarten.model

import android.content.Context
import nl.cyrevel.android.anwbwaterkaarten.R

/**
 * Enumeration of Route Service errors
 */

enum class RouteServiceResultErrorType(
    val key: String,
    val showsFeedbackButton: Boolean,
    val errorKey: Int,
    val showsErrorMessage: Boolean
) {
    maintenance("IN_MAINTENANCE", false, R.string.routeservice_error_maintenance, false),
    noRouteStartPoint("NO_ROUTE_START_POINT", true, R.string.routeservice_error_no_start_point, false),
    noRouteEndPoint("NO_ROUTE_END_POINT", true, R.string.routeservice_error_no_end_point, false),
    noRouteWithFallback("NO_ROUTE_WITH_FALLBACK", true, R.string.routeservice_error_no_route_with_fallback, false),
    noRouteWithoutFallback("NO_ROUTE_WITHOUT_FALLBACK", true, R.string.routeservice_error_no_route_without_fallback, false),
    unexpectedError("ERROR_UNEXPECTED", false, R.string.routeservice_error_unexpected, true),
    badRequest("ERROR_BAD_REQUEST", false, R.string.routeservice_error_bad_request, true);

    fun describe(context:Context, message: String?): String {
        var result = ""
        // Only unexpectedError and badRequest have this flag, so they pass the service message as
        // a format argument to their string. Every other constant ignores the message.
        if (showsErrorMessage) {
            result = context.getString(errorKey, message)
        } else {
            result = context.getString(errorKey)
        }
        return result
    }

    companion object {
        /**
         * Uses exact, case-sensitive matching on key, so an unknown code gives null and callers
         * must handle that.
         */
        fun get(key: String): RouteServiceResultErrorType? {
            return RouteServiceResultErrorType.values().find { it.key == key }
        }
    }
}
