/*
 * A Volley GET whose body is delivered as a string, with poiApiHeaders on every request. Its error
 * listener is wrapped by redirectingErrorListener together with a factory that builds a new
 * GetRequest with the same queue and listeners for another url.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.helper

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response.ErrorListener
import com.android.volley.Response.Listener
import com.android.volley.toolbox.StringRequest

/**
 * GET request whose response body is delivered as a string; redirects are followed.
 */
class GetRequest(
    url: String,
    requestQueue: RequestQueue,
    listener: Listener<String>,
    errorListener: ErrorListener
) : StringRequest(Request.Method.GET, url, listener, redirectingErrorListener(requestQueue, errorListener) { redirectedUrl ->
    GetRequest(redirectedUrl, requestQueue, listener, errorListener)
}) {

    override fun getHeaders(): MutableMap<String, String> = poiApiHeaders()
}
