/*
 * Implements Api as the app's network layer and mixes three HTTP stacks. Volley requests go
 * through one lazily created queue for the callback-style calls. OkHttp is used, directly or
 * through WebUtils, for the XML config fetch and for blocking calls. The V3Api coroutine client is
 * used for purchases. Endpoints mostly come from config.urls, with fixed fallbacks when a URL is
 * null, and the token is read from tokenProvider at each use. Route sync also writes the Track
 * through routeRoomHelper, and map and POI files are handed to the system DownloadManager.
 */
package nl.cyrevel.android.waterkaarten.api

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.util.Log
import com.android.billingclient.api.Purchase
import com.android.volley.DefaultRetryPolicy
import com.android.volley.RequestQueue
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.google.gson.Gson
import com.google.gson.JsonParser
import io.reactivex.Single
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.StringReader
import java.net.HttpURLConnection
import java.net.HttpURLConnection.HTTP_MOVED_PERM
import java.net.HttpURLConnection.HTTP_MOVED_TEMP
import java.net.HttpURLConnection.HTTP_SEE_OTHER
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nl.cyrevel.android.waterkaarten.api.retrofit.V3Api
import nl.cyrevel.android.waterkaarten.api.retrofit.models.ApiError
import nl.cyrevel.android.waterkaarten.api.retrofit.models.SubmitPurchaseRequest
import nl.cyrevel.android.waterkaarten.manager.AddLocationForNoordHollandAPIResponse
import nl.cyrevel.android.waterkaarten.manager.ApiTokenSupplier
import nl.cyrevel.android.waterkaarten.manager.DeviceForNoordHollandAPI
import nl.cyrevel.android.waterkaarten.manager.InitCallParametersNoordHollandAPI
import nl.cyrevel.android.waterkaarten.manager.LocationForNoordHollandAPI
import nl.cyrevel.android.waterkaarten.manager.PartialDownloadsManager
import nl.cyrevel.android.waterkaarten.manager.ServicesManager
import nl.cyrevel.android.waterkaarten.manager.trackfiles.KmlRoutesManager
import nl.cyrevel.android.waterkaarten.model.MapArea
import nl.cyrevel.android.waterkaarten.model.MapAreasContainer
import nl.cyrevel.android.waterkaarten.model.Track
import nl.cyrevel.android.waterkaarten.model.UserRoute
import nl.cyrevel.android.waterkaarten.model.UserRouteLocation
import nl.cyrevel.android.waterkaarten.modules.config.Config
import nl.cyrevel.android.waterkaarten.modules.config.remote.RemoteAppConfig
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatDataApi
import nl.cyrevel.android.waterkaarten.modules.poi.detail.helper.FileDataPart
import nl.cyrevel.android.waterkaarten.modules.poi.detail.helper.FileUploadRequest
import nl.cyrevel.android.waterkaarten.modules.poi.models.realtimewaterdepth.RealtimeWaterDepth
import nl.cyrevel.android.waterkaarten.modules.poi.models.realtimewaterdepth.RealtimeWaterDepthResponse
import nl.cyrevel.android.waterkaarten.modules.poi.update.NewPoiUpdateData
import nl.cyrevel.android.waterkaarten.modules.poi.update.PoiUpdateData
import nl.cyrevel.android.waterkaarten.modules.route.room.RouteRoomHelper
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.fromJson
import nl.cyrevel.android.waterkaarten.utils.LocalizationService
import nl.cyrevel.android.waterkaarten.utils.Logger
import nl.cyrevel.android.waterkaarten.utils.route.MyXML
import nl.cyrevel.android.waterkaarten.utils.route.TrackManager
import nl.cyrevel.android.waterkaarten.utils.web.HttpMethod
import nl.cyrevel.android.waterkaarten.utils.web.WebUtils
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import org.xml.sax.InputSource

class ApiImpl(
    val context: Context,
    val config: Config,
    val servicesManager: ServicesManager,
    val routeRoomHelper: RouteRoomHelper,
    val remoteAppConfig: RemoteAppConfig,
    val v3Api: V3Api,
    val localizationService: LocalizationService,
    val tokenProvider: () -> String?,
    val apiTokenSupplier: ApiTokenSupplier,
) : Api {

    /**
     * Built on first access, so constructing ApiImpl does not start Volley's dispatcher threads.
     * Every Volley request in this class is queued here through addToRequestQueue.
     */
    private val requestQueue: RequestQueue by lazy {
        Volley.newRequestQueue(context)
    }

    init {
        Logger.log(Logger.Tag.NETWORK, "endpoint:" + config.urls.appUrl)
    }

    /**
     * Fetches the remote configuration without blocking: OkHttp runs the call on its own thread,
     * and a successful body is parsed as XML by MyXML and passed to config.storeRemoteConfig.
     * Transport failures are only logged, and a new OkHttpClient is built on each call.
     */
    override fun fetchConfig() {
        val url = "https://config.studio.example/app_webservices/charts/config.aspx?xaid=YOUR_XAID"
        val request = Request.Builder()
            .url(url)
            .build()

        val client = OkHttpClient()

        client.newCall(request).enqueue(object : okhttp3.Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("ApiImpl", "fetchConfig() failed: ${e.message}")
            }

            override fun onResponse(call: Call, response: okhttp3.Response) {
                // use closes the response and its body stream when the block ends, including when
                // the status check throws.
                response.use {
                    if (!response.isSuccessful) throw IOException("Unexpected code $response")

                    val input = InputSource(response.body?.byteStream())

                    config.storeRemoteConfig(MyXML.parse(input)!!)
                }
            }
        })
    }

    /**
     * Any successful response counts as success and its body is ignored. The base URL falls back
     * to a fixed host when userWebsite is unset.
     */
    override fun recoverPassword(login: String, onSuccess: () -> Unit, onFailure: (VolleyError) -> Unit) {
        val baseUrl = config.urls.userWebsite ?: "https://account.charts.example"
        // The login is URL-encoded before it goes into the query, e.g. "a b" becomes "a%20b", and
        // the current language from localizationService is added after it.
        val url = String.format("$baseUrl/send-forgot-password?email=%1\$s&language=%2\$s", Uri.encode(login), localizationService.getLanguage())
        val request = com.android.volley.toolbox.StringRequest(
            com.android.volley.Request.Method.POST, url,
            { _ ->
                onSuccess()
            },
            { error -> onFailure(error) }
        )
        addToRequestQueue(request)
    }

    /**
     * The millisecond timestamp makes the URL differ on each call, so a cache keyed by URL will
     * not return an earlier photo. The token is appended as is, even when null.
     */
    override fun getBoatPhotoUrl(): String =
        config.urls.v4BaseUrl + "/boat/image?language=" + localizationService.getLanguage() + "&XAID=YOUR_XAID&token=" + token + "&timestamp=" + System.currentTimeMillis()

    override fun uploadBoatPhoto(file: File, onSuccess: (Void?) -> Unit, onFailure: (Throwable) -> Unit) {
        // to a byte array
        val byteArray: ByteArray? = FileInputStream(file).buffered().use { it.readBytes() }
        if (byteArray == null) {
            onFailure(RuntimeException("Unable to convert photo to data."))
            return
        }

        val url = config.urls.v4BaseUrl + "/boat/image"
        // The photo is sent as a multipart part named "image" with type image/jpg. The token
        // header falls back to an empty string when there is no token, and success passes null to
        // onSuccess.
        val request = FileUploadRequest(
            url = url,
            headers = mutableMapOf("token" to (token ?: ""), "XAID" to "YOUR_XAID"),
            dataParts = mutableMapOf("image" to FileDataPart(file.name, byteArray, "image/jpg")),
            requestQueue = requestQueue,
            listener = { _ -> onSuccess(null) },
            errorListener = { error -> onFailure(error.fillInStackTrace()) }
        )
        addToRequestQueue(request)
    }

    override fun submitPurchase(purchase: Purchase): Single<Purchase> {
        return Single.fromCallable { // This method will be called asynchronously
            val productID: List<String> = purchase.products
            // For a product ID such as "a.b.yearly", splitID is [a, b, yearly] and monthOrYear is
            // "yearly". With no products both are null, and they are only logged.
            val splitID: List<String>? = productID.firstOrNull()?.split(".")
            val monthOrYear: String? = splitID?.last()
            Log.d("WKApp", "Billing: Delivering purchase: $splitID, $monthOrYear")

            // The server call runs in a new coroutine on the main dispatcher and is not awaited.
            // The Single emits the purchase as soon as the launch is made, and a failed submission
            // only shows up in the log.
            CoroutineScope(Dispatchers.Main).launch { // Use a coroutine scope for your suspend function
                try {
                    val response = v3Api.submitPurchase(SubmitPurchaseRequest.getSubmitPurchaseRequest(purchase, apiTokenSupplier, localizationService.getLanguage()))
                    val message = response.status
                    Log.i("Api", "submitPurchase() success: $message")
                } catch (e: Exception) {
                    Log.e("Api", "submitPurchase() failed: ${e.message}")
                }
            }

            purchase
        }
    }

    /**
     * A blocking call, so it has to run off the main thread. It reads areas_v6.json from the map
     * tiles host and parses it into MapAreasContainer. A non-2xx status or a missing body throws.
     */
    @Throws(IOException::class)
    override fun getAreas(): MapAreasContainer {
        val url = config.urls.mapTilesUrl + "/files/areas_v6.json"
        val response: Response = WebUtils.sendEmptyRequest(url, HttpMethod.GET)

        return response.use {
            // Check if the response was successful
            if (!response.isSuccessful) {
                throw Exception("Fetching areas failed: " + response.message) // Response unsuccessful
            }

            // Return the parsed MapAreasContainer
            val body = response.body ?: throw Exception("Fetching areas no body")
            MapAreasContainer.readFromJson(body.string())
        }
    }

    /**
     * Returns the DownloadManager ID of the queued tile file, or null when the download service
     * cannot be obtained. The file lands under tile_downloads/<file_name> in the app's external
     * files dir.
     */
    override fun downloadArea(area: MapArea, manager: PartialDownloadsManager): Long? {
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager ?: return null

        val url = config.urls.mapTilesAreaDownloadUrl + area.file_name
        val request = DownloadManager.Request(Uri.parse(url))
        standardDownloadConfig(request, "tile_downloads/" + area.file_name, area.getName(localizationService), true)

        return downloadManager.enqueue(request)
    }

    override fun downloadPOI(area: MapArea, manager: PartialDownloadsManager, language: String): Long? {
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager ?: return null

        // The POI file is chosen by upper-cased language, e.g. "nl" requests /file/NL. Unlike
        // tiles, it is saved directly under area.file_name and kept out of the Downloads UI.
        val url = (config.urls.poiAPI ?: "https://points.charts.example/pois") + "/file/" + language.uppercase(Locale.getDefault())
        val request = DownloadManager.Request(Uri.parse(url))
        standardDownloadConfig(request, area.file_name, area.getName(localizationService), false)

        return downloadManager.enqueue(request)
    }

    /**
     * Chains two calls: the old API's changes since date are fetched first, then the new API's
     * changes since newDate, and the second result is attached to the first before onSuccess
     * fires. A failure in either step goes to the same onFailure, and the second call is never
     * made if the first fails.
     */
    override fun getUpdatedPOIs(date: String, newDate: String, onSuccess: (PoiUpdateData) -> Unit, onFailure: (VolleyError?) -> Unit) {
        val url = (config.urls.poiAPI ?: "https://points.charts.example/pois") + "/after/${date}"
        Log.d("WKApp", "Updating POI's old API: $url")
        buildUpdatedPoiRequest(url, { updateData ->
            getNewUpdatedPOIs(newDate, { newUpdateData ->
                updateData.newUpdateData = newUpdateData
                onSuccess(updateData)
            }, onFailure)
        }, onFailure)
    }

    fun getNewUpdatedPOIs(date: String, onSuccess: (NewPoiUpdateData) -> Unit, onFailure: (VolleyError?) -> Unit) {
        val url = (config.urls.newPoiAPI ?: "https://service.charts.example/v1") + "/sync/after/${date}"
        Log.d("WKApp", "Updating POI's new API: $url")
        buildNewUpdatedPoiRequest(url, onSuccess, onFailure)
    }

    /**
     * Follows the same flow as buildUpdatedPoiRequest, but sends through NewUpdatedPoiRequest and
     * parses the body as NewPoiUpdateData.
     */
    private fun buildNewUpdatedPoiRequest(url: String, onSuccess: (NewPoiUpdateData) -> Unit, onFailure: (VolleyError?) -> Unit) {
        val request = NewUpdatedPoiRequest(
            url,
            { response ->
                val gson = Gson()

                try {
                    val jsonReader = gson.newJsonReader(StringReader(response))
                    val updateData: NewPoiUpdateData = gson.fromJson(jsonReader, NewPoiUpdateData::class.java)
                    jsonReader.close()
                    onSuccess(updateData)
                } catch (e: Exception) {
                    Logger.error(e)
                    // A parse error is reported as a null VolleyError, so onFailure callers must
                    // accept null.
                    onFailure(null)
                }
            },
            { error ->
                val statusCode = error?.networkResponse?.statusCode
                // On 301, 302 or 303, a fresh request is built for the Location header and the
                // method recurses with the same callbacks. With no status or no Location, the
                // error goes to onFailure.
                if (statusCode == HttpURLConnection.HTTP_MOVED_PERM || statusCode == HttpURLConnection.HTTP_MOVED_TEMP || statusCode == HttpURLConnection.HTTP_SEE_OTHER) {
                    // Retry with the redirected url
                    val redirectUrl = error.networkResponse?.headers?.get("Location")
                    if (redirectUrl != null) {
                        buildNewUpdatedPoiRequest(redirectUrl, onSuccess, onFailure)
                        return@NewUpdatedPoiRequest
                    }
                }
                onFailure(error)
            }
        )
        // Uses the same 60-second timeout, single retry and disabled cache as the old-API request.
        request.setRetryPolicy(DefaultRetryPolicy(60000, 1, 1f))
        request.setShouldCache(false)
        addToRequestQueue(request)
    }

    /**
     * GETs the old API's update list and parses the whole string body into PoiUpdateData with
     * Gson.
     */
    private fun buildUpdatedPoiRequest(url: String, onSuccess: (PoiUpdateData) -> Unit, onFailure: (VolleyError?) -> Unit) {

        val request = StringRequest(
            com.android.volley.Request.Method.GET,
            url,
            { response ->
                val gson = Gson()

                try {
                    val jsonReader = gson.newJsonReader(StringReader(response))
                    val updateData: PoiUpdateData = gson.fromJson(jsonReader, PoiUpdateData::class.java)
                    jsonReader.close()
                    onSuccess(updateData)
                } catch (e: Exception) {
                    Logger.error(e)
                    // Parse failures carry no VolleyError, so a null is passed to onFailure.
                    onFailure(null)
                }
            },
            { error ->
                val statusCode = error?.networkResponse?.statusCode
                // Only 301, 302 and 303 are followed here; each hop re-enters this method with the
                // Location URL.
                if (statusCode == HttpURLConnection.HTTP_MOVED_PERM || statusCode == HttpURLConnection.HTTP_MOVED_TEMP || statusCode == HttpURLConnection.HTTP_SEE_OTHER) {
                    // Retry with the redirected url
                    val redirectUrl = error.networkResponse?.headers?.get("Location")
                    if (redirectUrl != null) {
                        buildUpdatedPoiRequest(redirectUrl, onSuccess, onFailure)
                        return@StringRequest
                    }
                }
                onFailure(error)
            }
        )

        //Set the timeout to one minute, the default timeout of
        //2.5 seconds is not enough.
        request.setRetryPolicy(DefaultRetryPolicy(60000, 1, 1f))

        //Disable caching
        request.setShouldCache(false)
        addToRequestQueue(request)
    }

    /**
     * The work is deferred: addMyRouteSync runs only when the Single is subscribed, on the
     * caller's scheduler, and an IOException becomes the Single's error.
     */
    override fun addMyRoute(track: Track, trackManager: TrackManager): Single<Boolean> {
        return Single.fromCallable {
            addMyRouteSync(track, trackManager)
        }
    }

    @Throws(IOException::class)
    override fun addMyRouteSync(track: Track, trackManager: TrackManager): Boolean {
        return syncRoute(track, false, trackManager)
    }

    /**
     * Uploads the track as KMZ, POST to create or PATCH to update, then stores the server's
     * modified date and, on create, its ID before saving the track to Room.
     */
    @Throws(IOException::class)
    private fun syncRoute(track: Track, isUpdate: Boolean, trackManager: TrackManager): Boolean {
        val method = if (isUpdate) HttpMethod.PATCH else HttpMethod.POST

        // These are form fields sent alongside the file, and the token may be null. On PATCH the
        // track's serverId is added as "id".
        val bodyContent = arrayListOf<Array<String?>>(
            arrayOf("token", token),
            arrayOf("name", track.name),
            arrayOf("distance", track.distance.toString())
        )

        if (isUpdate) {
            bodyContent.add(arrayOf("id", track.serverId))
        }

        // The KMZ rendered by trackManager is attached as the "fileName" part, named after the
        // local track id; for example, track 7 uploads as 7.kmz.
        val response: Response = WebUtils.multipart(
            baseRoutesApiUrl() + "/myroutes",
            bodyContent.toTypedArray(),
            "fileName",
            "${track.id}.kmz",
            "application/vnd.google-earth.kmz",
            trackManager.renderKMZ(track),
            method
        )

        // The body is parsed before the status is checked. JSON without a "Data" object returns
        // false and leaves the track unchanged.
        val content = response.body?.string() ?: ""
        val json = JsonParser
            .parseString(content).asJsonObject
            .getAsJsonObject("Data") ?: return false
        // ModifiedDate is read as seconds, possibly fractional, then truncated and scaled to
        // milliseconds; for example, 1000.7 becomes 1000 and then Date(1000000).
        val dateModified = json.get("ModifiedDate").asDouble.toLong()

        track.dateModified = Date(dateModified * 1000)
        // Only a newly created route takes its Id from the response. Updates keep the serverId
        // already on the track.
        if (!isUpdate) {
            track.serverId = json.get("Id").asString
        }
        routeRoomHelper.insertOrUpdate(track)

        // The HTTP status decides the result, and it is checked only after the local save.
        return response.isSuccessful
    }

    /**
     * Deferred like addMyRoute: the PATCH runs on subscription, and an IOException becomes the
     * Single's error.
     */
    override fun updateMyRoute(track: Track, trackManager: TrackManager): Single<Boolean> {
        return Single.fromCallable {
            updateMyRouteSync(track, trackManager)
        }
    }

    @Throws(IOException::class)
    override fun updateMyRouteSync(track: Track, trackManager: TrackManager): Boolean {
        val result = syncRoute(track, true, trackManager)
        // Replaces the server's ModifiedDate just stored by syncRoute with the device's current
        // time, then saves again. This runs whatever the sync returned.
        track.dateModified = Date()
        routeRoomHelper.insertOrUpdate(track)

        return result
    }

    /**
     * A blocking call. It downloads the server copy into a ".temp" sibling of the track's data
     * file and imports it through kmlRoutesManager. Only when the import yields non-empty data are
     * the old file and the temp file deleted and the new track's data file moved onto the original
     * path.
     */
    override fun downloadTrackKMZ(track: Track, trackManager: TrackManager, kmlRoutesManager: KmlRoutesManager) {
        val temp = File(track.dataFile(context).absolutePath + ".temp")
        val dst = track.dataFile(context)

        val routeServerUrl = baseRoutesApiUrl() + "/myroutes?id=" + track.serverId + "&token=" + token
        WebUtils.download(routeServerUrl, temp)

        //Extract KMZ file
        val newTrack: Track? = kmlRoutesManager.importFromFileObj(temp, trackManager)
        val newData = newTrack?.trackData(context)

        if (newTrack != null && newData != null && newData.isNotEmpty()) {
            dst.delete()
            temp.delete()
            newTrack.dataFile(context).renameTo(dst)
        }

        //Recalculate the track distance
        track.calculateTrackDistance(context)
    }

    override fun startUserRoute(urlVar: String?, time: Long, boat: BoatData, onSuccess: (UserRoute) -> Unit, onFailure: (Exception) -> Unit) {
        // urlVar is null on the first call. A redirect passes the Location URL here so the same
        // request is sent to the new address.
        val fullURL = urlVar ?: (baseUserRoutesApiUrl() + "/user-routes/")
        val boatDataApi: BoatDataApi? = boat.getBoatDataApi()
        // The boat is inserted as its JSON form. For time 1000 with no boat, the body is
        // {"moment_started": 1000  }.
        val boatPart = if (boatDataApi != null) """, "boat": ${Gson().toJson(boatDataApi)}""" else ""
        val requestBody = """{"moment_started": $time $boatPart }"""

        // StartUserRouteRequest returns this map unchanged as the request headers.
        val headerMap = mutableMapOf("API-KEY" to userRoutesApiKey(), "Content-Type" to "application/json")

        val request = StartUserRouteRequest(
            fullURL,
            requestBody,
            "application/json",
            headerMap,
            { response ->
                try {
                    val gson = Gson()
                    val routeData: UserRoute = gson.fromJson(response, UserRoute::class.java)

                    // onSuccess runs inside the try block, so an exception thrown by the caller's
                    // handler also ends up in onFailure.
                    onSuccess(routeData)
                } catch (e: Exception) {
                    Logger.error(e)
                    onFailure(e)
                }
            },
            { error ->
                val statusCode = error?.networkResponse?.statusCode ?: -1
                // With no network response, e.g. a timeout, statusCode is -1 and falls to
                // onFailure. A redirect re-runs the whole method, which builds a fresh body from
                // the same time and boat.
                when (statusCode) {
                    // Follow redirects, including 308 Permanent Redirect
                    HTTP_MOVED_PERM, HTTP_MOVED_TEMP, HTTP_SEE_OTHER, 308 -> {
                        error.networkResponse?.headers?.get("Location")?.let { redirectUrl -> startUserRoute(redirectUrl, time, boat, onSuccess, onFailure) }
                    }
                    else -> onFailure(error)
                }
            }
        )
        request.setShouldCache(false)
        addToRequestQueue(request)
    }

    /**
     * Posts the locations as a JSON array through AddLocationsRequest, which reads its API key
     * from this instance. The default URL embeds route.id; for example, route 12 gives
     * /routes/12/locations/.
     */
    override fun addLocationsToRoute(urlVar: String?, route: UserRoute, addLocations: List<UserRouteLocation>, onSuccess: (UserRoute) -> Unit, onFailure: (Exception) -> Unit) {
        val fullURL = urlVar ?: (baseUserRoutesApiUrl() + "/routes/${route.id}/locations/")

        val request = AddLocationsRequest(
            url = fullURL,
            addLocations = addLocations,
            api = this,
            listener = { response ->
                try {
                    val gson = Gson()
                    val routeData: UserRoute = gson.fromJson(response, UserRoute::class.java)

                    onSuccess(routeData)
                } catch (e: Exception) {
                    Logger.error(e)
                    onFailure(e)
                }
            },
            errorListener = { error ->
                val statusCode = error?.networkResponse?.statusCode ?: -1
                when (statusCode) {
                    // Redirects re-run the method against the Location URL with the same route,
                    // locations and callbacks.
                    HTTP_MOVED_PERM, HTTP_MOVED_TEMP, HTTP_SEE_OTHER, 308 -> {
                        error.networkResponse?.headers?.get("Location")?.let { redirectUrl -> addLocationsToRoute(redirectUrl, route, addLocations, onSuccess, onFailure) }
                    }
                    else -> onFailure(error)
                }
            }
        )
        request.setShouldCache(false)
        addToRequestQueue(request)
    }

    /**
     * Posts device and boat details as JSON to the /v1/user/init path and reports the
     * referenceToken from the reply.
     */
    override fun initNoordHollandLocationUpdates(urlVar: String?, boat: BoatData, device: DeviceForNoordHollandAPI, onSuccess: (String) -> Unit, onFailure: (Exception) -> Unit) {
        val fullURL = urlVar ?: (noordHollandApiUrl() + "/v1/user/init")

        val info = InitCallParametersNoordHollandAPI(
            device = device,
            boat = boat.getBoatForNoordHollandApi()
        )
        val requestBody = Gson().toJson(info)

        // The account token header is sent as an empty string when no token is available.
        val headerMap = mutableMapOf("accountToken" to (token ?: ""), "Content-Type" to "application/json")
        val request = NoordHollandInitRequest(
            url = fullURL,
            bodyText = requestBody,
            contentType = "application/json",
            headerMap = headerMap,
            listener = { response ->
                try {
                    val gson = Gson()
                    // The reply is read as a string map. A missing referenceToken yields ""
                    // instead of a failure.
                    val responseMap = gson.fromJson<Map<String, String>>(response)
                    onSuccess(responseMap["referenceToken"] ?: "")
                } catch (e: Exception) {
                    Logger.error(e)
                    onFailure(e)
                }
            },
            errorListener = { error ->
                val statusCode = error?.networkResponse?.statusCode ?: -1
                when (statusCode) {
                    // Redirect handling matches the other user calls and keeps the same boat and
                    // device.
                    HTTP_MOVED_PERM, HTTP_MOVED_TEMP, HTTP_SEE_OTHER, 308 -> {
                        error.networkResponse?.headers?.get("Location")?.let { redirectUrl -> initNoordHollandLocationUpdates(redirectUrl, boat, device, onSuccess, onFailure) }
                    }
                    else -> onFailure(error)
                }
            }
        )
        request.setShouldCache(false)
        addToRequestQueue(request)
    }

    /**
     * Unlike the init call, this request sends no account token header, only the JSON location
     * body.
     */
    override fun sendLocationToNoordHolland(urlVar: String?, location: LocationForNoordHollandAPI, onSuccess: (AddLocationForNoordHollandAPIResponse) -> Unit, onFailure: (Exception) -> Unit) {
        Log.d("WKApp", "Updating blue wave")
        val fullURL = urlVar ?: (noordHollandApiUrl() + "/v1/user/location/add")

        val requestBody = Gson().toJson(location)
        val headerMap = mutableMapOf("Content-Type" to "application/json")

        val request = NoordHollandLocationRequest(
            url = fullURL,
            bodyText = requestBody,
            contentType = "application/json",
            headerMap = headerMap,
            listener = { response ->
                try {
                    val gson = Gson()
                    val responseMap = gson.fromJson<AddLocationForNoordHollandAPIResponse>(response)

                    onSuccess(responseMap)
                    // The success line is logged only if onSuccess returns normally. An exception
                    // it throws is caught below, logged as a failure, and passed to onFailure.
                    Log.d("WKApp", "Blue wave update success")
                } catch (e: Exception) {
                    Log.d("WKApp", "Blue wave update failure")
                    Logger.error(e)
                    onFailure(e)
                }
            },
            errorListener = { error ->
                val statusCode = error?.networkResponse?.statusCode ?: -1
                when (statusCode) {
                    HTTP_MOVED_PERM, HTTP_MOVED_TEMP, HTTP_SEE_OTHER, 308 -> {
                        // On a redirect the same location is re-sent to the Location URL.
                        error.networkResponse?.headers?.get("Location")?.let { redirectUrl -> sendLocationToNoordHolland(redirectUrl, location, onSuccess, onFailure) }
                    }
                    else -> {
                        Log.d("WKApp", "Blue wave update failure")
                        Logger.error(error)
                        onFailure(error)
                    }
                }
            }
        )
        request.setShouldCache(false)
        addToRequestQueue(request)
    }

    /**
     * The tz query carries the device's default time-zone ID, e.g. Europe/Amsterdam. Only
     * waterLevelList from the parsed RealtimeWaterDepthResponse is passed on, and redirects are
     * not followed.
     */
    override fun getRealtimeWaterDepths(onSuccess: (Array<RealtimeWaterDepth>) -> Unit, onFailure: (Throwable) -> Unit) {
        val timeZone = TimeZone.getDefault()
        @Suppress("SpellCheckingInspection")
        val url = "https://service.charts.example/v1/water-level/list?tz=" + timeZone.id

        val request = StringRequest(
            com.android.volley.Request.Method.GET,
            url,
            {  response ->
                try {
                    val gson = Gson()
                    val responseObj: RealtimeWaterDepthResponse = gson.fromJson(response)

                    onSuccess(responseObj.waterLevelList)
                } catch (e: Exception) {
                    Logger.error(e)
                    onFailure(e)
                }
            },
            { error ->
                onFailure(error)
            }
        )
        request.setShouldCache(false)
        addToRequestQueue(request)
    }

    /**
     * Shared DownloadManager settings: the file goes to subPath inside the app's external files
     * dir, which needs no storage permission.
     */
    private fun standardDownloadConfig(request: DownloadManager.Request, subPath: String, name: String, showInStatusBar: Boolean) {
        request.setDestinationInExternalFilesDir(
            context,
            null,
            subPath
        )

        // The notification stays visible while downloading and after completion.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)

        // showInStatusBar only sets visibility in the system Downloads UI. The notification is
        // shown either way.
        request.setVisibleInDownloadsUi(showInStatusBar)
        request.setTitle(name)
    }

    /**
     * A missing Status key counts as 0, which handleResponse lets through.
     */
    @Throws(JSONException::class)
    private fun getStatus(response: JSONObject): Int {
        return if (!response.has("Status")) {
            0
        } else {
            response.getInt("Status")
        }
    }

    @Throws(JSONException::class)
    private fun getErrorMessage(response: JSONObject): String? {
        // ErrorMessage is preferred over Message, and null is returned when neither key exists.
        return if (response.has("ErrorMessage")) response.getString("ErrorMessage") else if (response.has("Message")) response.getString("Message") else null
    }

    /**
     * An OutOfMemoryError while queuing is swallowed, so that request is dropped and neither of
     * its listeners runs.
     */
    private fun <T> addToRequestQueue(req: com.android.volley.Request<T>) {
        try {
            requestQueue.add(req)
        } catch (_: OutOfMemoryError) {
            //Ignore
        }
    }

    @Throws(JSONException::class)
    private fun handleResponse(response: JSONObject) {
        val status = getStatus(response)

        if (status >= 400) {
            val errorMessage = getErrorMessage(response)
            throw ApiError(status, errorMessage)
        }
    }

    /**
     * Read through tokenProvider on every access, so a login or logout takes effect without
     * rebuilding ApiImpl.
     */
    private val token: String? get() = tokenProvider()

    private fun baseRoutesApiUrl() = config.urls.routesUrl

    /**
     * Falls back to a fixed host when the config has no userRoutesApi.
     */
    private fun baseUserRoutesApiUrl() = (config.urls.userRoutesApi ?: "https://tracks.studio.example/")

    /**
     * Public because AddLocationsRequest reads it for its API-KEY header. A fixed key is used when
     * the config has none.
     */
    fun userRoutesApiKey() = (config.urls.userRoutesApiKey ?: "YOUR_USER_ROUTES_API_KEY")

    /**
     * A fixed host that is not read from config.
     */
    private fun noordHollandApiUrl() = "https://position.charts.example"
}
