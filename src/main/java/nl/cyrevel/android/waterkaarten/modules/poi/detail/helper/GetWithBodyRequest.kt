package nl.cyrevel.android.waterkaarten.modules.poi.detail.helper

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response.ErrorListener
import com.android.volley.Response.Listener
import com.android.volley.toolbox.StringRequest

/**
 * A GET carrying a body. HttpURLConnection sends no body with GET, so it goes out as a POST
 * with the GET method in the override header, as DeleteRequest does for DELETE.
 */
class GetWithBodyRequest(
    url: String,
    private val body: String,
    requestQueue: RequestQueue,
    listener: Listener<String>,
    errorListener: ErrorListener
) : StringRequest(Request.Method.POST, url, listener, redirectingErrorListener(requestQueue, errorListener) { redirectedUrl ->
    GetWithBodyRequest(redirectedUrl, body, requestQueue, listener, errorListener)
}) {

    override fun getHeaders(): MutableMap<String, String> =
        poiApiHeaders().apply { put("X-HTTP-Method-Override", "GET") }

    override fun getBody(): ByteArray = body.toByteArray(Charsets.UTF_8)
}
