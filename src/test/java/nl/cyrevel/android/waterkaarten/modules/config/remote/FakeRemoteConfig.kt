/*
 * Provides a RemoteAppConfig for tests as a dynamic proxy. featureEnabled answers from the given
 * set, and getStringWhenFetched calls its callback at once with saleDates for SALE_YEAR and null
 * for any other key. The three feature getters build new feature objects around the proxy itself.
 * Any other method throws UnsupportedOperationException with its name, so a test that reaches
 * unfaked config fails loudly.
 */
package nl.cyrevel.android.waterkaarten.modules.config.remote

import android.content.Context
import java.lang.reflect.Proxy
import nl.cyrevel.android.waterkaarten.modules.config.remote.features.AprilActionFeature
import nl.cyrevel.android.waterkaarten.modules.config.remote.features.HideMMSIFeature
import nl.cyrevel.android.waterkaarten.modules.config.remote.features.SaleYearFeature
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValueImpl

/** Test fake of the remote config: the given flags are on, the sale key answers saleDates. */
fun fakeRemoteConfig(context: Context, enabled: Set<RemoteConfigKey>, saleDates: String? = null): RemoteAppConfig {
    // lateinit lets the handler refer to the proxy it belongs to; the handler only runs on calls
    // made after config is assigned.
    lateinit var config: RemoteAppConfig
    config = Proxy.newProxyInstance(RemoteAppConfig::class.java.classLoader, arrayOf(RemoteAppConfig::class.java)) { _, m, a ->
        @Suppress("UNCHECKED_CAST")
        when (m.name) {
            "featureEnabled" -> a[0] in enabled
            "getStringWhenFetched" -> (a[1] as (String?) -> Unit)(if (a[0] == RemoteConfigKey.SALE_YEAR) saleDates else null)
            "getAprilActionFeature" -> AprilActionFeature(config)
            "getSaleYearFeature" -> SaleYearFeature(config, KeyValueImpl(context))
            "getHideMMSIFeature" -> HideMMSIFeature(config)
            else -> throw UnsupportedOperationException(m.name)
        }
    } as RemoteAppConfig
    return config
}
