/*
 * Base for API classes. It lazily creates one Volley queue on a CustomHurlStack, lets subclasses
 * add requests to it, and turns Volley errors into Throwables. Where the error body parses as
 * ApiError, its response text becomes the Throwable's message.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.helper

import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.VolleyError
import com.android.volley.toolbox.Volley
import com.google.gson.Gson
import java.io.StringReader
import java.net.HttpURLConnection

open class BaseApiImpl(private val context: Context) {
    val requestQueue: RequestQueue by lazy {
        // setFollowRedirects is a static, process-wide HttpURLConnection setting, and it is
        // applied the first time the queue is accessed.
        HttpURLConnection.setFollowRedirects(true)
        // The application context keeps the queue from holding a reference to a shorter-lived
        // context.
        Volley.newRequestQueue(context.applicationContext, CustomHurlStack())
    }

    fun handleError(error: VolleyError, onFailure: (Throwable) -> Unit) {
        val jsonString = error.networkResponse?.data?.toString(Charsets.UTF_8)

        // Interpret Exception from backend API
        if (!jsonString.isNullOrBlank()) {
            val gson = Gson()
            val reader = gson.newJsonReader(StringReader(jsonString))
            try {
                val apiError: ApiError = gson.fromJson(reader, ApiError::class.java)
                // The message comes from the JSON "response" field and is null if that field is
                // absent. The VolleyError stays attached as the cause.
                onFailure(Throwable(apiError.response, error))
            } catch (e: Exception) {
                // Unknown error not from backend API
                onFailure(error)
            }
        } else {
            // Unknown error not from backend API
            onFailure(error)
        }
    }


    fun <T> addToRequestQueue(req: Request<T>) {
        requestQueue.add(req)
    }
}
