/*
 * POSTs the prebuilt JSON that starts a user route, using headers that ApiImpl fills in, including
 * the API key. The reply is returned as a string for Gson parsing.
 */
package nl.cyrevel.android.waterkaarten.api

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

/**
 * Request needed to start a user route.
 */
class StartUserRouteRequest(url: String, private val bodyText: String, private val contentType: String, private val headerMap: Map<String, String>, listener: Response.Listener<String>, errorListener: Response.ErrorListener) :
    StringRequest(Method.POST, url, listener, errorListener) {

    /**
     * Encoded as UTF-8 by Kotlin's toByteArray default.
     */
    override fun getBody(): ByteArray {
        return bodyText.toByteArray()
    }

    override fun getBodyContentType(): String {
        return contentType
    }

    /**
     * Volley sends this map exactly as ApiImpl built it.
     */
    override fun getHeaders(): Map<String, String> {
        return headerMap
    }
}
