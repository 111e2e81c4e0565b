/*
 * Exposes the geofencing switch as a Feature. Its enabled property queries featureEnabled on every
 * access, so no stale copy is held.
 */
package nl.cyrevel.android.waterkaarten.modules.config.remote.features

import nl.cyrevel.android.waterkaarten.modules.config.remote.RemoteAppConfig
import nl.cyrevel.android.waterkaarten.modules.config.remote.RemoteConfigKey

class GeoFencingFeature(private val remoteAppConfig: RemoteAppConfig) : Feature {
    override val key: RemoteConfigKey = RemoteConfigKey.GEO_FENCING
    override val enabled: Boolean
        get() = remoteAppConfig.featureEnabled(key)
}
