/*
 * Fetches one JSON object over Volley and delivers it to the listener as a single T that Gson
 * builds from clazz. The request body is a JSONObject, and the reply is decoded with the charset
 * named in its headers before Gson parses it.
 */
package nl.cyrevel.android.waterkaarten.captainai.api

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.Gson
import java.nio.charset.Charset
import org.json.JSONObject

class GsonObjectRequest<T>(
    url: String,
    method: Int = Method.GET,
    private val clazz: Class<T>,
    private val headers: MutableMap<String, String>?,
    private val body: JSONObject? = null,
    private val listener: Response.Listener<T>,
    errorListener: Response.ErrorListener,
) : Request<T>(method, url, errorListener) {
    private val gson = Gson()

    override fun getHeaders(): MutableMap<String, String> {
        return headers ?: super.getHeaders()
    }

    override fun getBody(): ByteArray {
        // The JSONObject is serialized when Volley asks for the body, and Kotlin encodes that text
        // as UTF-8.
        return body?.toString()?.toByteArray() ?: super.getBody()
    }

    override fun getBodyContentType(): String {
        return "application/json"
    }

    override fun deliverResponse(response: T) {
        listener.onResponse(response)
    }

    override fun parseNetworkResponse(response: NetworkResponse?): Response<T> {
        return try {
            val json = String(
                response?.data ?: ByteArray(0),
                Charset.forName(HttpHeaderParser.parseCharset(response?.headers))
            )
            // parseCacheHeaders turns the reply's cache headers into the entry Volley stores for
            // reuse of this response.
            Response.success(
                gson.fromJson(json, clazz),
                HttpHeaderParser.parseCacheHeaders(response)
            )
        } catch (e: VolleyError) {
            Response.error(e)
        }
    }
}
