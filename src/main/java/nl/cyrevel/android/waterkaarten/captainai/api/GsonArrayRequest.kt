/*
 * Fetches a JSON array over Volley and passes it to a listener as a List<T> whose elements Gson
 * builds from clazz. Volley calls getHeaders, getBody and getBodyContentType while sending, then
 * parseNetworkResponse to decode the reply bytes, and finally deliverResponse with the parsed
 * list.
 */
package nl.cyrevel.android.waterkaarten.captainai.api

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.nio.charset.Charset

class GsonArrayRequest<T>(
    url: String,
    method: Int = Method.GET,
    private val clazz: Class<T>,
    private val headers: MutableMap<String, String>?,
    private val body: String? = null,
    private val listener: Response.Listener<List<T>>,
    errorListener: Response.ErrorListener,
) : Request<List<T>>(method, url, errorListener) {

    private val gson = Gson()

    override fun getHeaders(): MutableMap<String, String> {
        // Null headers fall back to Volley's defaults.
        return headers ?: super.getHeaders()
    }

    override fun getBody(): ByteArray {
        // Kotlin encodes the string as UTF-8; with no body string, Volley builds its own body from
        // the request params.
        return body?.toByteArray() ?: super.getBody()
    }

    override fun getBodyContentType(): String {
        return "application/json"
    }

    override fun deliverResponse(response: List<T>) {
        listener.onResponse(response)
    }

    override fun parseNetworkResponse(response: NetworkResponse?): Response<List<T>> {
        return try {
            val jsonString = String(
                response?.data ?: ByteArray(0),
                Charset.forName(HttpHeaderParser.parseCharset(response?.headers))
            )

            // T is erased at runtime, so the element class is folded into a Type for ArrayList<T>;
            // without it, Gson would not know to build T objects for the elements.
            val type: Type = TypeToken.getParameterized(ArrayList::class.java, clazz).type

            // An empty body, as in a no-content reply, parses to null and is read as an empty list.
            Response.success(
                gson.fromJson<List<T>>(jsonString, type) ?: emptyList(),
                HttpHeaderParser.parseCacheHeaders(response)
            )
        } catch (e: VolleyError) {
            Response.error(e)
        }
    }
}
