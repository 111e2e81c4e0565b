package nl.cyrevel.android.waterkaarten.modules.config.remote.features

import android.content.Context
import nl.cyrevel.android.waterkaarten.modules.config.remote.RemoteAppConfig
import nl.cyrevel.android.waterkaarten.modules.config.remote.RemoteConfigKey
import nl.cyrevel.android.waterkaarten.utils.AppUtils

/**
 * Reports whether the installed version is older than the remote minimum version.
 */
class AppUpdateFeature(
    private val remoteAppConfig: RemoteAppConfig,
    context: Context
) : Feature {
    override val key: RemoteConfigKey = RemoteConfigKey.APP_VERSION
    var minAppVersion: String? = null
    val currentVersion: String = AppUtils.appVersion

    /**
     * Runs after minAppVersion is initialised, so a callback that fires at once is not overwritten
     * by the null default.
     */
    init {
        setMinimumVersion()
    }

    override val enabled: Boolean
        get() {
            // Until the fetch completes the minimum is empty. An empty string parses to [0], which
            // never reports an update.
            return checkBuildVersionForUpdate(minAppVersion ?: "", currentVersion)
        }

    private fun setMinimumVersion() {
        remoteAppConfig.getStringWhenFetched(key) { onFetched(it) }
    }

    /**
     * A null result keeps the previous minimum.
     */
    private fun onFetched(minVersion: String?) {
        if (minVersion != null) {
            minAppVersion = minVersion
        }
    }

    private fun checkBuildVersionForUpdate(
        newVersion: String,
        currentVersion: String
    ): Boolean {
        // Beta versions will never update
        if (currentVersion.contains("beta")) {
            return false
        }

        // Compare only the array's of length of the smaller value. Prevents index out of out of bound
        // Example: If comparing [1.0.2] vs [1.0.2.0] only the first three values will be compared.
        // We don't know if [1.0.2.0] is newer than [1.0.2], and if they are they are almost identical.
        val newVersionDivider: List<Int> = newVersion.split(".").map { it.toIntOrNull() ?: 0 }
        // Non-numeric parts count as 0, e.g. "2.3.1-rc" becomes [2, 3, 0].
        val currentVersionDivider: List<Int> = currentVersion.split(".").map { it.toIntOrNull() ?: 0 }

        // The first differing part decides, e.g. "1.2.10" against minimum "1.3" compares 2 < 3 and
        // returns true.
        currentVersionDivider.forEachIndexed { i, localValue ->
            if (i < newVersionDivider.size && localValue > newVersionDivider[i]) {
                // Local version is newer than the remote version
                return false
            } else if (i < newVersionDivider.size && localValue < newVersionDivider[i]) {
                // Remote version is newer than local version
                return true
            } else {
                // Both version numbers are the same so we have to continue iterating
            }
        }

        return false
    }
}
