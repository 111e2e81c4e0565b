/*
 * Sends a DELETE with a multipart body built from params. The error listener passed to the
 * superclass looks for a redirect: if it finds one, it queues a new DeleteRequest with the same
 * params, queue and listeners. Otherwise it hands the error to the caller's errorListener.
 * Successful responses are passed through unchanged, with cache headers parsed, to the caller's
 * listener.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.helper

import com.android.volley.AuthFailureError
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.Response.ErrorListener
import com.android.volley.Response.Listener
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.io.UnsupportedEncodingException

/**
 * DELETE request sent as a multipart form. On an error response carrying a Location header
 * the request is queued again for the redirected URL.
 */
class DeleteRequest(
    url: String,
    private val params: Map<String, String>? = null,
    requestQueue: RequestQueue,
    listener: Listener<NetworkResponse>,
    errorListener: ErrorListener
) :
    Request<NetworkResponse>(Request.Method.DELETE, url, ErrorListener { error ->
        val header = error.networkResponse?.allHeaders
        /**
         * Errors without a network response or headers go straight to the caller.
         */
        if (header != null) {
            val redirectedUrl = header.getRedirectUrl()
            if (redirectedUrl != null) {
                // Each redirect hop builds a fresh request with the same arguments, so a chain of
                // redirects is followed one hop at a time.
                val redirectedRequest = DeleteRequest(
                    redirectedUrl,
                    params,
                    requestQueue,
                    listener,
                    errorListener
                )
                requestQueue.add(redirectedRequest)
                // Returning here means the caller is not told about this hop's error, only about
                // the outcome of the redirected request.
                return@ErrorListener
            }
        }
        errorListener.onErrorResponse(error)
    }) {

    private val divider = "--"
    private val ending = "\r\n"
    // Both getBodyContentType and the body writer use this value, so the declared boundary always
    // matches the one in the body.
    private val boundary = "X-INSOMNIA-BOUNDARY"

    private var responseListener: Listener<NetworkResponse>? = listener


    @Throws(AuthFailureError::class)
    override fun getHeaders(): MutableMap<String, String> {
        // These headers are sent on every hop, because each redirected request is also a
        // DeleteRequest.
        return mutableMapOf(
            "X-AUTH-KEY" to "YOUR_AUTH_KEY",
            "X-HTTP-Method-Override" to "DELETE"
        )
    }

    @Throws(AuthFailureError::class)
    override fun getParams(): Map<String, String>? {
        return params
    }

    override fun getBodyContentType(): String {
        return "multipart/form-data; boundary=$boundary"
    }

    @Throws(AuthFailureError::class)
    override fun getBody(): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        val dataOutputStream = DataOutputStream(byteArrayOutputStream)
        try {
            if (params != null && params.isNotEmpty()) {
                // The encoding is only used in processParams' error message.
                val encoding: String = paramsEncoding
                processParams(dataOutputStream, params, encoding)
            }
            // The closing delimiter is written even when there are no params, so an empty map
            // gives a body holding only "--X-INSOMNIA-BOUNDARY--\r\n".
            dataOutputStream.writeBytes(divider + boundary + divider + ending)

            return byteArrayOutputStream.toByteArray()

        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Reached only after an IOException; it falls back to Volley's default body, which
        // URL-encodes getParams.
        return super.getBody()
    }

    override fun parseNetworkResponse(response: NetworkResponse): Response<NetworkResponse> {
        return try {
            // The raw response is returned as is; only the cache entry is derived from its
            // headers.
            Response.success(
                response,
                HttpHeaderParser.parseCacheHeaders(response)
            )
        } catch (e: Exception) {
            Response.error(ParseError(e))
        }
    }

    override fun deliverResponse(response: NetworkResponse) {
        responseListener?.onResponse(response)
    }

    override fun deliverError(error: VolleyError) {
        // errorListener here is the wrapping listener given to the superclass, so delivered errors
        // go through the redirect check first.
        errorListener?.onErrorResponse(error)
    }

    /**
     * Writes Map params as multipart form fields to the given DataOutputStream
     * @param dataOutputStream {@link DataOutputStream}
     * @param params Map of String params
     * @param encoding encoding named in the error message on failure
     */
    private fun processParams(dataOutputStream: DataOutputStream, params: Map<String, String>, encoding: String) {
        try {
            for ((key, value) in params) {
                // Each param is written as a delimiter, a Content-Disposition line, a blank line,
                // then the value. For example, {"id" to "7"} becomes
                // "--X-INSOMNIA-BOUNDARY\r\nContent-Disposition: form-data;
                // name=\"id\"\r\n\r\n7\r\n".
                dataOutputStream.writeBytes("$divider$boundary$ending")
                dataOutputStream.writeBytes("Content-Disposition: form-data; name=\"$key\"$ending")
                dataOutputStream.writeBytes(ending)
                dataOutputStream.writeBytes(value + ending)
            }
        } catch (uee: UnsupportedEncodingException) {
            throw RuntimeException("Unsupported encoding not supported: $encoding with error: ${uee.message}", uee)
        }
    }
}
