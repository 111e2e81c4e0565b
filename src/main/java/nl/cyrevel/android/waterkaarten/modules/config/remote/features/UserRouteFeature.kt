/*
 * Wraps the user_routes switch. enabled reads the current value on each access. enabledAfterFetch
 * waits for a fetch and falls back to enabled when the fetched boolean is null.
 */
package nl.cyrevel.android.waterkaarten.modules.config.remote.features

import nl.cyrevel.android.waterkaarten.modules.config.remote.RemoteAppConfig
import nl.cyrevel.android.waterkaarten.modules.config.remote.RemoteConfigKey

class UserRouteFeature(private val remoteAppConfig: RemoteAppConfig) : Feature {
    override val key: RemoteConfigKey = RemoteConfigKey.USER_ROUTES
    override val enabled: Boolean
        get() = remoteAppConfig.featureEnabled(key)

    fun enabledAfterFetch(resultAvailable: (enabled: Boolean) -> Unit) {
        remoteAppConfig.getBooleanWhenFetched(key) { resultAvailable(it ?: enabled) }
    }
}
