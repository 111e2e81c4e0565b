/*
 * Fetches a JSON object over Volley and delivers it as a list of key and value pairs, reading
 * every value as the same type T. Headers, body and content type are handled as in the array
 * request. parseNetworkResponse decodes the bytes with the reply's charset, walks the object's
 * keys and deserializes each entry on its own.
 */
package nl.cyrevel.android.waterkaarten.captainai.api

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.Gson
import java.nio.charset.Charset
import kotlin.Pair
import org.json.JSONObject

class GsonMapRequest<T>(
    url: String,
    method: Int = Method.GET,
    private val clazz: Class<T>,
    private val headers: MutableMap<String, String>?,
    private val body: String? = null,
    private val listener: Response.Listener<List<Pair<String, T>>>,
    errorListener: Response.ErrorListener,
) : Request<List<Pair<String, T>>>(method, url, errorListener) {

    private val gson = Gson()

    override fun getHeaders(): MutableMap<String, String> {
        return headers ?: super.getHeaders()
    }

    override fun getBody(): ByteArray {
        return body?.toByteArray() ?: super.getBody()
    }

    override fun getBodyContentType(): String {
        return "application/json"
    }

    override fun deliverResponse(response: List<Pair<String, T>>) {
        listener.onResponse(response)
    }

    override fun parseNetworkResponse(response: NetworkResponse?): Response<List<Pair<String, T>>> {
        return try {
            val jsonString = String(
                response?.data ?: ByteArray(0),
                Charset.forName(HttpHeaderParser.parseCharset(response?.headers))
            )
            val result = JSONObject(jsonString)
            val list = mutableListOf<Pair<String, T>>()
            // Each value is turned back into JSON text and parsed against clazz, so
            // {"a":{"x":1},"b":{"x":2}} yields [("a", T with x=1), ("b", T with x=2)] in the order
            // keys() returns them, and an empty object {} yields an empty list.
            result.keys().forEach { key ->
                val item = result.get(key).toString()
                val fromJson = gson.fromJson<T>(item, clazz)
                list.add(Pair(key, fromJson))
            }
            Response.success(
                list,
                HttpHeaderParser.parseCacheHeaders(response)
            )
        } catch (e: VolleyError) {
            Response.error(e)
        }
    }
}
