/*
 * Clears the stored "didwarnrestart" preference when it is true; when it is absent or false,
 * nothing is written.
 */
package nl.cyrevel.android.waterkaarten.tabs.splash

import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue

class SplashViewModel(private val keyValue: KeyValue) {

    fun checkRestart() {
        if (keyValue.prefs().getBoolean("didwarnrestart", false)) {
            /* Reset the restart warning flag */
            keyValue.setPref("didwarnrestart", false)
        }
    }
}
