/*
 * Common shape of a remote feature: its config key and current on/off state.
 */
package nl.cyrevel.android.waterkaarten.modules.config.remote.features

import nl.cyrevel.android.waterkaarten.modules.config.remote.RemoteConfigKey

interface Feature {
    val key: RemoteConfigKey
    val enabled: Boolean
}
