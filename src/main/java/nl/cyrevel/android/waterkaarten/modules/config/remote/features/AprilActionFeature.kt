/*
 * Exposes the april_action switch as a Feature. Its enabled property asks featureEnabled on each
 * read and never caches the result.
 */
package nl.cyrevel.android.waterkaarten.modules.config.remote.features

import nl.cyrevel.android.waterkaarten.modules.config.remote.RemoteAppConfig
import nl.cyrevel.android.waterkaarten.modules.config.remote.RemoteConfigKey

class AprilActionFeature(private val remoteAppConfig: RemoteAppConfig) : Feature {
    override val key: RemoteConfigKey = RemoteConfigKey.APRIL_ACTION
    override val enabled: Boolean
        get() = remoteAppConfig.featureEnabled(key)
}
