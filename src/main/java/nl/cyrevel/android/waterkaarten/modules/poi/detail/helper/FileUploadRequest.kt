/*
 * Sends a multipart/form-data POST through Volley. getBody writes each text param as a form field,
 * then each data part as a file part, then the closing boundary. The error listener is wrapped by
 * redirectingErrorListener, which is given a factory that rebuilds this request with the same
 * arguments for another url. A successful response is passed whole to the listener.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.helper

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.Response.ErrorListener
import com.android.volley.Response.Listener
import com.android.volley.toolbox.HttpHeaderParser

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream

/**
 * POST of a multipart form: the text [params] as fields and the [dataParts] as files. [headers]
 * replace the POI API's default headers. Redirects are followed.
 */
class FileUploadRequest(
    url: String,
    private val params: Map<String, String>? = null,
    private val dataParts: Map<String, FileDataPart>,
    requestQueue: RequestQueue,
    private val listener: Listener<NetworkResponse>,
    errorListener: ErrorListener,
    private val headers: Map<String, String>? = null
) : Request<NetworkResponse>(Request.Method.POST, url, redirectingErrorListener(requestQueue, errorListener) { redirectedUrl ->
    FileUploadRequest(redirectedUrl, params, dataParts, requestQueue, listener, errorListener, headers)
}) {

    // Each part starts with "--boundary\r\n", and the body ends with "--boundary--\r\n".
    private val divider = "--"
    // CRLF ends every header line and every part, as the multipart format requires.
    private val ending = "\r\n"
    // Must not occur inside any field value or file content, or the server would split the body
    // there.
    private val boundary = "X-INSOMNIA-BOUNDARY"

    // A copy is returned, so changes made to the map by Volley leave headers untouched; without
    // headers, poiApiHeaders is used.
    override fun getHeaders(): MutableMap<String, String> = headers?.toMutableMap() ?: poiApiHeaders()

    override fun getParams(): Map<String, String>? = params

    override fun getBodyContentType(): String = "multipart/form-data; boundary=$boundary"

    override fun getBody(): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        val dataOutputStream = DataOutputStream(byteArrayOutputStream)
        // Example: {a: "1"} writes "--X-INSOMNIA-BOUNDARY", then the Content-Disposition line with
        // name "a", an empty line, then "1". Each of these lines ends in CRLF.
        params?.forEach { (key, value) ->
            dataOutputStream.writeBytes("$divider$boundary$ending")
            dataOutputStream.writeBytes("Content-Disposition: form-data; name=\"$key\"$ending")
            dataOutputStream.writeBytes(ending)
            // Values are written as UTF-8 bytes; writeBytes would keep only the low byte of each
            // char.
            dataOutputStream.write((value + ending).toByteArray(Charsets.UTF_8))
        }
        dataParts.forEach { (key, part) ->
            dataOutputStream.writeBytes("$divider$boundary$ending")
            // The field name doubles as the file name when the part has none. The line is UTF-8
            // encoded so that non-ASCII names survive.
            dataOutputStream.write("Content-Disposition: form-data; name=\"$key\"; filename=\"${part.fileName ?: key}\"$ending".toByteArray(Charsets.UTF_8))
            dataOutputStream.writeBytes("Content-Type: ${part.type}$ending")
            dataOutputStream.writeBytes(ending)
            dataOutputStream.write(part.data)
            dataOutputStream.writeBytes(ending)
        }
        dataOutputStream.writeBytes(divider + boundary + divider + ending)
        return byteArrayOutputStream.toByteArray()
    }

    // Any exception from parsing the cache headers becomes a ParseError, which Volley delivers to
    // the error listener.
    override fun parseNetworkResponse(response: NetworkResponse): Response<NetworkResponse> = try {
        Response.success(response, HttpHeaderParser.parseCacheHeaders(response))
    } catch (e: Exception) {
        Response.error(ParseError(e))
    }

    override fun deliverResponse(response: NetworkResponse) {
        listener.onResponse(response)
    }
}
