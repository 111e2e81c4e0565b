/*
 * Exposes the subscription page variant. enabled reads the switch live. variant starts at 0, is
 * replaced by the fetched integer, and becomes 0 again whenever the fetch yields null.
 */
package nl.cyrevel.android.waterkaarten.modules.config.remote.features

import nl.cyrevel.android.waterkaarten.modules.config.remote.RemoteAppConfig
import nl.cyrevel.android.waterkaarten.modules.config.remote.RemoteConfigKey

class SubscriptionPageFeature(private val remoteAppConfig: RemoteAppConfig) : Feature {
    override val key: RemoteConfigKey = RemoteConfigKey.SUBSCRIPTION_PAGE_VARIANT
    override val enabled: Boolean
        get() = remoteAppConfig.featureEnabled(key)
    var variant = 0

    init {
        setVariant()
    }

    private fun setVariant() {
        remoteAppConfig.getIntWhenFetched(key) { variant = it ?: 0}
    }
}
