/*
 * POSTs a JSON object with the POI API headers and delivers the parsed JSON response to listener.
 * An error response with a Location header is re-sent to that URL as a new PostRequest with the
 * same body.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.helper

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response.ErrorListener
import com.android.volley.Response.Listener
import com.android.volley.toolbox.JsonObjectRequest

import org.json.JSONObject

/**
 * POST of a JSON object whose response is a JSON object; redirects are followed.
 */
class PostRequest(
    url: String,
    body: JSONObject,
    requestQueue: RequestQueue,
    listener: Listener<JSONObject>,
    errorListener: ErrorListener
) : JsonObjectRequest(Request.Method.POST, url, body, listener, redirectingErrorListener(requestQueue, errorListener) { redirectedUrl ->
    PostRequest(redirectedUrl, body, requestQueue, listener, errorListener)
}) {

    // Only the POI API headers are returned.
    override fun getHeaders(): MutableMap<String, String> = poiApiHeaders()
}
