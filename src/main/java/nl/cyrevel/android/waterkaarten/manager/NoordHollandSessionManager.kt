/*
 * Runs a location-sharing session with the Noord-Holland backend. start() checks the boat name, a
 * preference and the session flags, then sends an init request with boat and device data. A
 * non-empty token marks the session initialised and subscribes to location updates. Location
 * callbacks are throttled by updateRate and sent with the token. Responses switch between the
 * frequent and slow rates and record opening requests, while a 401 restarts the session. Regained
 * connectivity reported by its own NetworkManager restarts an uninitialised session, and
 * setupForegroundService starts the GPS service only while opening requests are active.
 */
package nl.cyrevel.android.waterkaarten.manager

import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import com.android.volley.VolleyError
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.api.Api
import nl.cyrevel.android.waterkaarten.model.GeoPoint
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsService
import nl.cyrevel.android.waterkaarten.modules.config.remote.RemoteAppConfig
import nl.cyrevel.android.waterkaarten.modules.gps.NoordHollandGPSService
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData
import nl.cyrevel.android.waterkaarten.modules.subscription.device.DeviceInfo
import nl.cyrevel.android.waterkaarten.modules.subscription.device.DeviceInfoImpl
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

class NoordHollandSessionManager(
    val locationManager: LocationManager,
    val api: Api,
    val context: Context,
    val analyticsService: AnalyticsService,
    val remoteAppConfig: RemoteAppConfig,
) : NetworkListener, LocationListener {

    companion object {
        const val ANDROID_TYPE = "ANDROID"
        /**
         * These are seconds between sends: the frequent rate applies while the server reports
         * isBmsRegion, and SLOW_UPDATES_RATE (900 s) applies otherwise.
         */
        const val FREQUENT_UPDATES_RATE = 20L
        const val SLOW_UPDATES_RATE = 15 * 60L
    }

    private var isInitialised: Boolean = false
    /**
     * True while an init request is pending; it blocks a second one.
     */
    private var isInitRequestSent: Boolean = false

    /**
     * Epoch seconds of the last send; null means nothing has been sent this session, which
     * shouldStart requires and onLocationChanged treats as "send now".
     */
    private var lastPositionSent: Long? = null
    private var token: String = ""

    private var isFrequentUpdateRate = false

    internal lateinit var mapInfoManager: MapInfoManager

    /**
     * Created on first access in init; constructing it registers the connectivity callback.
     */
    private val networkManager by lazy {
        NetworkManager(context)
    }

    /**
     * Maps openingRequestId to fairwayObjectName, so each opening request is logged only once.
     */
    private val activeOpeningRequests = hashMapOf<Long, String>()

    private var hasToActivateForegroundService = false
    /**
     * -1 means this manager hasn't started the service; 0 means it has.
     */
    private var serviceId = -1

    fun isInitialised(): Boolean {
        return isInitialised
    }

    fun setInitialised(initialised: Boolean) {
        isInitialised = initialised
    }

    fun startIfEnabled() {
        if (remoteAppConfig.noordHollandFeature.enabled) {
            start()
        }
    }

    fun start() {
        val data = BoatData(context)

        if (!shouldStart(data)) {
            return
        }

        val info: DeviceInfo = DeviceInfoImpl(context)
        val device = DeviceForNoordHollandAPI(
            info.getAndroidID(""),
            ANDROID_TYPE,
            "72.03.01.07.01"
        )

        // Set before the asynchronous call so that start or networkUpdated can't send a second
        // init meanwhile.
        isInitRequestSent = true
        api.initNoordHollandLocationUpdates(null, data, device,
            onSuccess = {
                token = it
                isInitRequestSent = false
                isInitialised = it.isNotEmpty()
                if (isInitialised) {
                    subscribeToLocationManager()
                }
            },
            onFailure = {
                isInitRequestSent = false
                println("Error ${it.localizedMessage}")
            },)
    }

    private fun shouldStart(boatData: BoatData): Boolean {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)

        // All conditions must hold; the activation preference defaults to true when unset.
        return !boatData.boatName.isBlank()
                && lastPositionSent == null
                && !isInitRequestSent
                && !isInitialised
                && prefs.getBoolean(context.getString(R.string.noord_holland_activated), true)
    }

    fun restart() {
        // stop clears the session state, so shouldStart can pass again.
        stop()
        startIfEnabled()
    }

    fun stop() {
        locationManager.removeObserver(this)
        isInitialised = false
        isInitRequestSent = false
        lastPositionSent = null
        token = ""
        isFrequentUpdateRate = false
    }

    init {
        // The first update arrives once a probe or a network loss sets the state, so nothing is
        // replayed at this point.
        networkManager.addListener(this)
    }

    private fun subscribeToLocationManager() {
        locationManager.addObserver(this)
    }

    private fun sendUserLocation(timeUTC: Long, location: Location) {
        val location = LocationForNoordHollandAPI(
            referenceToken = token,
            timestamp = timeUTC,
            location = GeoPoint(location.latitude, location.longitude)
        )

        api.sendLocationToNoordHolland(null, location,
            onSuccess = {
                if (isFrequentUpdateRate != it.isBmsRegion) {
                    // A null isBmsRegion falls back to the slow rate.
                    isFrequentUpdateRate = it.isBmsRegion ?: false
                }

                it.activeOpeningRequests?.let { openingRequests ->
                    handleOpeningRequestList(openingRequests)
                }
            },
            onFailure = {
                if (it is VolleyError) {
                    // Calling restart drops the rejected token and starts a fresh init if the
                    // feature is enabled.
                    if (it.networkResponse?.statusCode == 401) {
                        // Token is no longer accepted, start a new session
                        restart()
                    }
                }
                println("Error ${it.localizedMessage}")
            },
        )
    }

    private fun handleOpeningRequestList(openingRequests: List<ApiUserOpeningRequestMinimal>) {
        // Reflects only the latest response; an empty list stops the next setupForegroundService
        // from starting the service.
        hasToActivateForegroundService = openingRequests.isNotEmpty()
        for (activeOpening in openingRequests) {
            if (!activeOpeningRequests.containsKey(activeOpening.openingRequestId)) {
                analyticsService.log(AnalyticsKey.NORTH_HOLLAND_OPENING_RECEIVED)
                activeOpeningRequests[activeOpening.openingRequestId] = activeOpening.fairwayObjectName
            }
        }
    }

    private val updateRate
        get() = if (isFrequentUpdateRate) FREQUENT_UPDATES_RATE else SLOW_UPDATES_RATE

    private fun startNoordHollandService() {
        // The service is started only below API 34; on newer devices serviceId stays -1.
        if (android.os.Build.VERSION.SDK_INT < 34) {
            val intent = Intent(context, NoordHollandGPSService::class.java).apply {
                putExtra("NoordHollandToken", token)
            }
            ContextCompat.startForegroundService(context, intent)
            serviceId = 0
        }
    }

    private fun stopNoordHollandService() {
        val intent = Intent(context, NoordHollandGPSService::class.java)
        context.stopService(intent)
        serviceId = -1
    }

    /**
     * Implementations for NetworkListener
     */
    override fun networkUpdated(hasNetwork: Boolean) {
        // Only regained connectivity acts here; losing it leaves the session as it is.
        if (hasNetwork) {
            if (!isInitialised && !isInitRequestSent) {
                restart()
            }
        }
    }

    /**
     * Implementations for LocationListener
     */
    override fun onLocationChanged(currentLocation: Location) {
        val now = LocalDateTime.now(ZoneOffset.UTC)
        // Epoch seconds in UTC, the unit used for lastPositionSent and updateRate.
        val secondsSinceEpoch = now.toEpochSecond(ZoneOffset.UTC). toLong()

        lastPositionSent?.let {
            // The comparison is strict: at the slow rate with a last send at 1000, a fix at 1900
            // is skipped and one at 1901 is sent.
            if ((secondsSinceEpoch - it) > updateRate) {
                sendUserLocation(secondsSinceEpoch, currentLocation)
                lastPositionSent = secondsSinceEpoch
            }
        } ?: run {
            sendUserLocation(secondsSinceEpoch, currentLocation)
            lastPositionSent = secondsSinceEpoch
        }
    }

    fun setupForegroundService() {
        // Any active service is stopped first, so repeated calls replace it rather than start a
        // second one.
        stopForegroundServiceIfActive()

        if (hasToActivateForegroundService) {
            startNoordHollandService()
        }
    }

    fun stopForegroundServiceIfActive() {
        if (serviceId != -1) {
            stopNoordHollandService()
        }
    }
}
