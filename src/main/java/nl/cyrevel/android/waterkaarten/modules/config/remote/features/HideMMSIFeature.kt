/*
 * Exposes the hide_mmsi switch as a Feature. Its enabled property queries featureEnabled on every
 * access, so no stale copy is held.
 */
package nl.cyrevel.android.waterkaarten.modules.config.remote.features

import nl.cyrevel.android.waterkaarten.modules.config.remote.RemoteAppConfig
import nl.cyrevel.android.waterkaarten.modules.config.remote.RemoteConfigKey

class HideMMSIFeature(private val remoteAppConfig: RemoteAppConfig) : Feature {
    override val key: RemoteConfigKey = RemoteConfigKey.HIDE_MMSI
    override val enabled: Boolean
        get() = remoteAppConfig.featureEnabled(key)
}
