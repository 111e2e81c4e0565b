package nl.cyrevel.android.waterkaarten.api

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

/**
 * Special request used to allow the app to talk to the new POI api.
 */
class NewUpdatedPoiRequest(url: String, listener: Response.Listener<String>, errorListener: Response.ErrorListener) :
    StringRequest(Method.GET, url, listener, errorListener) {

    /**
     * Every request to the new POI API carries this header, and the GET sends no body.
     */
    override fun getHeaders(): MutableMap<String, String> {
        return mutableMapOf("environment" to "PROD")
    }
}
