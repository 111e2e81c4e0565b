/*
 * Wraps Firebase Remote Config for the app. Construction applies fetch settings and bundled XML
 * defaults, starts a fetch that activates its result, then schedules a repeating fetch every five
 * minutes on the main looper that does not activate. The synchronous getters read the currently
 * active values directly. The get*WhenFetched methods instead push closures into a shared queue,
 * which is run and emptied whenever any fetch completes, successful or not. Feature objects
 * receive this instance and read keys through it.
 */
package nl.cyrevel.android.waterkaarten.config.remote

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.modules.config.Config
import nl.cyrevel.android.waterkaarten.modules.config.remote.RemoteAppConfig
import nl.cyrevel.android.waterkaarten.modules.config.remote.RemoteConfigKey
import nl.cyrevel.android.waterkaarten.modules.config.remote.features.AppUpdateFeature
import nl.cyrevel.android.waterkaarten.modules.config.remote.features.AprilActionFeature
import nl.cyrevel.android.waterkaarten.modules.config.remote.features.GeoFencingFeature
import nl.cyrevel.android.waterkaarten.modules.config.remote.features.HideMMSIFeature
import nl.cyrevel.android.waterkaarten.modules.config.remote.features.NoordHollandFeature
import nl.cyrevel.android.waterkaarten.modules.config.remote.features.SaleYearFeature
import nl.cyrevel.android.waterkaarten.modules.config.remote.features.SubscriptionPageFeature
import nl.cyrevel.android.waterkaarten.modules.config.remote.features.UserRouteFeature

class RemoteConfigImpl(context: Context, config: Config) : RemoteAppConfig {
    private val configFetchTimerTimeInterval = 1000L * 60 * 5 // 5 minutes
    private var configFetchHandler: Handler? = null
    /**
     * Reposts itself after each run, so once started the fetch repeats every 300000 ms (1000 × 60
     * × 5) for as long as the handler lives.
     */
    private val runnable = object : Runnable {
        override fun run() {
            fetchConfig(activate = false)
            configFetchHandler?.postDelayed(this, configFetchTimerTimeInterval)
        }
    }

    private val remoteConfig = FirebaseRemoteConfig.getInstance()
    /**
     * Holds pending reads. A callback added after the queue is drained waits for the next
     * completed fetch, which may be up to five minutes away.
     */
    private val taskQueue: MutableList<() -> Unit> = mutableListOf()

    /**
     * These initializers run before the init block, so any reads a feature queues while being
     * built stay queued until the first fetch completes.
     */
    override val userRouteFeature = UserRouteFeature(this)
    override val geoFencingFeature = GeoFencingFeature(this)
    override val saleYearFeature = SaleYearFeature(this, config.keyValue)
    override val appUpdateFeature = AppUpdateFeature(this, context)
    override val noordHollandFeature = NoordHollandFeature(this)
    override val aprilActionFeature = AprilActionFeature(this)
    override val hideMMSIFeature = HideMMSIFeature(this)
    override val subscriptionPageFeature = SubscriptionPageFeature(this)

    override fun getRouteServiceAuthToken(): String = getStringValue(RemoteConfigKey.ROUTE_SERVICE_AUTH_TOKEN)

    init {
        configureConfig()
        loadDefaults()
        fetchConfig(activate = true)
        startFetchTimer()
    }

    // Used to set minimum time between fetches. This one is set to 5 days.
    private fun configureConfig() {
            // 432000 seconds is 5 × 24 × 3600. Within that interval Firebase answers fetch() from
            // its cached values rather than the network.
            val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(432000L)
                .build()
            remoteConfig.setConfigSettingsAsync(configSettings)
    }

    // load defaults from a locally set configuration file
    private fun loadDefaults() {
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
    }

    /**
     * Only the initial call activates. Timer fetches leave newly fetched values inactive, so
     * getters and queued callbacks keep seeing the values that were active before.
     */
    private fun fetchConfig(activate: Boolean) {
        remoteConfig.fetch().addOnCompleteListener { fetchTask ->
            if (fetchTask.isSuccessful) {
                Log.d(
                    TAG,
                    "Config params updated: ${fetchTask.result}"
                )
                // Queued callbacks run here on the main thread, after the first fetch is
                // activated or after a later fetch completes.
                if (activate) {
                    remoteConfig.activate().addOnCompleteListener {
                        processQueue()
                    }
                } else {
                    processQueue()
                }
            } else {
                Log.e(
                    TAG,
                    "Config file could not be fetched. Error ${fetchTask.exception?.localizedMessage}"
                )
                // Draining on failure as well means callers are not left waiting; they read
                // whatever is currently active or the defaults.
                processQueue()
            }
        }
    }

    /**
     * Called from the fetch completion listeners, then clears the list so each queued callback
     * fires at most once.
     */
    private fun processQueue() {
        taskQueue.forEach { task ->
            task()
        }
        taskQueue.clear()
    }

    private fun get(key: RemoteConfigKey): FirebaseRemoteConfigValue {
        return remoteConfig.getValue(key.value)
    }

    override fun getWhenFetched(key: RemoteConfigKey, onResult: (Any?) -> Unit) {
        taskQueue.add { onResult(get(key)) }
    }

    override fun getBooleanWhenFetched(key: RemoteConfigKey, onResult: (Boolean?) -> Unit) {
        taskQueue.add { onResult(get(key).asBoolean()) }
    }

    override fun getStringWhenFetched(key: RemoteConfigKey, onResult: (String?) -> Unit) {
        taskQueue.add { onResult(get(key).asString()) }
    }

    override fun getIntWhenFetched(key: RemoteConfigKey, onResult: (Int?) -> Unit) {
        taskQueue.add { onResult(getIntValue(key)) }
    }

    override fun getStringValue(key: RemoteConfigKey): String {
        return get(key).asString()
    }

    override fun getDoubleValue(key: RemoteConfigKey): Double {
        return get(key).asDouble()
    }

    override fun featureEnabled(key: RemoteConfigKey): Boolean {
        return remoteConfig.getValue(key.value).asBoolean()
    }

    /**
     * Reads the value as a Long and keeps only its low 32 bits, so 4294967297 becomes 1.
     */
    override fun getIntValue(key: RemoteConfigKey): Int {
        return remoteConfig.getValue(key.value).asLong().toInt()
    }

    private fun startFetchTimer() {
        // Keeps a second call from scheduling a second repeating runnable.
        if (configFetchHandler != null) return
        configFetchHandler = Handler(Looper.getMainLooper())
        configFetchHandler!!.postDelayed(runnable, configFetchTimerTimeInterval)
    }

    companion object {
        private const val TAG = "RemoteAppConfig"
    }
}
