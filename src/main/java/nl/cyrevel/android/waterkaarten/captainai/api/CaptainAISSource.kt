/*
 * Implements the provider contract against a remote HTTP service through a Volley request queue.
 * Each suspending method fills an endpoint template with the user id or the joined vessel ids and
 * adds the auth header. It then enqueues a request and suspends in suspendCoroutine until Volley's
 * success listener resumes it with the parsed result or the error listener throws the Volley
 * error. The non-suspending getters return fixed values or objects built from the context
 * resources and the map manager supplier.
 */
package nl.cyrevel.android.waterkaarten.captainai.api

import android.content.Context
import android.content.res.Resources
import android.util.Log
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.Volley
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.captainai.controller.AisDefines
import nl.cyrevel.android.waterkaarten.captainai.manager.RefreshIntervalProvider
import nl.cyrevel.android.waterkaarten.captainai.manager.RefreshIntervalProviderOSM
import nl.cyrevel.android.waterkaarten.captainai.model.PolyFit
import nl.cyrevel.android.waterkaarten.captainai.model.ShipInfo
import nl.cyrevel.android.waterkaarten.captainai.model.Stationary
import nl.cyrevel.android.waterkaarten.manager.MapManagerSupplier
import org.json.JSONObject

class CaptainAISSource(private val context: Context, private val mapManagerSupplier: MapManagerSupplier) :
    AISSource {

    /**
     * Paths are appended to baseUrl, and the placeholders in braces are filled by plain
     * String.replace, so the ids go into the URL exactly as given.
     */
    companion object Endpoints {
        const val AUTH_KEY_PARAM = "X-Auth-Key"

        const val POLYFITS = "/perception/{user_id}"
        const val STATIONARY = "/perception/stationary/{user_id}"
        /**
         * VESSEL_INFO and USER_INFO share the same path shape; only the HTTP method tells them
         * apart, GET for ship lookups and PUT for user data.
         */
        const val VESSEL_INFO = "/perception/static/{vessel_ids}"
        const val USER_INFO = "/perception/static/{user_id}"
        const val USER_LOCATION = "/perception/track/{user_id}"

        /**
         * Sent as the X-Auth-Key header value on every request this class enqueues.
         */
        private const val AIS_API_KEY = "YOUR_API_KEY"
    }

    /**
     * Created on first use, so no queue exists until the first request; the application context
     * keeps the queue from holding a shorter-lived context.
     */
    private val requestQueue: RequestQueue by lazy {
        Volley.newRequestQueue(context.applicationContext)
    }

    private val baseUrl = "https://cloud.captainai.com/api/v2"

    override fun getAnalyticParam(): String = "captainAIS"

    /**
     * The tablet boolean resource picks the threshold, so it follows the resource qualifiers of
     * the running device.
     */
    override fun getAisMinZoom(resources: Resources): Double {
        return if (resources.getBoolean(R.bool.tablet)) {
            AisDefines.MINIMUM_ZOOM_TABLET
        } else {
            AisDefines.MINIMUM_ZOOM_PHONE
        }
    }

    /**
     * Builds a new provider on every call instead of caching one.
     */
    override fun getRefreshIntervalProvider(): RefreshIntervalProvider {
        return RefreshIntervalProviderOSM(
            mapManagerSupplier, context.resources
        )
    }

    override fun isTransponderSource(): Boolean {
        return false
    }

    /**
     * The body is a JSON text template with the values interpolated directly, and trackUser fills
     * both track_user and track_motion. Example: lat 52.1, lon 4.3, radius 5.0 and trackUser true
     * give {"lat": 52.1, "lon": 4.3, "radius": 5.0, "track_user": true, "track_motion": true}.
     */
    override suspend fun getPolyFits(
        userId: String,
        latitude: Double,
        longitude: Double,
        radius: Double,
        trackUser: Boolean
    ): List<PolyFit> = suspendCoroutine<List<PolyFit>> { continuation ->
        Log.d("AIS", "[PerceptionRepository:getPolyFits] >>>")
        requestQueue.add(
            GsonArrayRequest<PolyFit>(
                (baseUrl + POLYFITS).replace("{user_id}", userId),
                Request.Method.POST,
                PolyFit::class.java,
                mutableMapOf(Pair(AUTH_KEY_PARAM, AIS_API_KEY)),
                """{
                    "lat": $latitude,
                    "lon": $longitude,
                    "radius": $radius,
                    "track_user": $trackUser,
                    "track_motion": $trackUser
                }""".trimIndent(),
                Response.Listener { result ->
                    Log.d("AIS", "[PerceptionRepository:getPolyFits] <<< GOT ${result.size} results")
                    // Hands the parsed list back to the suspended caller; a failed request goes to
                    // the error listener instead.
                    continuation.resume(result)
                },
                Response.ErrorListener { error ->
                    Log.e("AIS", "[PerceptionRepository:getPolyFits] ERROR > ${error.localizedMessage}")
                    // The VolleyError is thrown out of the suspended call, so callers must catch
                    // it; nothing here retries.
                    continuation.resumeWithException(error)
                }
            )
        )
    }

    /**
     * Same flow as getPolyFits against the stationary endpoint, with no radius in the body.
     */
    override suspend fun getStationaries(
        userId: String,
        latitude: Double,
        longitude: Double,
        trackUser: Boolean
    ): List<Stationary> = suspendCoroutine<List<Stationary>> { continuation ->
        Log.d("AIS", "[PerceptionRepository:getStationaries] >>>")
        requestQueue.add(
            GsonArrayRequest<Stationary>(
                (baseUrl + STATIONARY).replace("{user_id}", userId),
                Request.Method.POST,
                Stationary::class.java,
                mutableMapOf(Pair(AUTH_KEY_PARAM, AIS_API_KEY)),
                """{
                    "lat": $latitude,
                    "lon": $longitude,
                    "track_user": $trackUser,
                    "track_motion": $trackUser
                }""".trimIndent(),
                Response.Listener { result ->
                    Log.d("AIS", "[PerceptionRepository:getStationaries] <<< GOT ${result.size} results")
                    continuation.resume(result)
                },
                Response.ErrorListener { error ->
                    Log.e("AIS", "[PerceptionRepository:getStationaries] ERROR > ${error.localizedMessage}")
                    continuation.resumeWithException(error)
                }
            )
        )
    }

    /**
     * Example: ids ["123", "456"] give the path /perception/static/123,456, while an empty list
     * leaves the path ending in a slash.
     */
    override suspend fun getShipInfo(shipIdentifiers: List<String>): List<ShipInfo> =
        suspendCoroutine<List<ShipInfo>> { continuation ->
            Log.d("AIS", "[PerceptionRepository:getShipInfo] >>>")
            requestQueue.add(
                GsonMapRequest(
                    (baseUrl + VESSEL_INFO).replace(
                        "{vessel_ids}",
                        shipIdentifiers.joinToString(",")
                    ),
                    Request.Method.GET,
                    ShipInfo::class.java,
                    mutableMapOf(Pair(AUTH_KEY_PARAM, AIS_API_KEY)),
                    null,
                    Response.Listener { result ->
                        Log.d("AIS", "[PerceptionRepository:getShipInfo] <<< GOT ${result.size} results")
                        // The response pairs each vessel id with its ShipInfo, and the key is
                        // written into the value's id so the returned list still identifies each
                        // vessel.
                        result.forEach {
                            it.second.id = it.first // Add key as id to the value object
                        }
                        // Only the values are returned, in the order of the pairs in the parsed
                        // result.
                        continuation.resume(result.map { it.second })
                    },
                    Response.ErrorListener { error ->
                        Log.e("AIS", "[PerceptionRepository:getShipInfo] ERROR > ${error.localizedMessage}")
                        continuation.resumeWithException(error)
                    })
            )
        }

    /**
     * userData is wrapped in a JSONObject, so its values must be types JSONObject accepts; the
     * full body is logged at debug level along with the user id.
     */
    override suspend fun sendUserInfo(userId: String, userData: Map<String, Any?>) =
        suspendCoroutine<Unit> { continuation ->
            Log.d("AIS", "[PerceptionRepository:sendUserInfo] >>>")
            val body = JSONObject(userData)
            Log.d("AIS", "[PerceptionRepository:sendUserInfo] User id: $userId Body: $body")
            requestQueue.add(
                GsonObjectRequest<String>(
                    (baseUrl + USER_INFO).replace("{user_id}", userId),
                    Request.Method.PUT,
                    String::class.java,
                    mutableMapOf(Pair(AUTH_KEY_PARAM, AIS_API_KEY)),
                    body,
                    Response.Listener {
                        // The response content is ignored; success is signalled only by resuming
                        // with Unit.
                        Log.d("AIS", "[PerceptionRepository:sendUserInfo] <<< SUCCESS")
                        continuation.resume(Unit)
                    },
                    Response.ErrorListener { error ->
                        Log.e("AIS", "[PerceptionRepository:sendUserInfo] ERROR > ${error.localizedMessage}")
                        continuation.resumeWithException(error)
                    }
                )
            )
        }

    /**
     * Posts only latitude and longitude as a JSON object, and ignores the response content as
     * sendUserInfo does.
     */
    override suspend fun sendUserLocation(userId: String, latitude: Double, longitude: Double) =
        suspendCoroutine<Unit> { continuation ->
            Log.d("AIS", "[PerceptionRepository:sendUserLocation] >>> lat = $latitude, lon = $longitude")
            requestQueue.add(
                GsonObjectRequest<String>(
                    (baseUrl + USER_LOCATION).replace("{user_id}", userId),
                    Request.Method.POST,
                    String::class.java,
                    mutableMapOf(Pair(AUTH_KEY_PARAM, AIS_API_KEY)),
                    JSONObject(mapOf(Pair("lat", latitude), Pair("lon", longitude))),
                    Response.Listener {
                        Log.d("AIS", "[PerceptionRepository:sendUserLocation] <<< SUCCESS")
                        continuation.resume(Unit)
                    },
                    Response.ErrorListener { error ->
                        Log.e("AIS", "[PerceptionRepository:sendUserLocation] ERROR > ${error.localizedMessage}")
                        // As in the other calls, the error surfaces as an exception at the
                        // caller's suspension point.
                        continuation.resumeWithException(error)
                    }
                )
            )
        }
}
