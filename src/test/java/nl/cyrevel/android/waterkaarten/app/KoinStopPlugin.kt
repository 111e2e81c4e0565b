package nl.cyrevel.android.waterkaarten.app

import org.koin.core.context.stopKoin
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/** Each Robolectric test creates a new WaterkaartenApp, which starts Koin: the last test's Koin stops first. */
class KoinStopPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        stopKoin()
    }
}
