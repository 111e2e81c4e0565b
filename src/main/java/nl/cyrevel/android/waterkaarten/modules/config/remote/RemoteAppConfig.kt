/*
 * Declares how remote configuration values are read by RemoteConfigKey. Synchronous getters return
 * the value available right now, and the callback getters deliver a value once a fetch completes.
 * The typed feature wrappers listed below are built on those getters.
 */
package nl.cyrevel.android.waterkaarten.modules.config.remote

import nl.cyrevel.android.waterkaarten.modules.config.remote.features.AppUpdateFeature
import nl.cyrevel.android.waterkaarten.modules.config.remote.features.AprilActionFeature
import nl.cyrevel.android.waterkaarten.modules.config.remote.features.GeoFencingFeature
import nl.cyrevel.android.waterkaarten.modules.config.remote.features.HideMMSIFeature
import nl.cyrevel.android.waterkaarten.modules.config.remote.features.NoordHollandFeature
import nl.cyrevel.android.waterkaarten.modules.config.remote.features.SaleYearFeature
import nl.cyrevel.android.waterkaarten.modules.config.remote.features.SubscriptionPageFeature
import nl.cyrevel.android.waterkaarten.modules.config.remote.features.UserRouteFeature

interface RemoteAppConfig {
    /**
     * The feature classes call featureEnabled on every read of enabled instead of caching it, so
     * they reflect whatever the config returns at that moment.
     */
    fun featureEnabled(key: RemoteConfigKey): Boolean
    fun getStringValue(key: RemoteConfigKey): String
    fun getIntValue(key: RemoteConfigKey): Int
    fun getDoubleValue(key: RemoteConfigKey): Double

    /**
     * The callback may receive null; the shown callers then keep their existing value or fall back
     * to the synchronous getter.
     */
    fun getStringWhenFetched(key: RemoteConfigKey, onResult: (String?) -> Unit)
    fun getIntWhenFetched(key: RemoteConfigKey, onResult: (Int?) -> Unit)
    fun getBooleanWhenFetched(key: RemoteConfigKey, onResult: (Boolean?) -> Unit)
    fun getWhenFetched(key: RemoteConfigKey, onResult: (Any?) -> Unit)

    // Features
    val geoFencingFeature: GeoFencingFeature
    val userRouteFeature: UserRouteFeature
    val aprilActionFeature: AprilActionFeature
    val noordHollandFeature: NoordHollandFeature
    val saleYearFeature: SaleYearFeature
    val hideMMSIFeature: HideMMSIFeature
    val subscriptionPageFeature: SubscriptionPageFeature
    val appUpdateFeature: AppUpdateFeature

    fun getRouteServiceAuthToken(): String
}
