package nl.cyrevel.android.waterkaarten.modules.poi.detail.helper

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response.ErrorListener

/**
 * Like DeleteRequest: an error response with a Location header queues the request built by
 * [redirect] for the redirected URL, and the caller sees no error for this attempt. Other errors
 * go to [errorListener].
 */
internal fun redirectingErrorListener(
    requestQueue: RequestQueue,
    errorListener: ErrorListener,
    redirect: (String) -> Request<*>
) = ErrorListener { error ->
    val redirectedUrl = error.networkResponse?.allHeaders?.getRedirectUrl()
    if (redirectedUrl != null) {
        requestQueue.add(redirect(redirectedUrl))
    } else {
        errorListener.onErrorResponse(error)
    }
}

/**
 * Headers every request to the POI API carries.
 */
internal fun poiApiHeaders(): MutableMap<String, String> = mutableMapOf("X-AUTH-KEY" to "YOUR_AUTH_KEY")
