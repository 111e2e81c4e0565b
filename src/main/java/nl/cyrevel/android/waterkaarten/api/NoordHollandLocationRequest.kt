/*
 * POSTs one JSON location to the NoordHolland service with a body, content type and headers that
 * ApiImpl has already built. The reply reaches the listener as a string.
 */
package nl.cyrevel.android.waterkaarten.api

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

/**
 * Request for North Holland's API.
 */
class NoordHollandLocationRequest(url: String, private val bodyText: String, private val contentType: String, private val headerMap: Map<String, String>, listener: Response.Listener<String>, errorListener: Response.ErrorListener) :
    StringRequest(Method.POST, url, listener, errorListener) {

    /**
     * The body string is encoded as UTF-8 by Kotlin's default toByteArray.
     */
    override fun getBody(): ByteArray {
        return bodyText.toByteArray()
    }

    override fun getBodyContentType(): String {
        return contentType
    }

    /**
     * Only the headers passed in are sent, which from ApiImpl means just Content-Type.
     */
    override fun getHeaders(): Map<String, String> {
        return headerMap
    }
}
