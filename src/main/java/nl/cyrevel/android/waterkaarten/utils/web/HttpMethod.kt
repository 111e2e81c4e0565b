/*
 * The four HTTP request methods, one constant each.
 */
package nl.cyrevel.android.waterkaarten.utils.web

enum class HttpMethod {
    GET,
    POST,
    PATCH,
    DELETE
}
