package nl.cyrevel.android.waterkaarten.model

/**
 * A RouteServiceResultError encapsulates the error from a route service
 */

data class RouteServiceResultError(
    val code: String,
    val message: String?
) {
    fun getCodeData(): RouteServiceResultErrorType? {
        // Null when the code matches no known key; the match is case-sensitive.
        return RouteServiceResultErrorType.get(code)
    }
}
