/*
 * Sends a list of UserRouteLocation objects to a user-route endpoint as a POST whose body is a
 * Gson JSON array. ApiImpl builds the request and parses the string reply.
 */
package nl.cyrevel.android.waterkaarten.api

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import nl.cyrevel.android.waterkaarten.model.UserRouteLocation

/**
 * Request needed to add locations to a user route.
 */
class AddLocationsRequest(url: String, private val addLocations: List<UserRouteLocation>, private val api: ApiImpl, listener: Response.Listener<String>, errorListener: Response.ErrorListener) :
    StringRequest(Method.POST, url, listener, errorListener) {

    override fun getBody(): ByteArray {
        val gson = Gson()
        val jsonString = gson.toJson(addLocations)
        return jsonString.toByteArray()
    }

    override fun getBodyContentType(): String {
        return "application/json"
    }

    override fun getHeaders(): MutableMap<String, String> {
        // The API key is read from ApiImpl each time Volley asks for headers, so the value
        // configured at send time is used.
        return mutableMapOf("API-KEY" to api.userRoutesApiKey(), "Content-Type" to "application/json")
    }
}
