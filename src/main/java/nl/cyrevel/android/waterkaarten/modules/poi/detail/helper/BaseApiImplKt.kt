/*
 * Returns the Location header value with http: changed to https:, or null if there is none.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.helper

import com.android.volley.Header

fun List<Header>.getRedirectUrl() : String? {
    return firstOrNull { it.name == "Location" }?.value?.replace("http:", "https:")
}
