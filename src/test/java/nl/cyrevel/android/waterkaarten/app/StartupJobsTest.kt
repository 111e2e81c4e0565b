/*
 * Checks what the app sets up at start. It covers the remote config defaults and the config file
 * the splash downloads, which then overrides the bundled one unless it was stored by an older app
 * version. It also covers the migration that clears the map tile cache for older installs and the
 * analytics events logged with a user type. The fields are resolved from the Koin graph of the
 * application Robolectric creates for each test. startSplash launches the splash and waits until
 * it starts its next activity.
 */
package nl.cyrevel.android.waterkaarten.app

import android.view.View
import java.io.File
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.modules.config.Config
import nl.cyrevel.android.waterkaarten.modules.config.remote.RemoteAppConfig
import nl.cyrevel.android.waterkaarten.modules.config.remote.RemoteConfigKey
import nl.cyrevel.android.waterkaarten.modules.migrations.MigrationManager
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue
import nl.cyrevel.android.waterkaarten.tabs.splash.SplashActivity
import nl.cyrevel.android.waterkaarten.tabs.tour.LanguageTour
import nl.cyrevel.android.waterkaarten.testing.StubServerSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.osmdroid.config.Configuration
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

/** What the app's start sets up: remote config defaults, the config file, migrations and analytics. */
@RunWith(RobolectricTestRunner::class)
class StartupJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val keyValue = get<KeyValue>(KeyValue::class.java)
    private val config = get<Config>(Config::class.java)
    /**
     * Where a downloaded config is stored. The bundled config is used while this file is absent.
     */
    private val downloaded = File(app.getExternalFilesDir(null), "config.xml")

    private fun startSplash() = Robolectric.buildActivity(SplashActivity::class.java).setup().get().also { splash ->
        StubServerSupport.waitFor { shadowOf(splash).peekNextStartedActivity() != null }
    }

    @Test
    fun remoteConfigDefaultsReachTheFeatures() {
        val remote = get<RemoteAppConfig>(RemoteAppConfig::class.java)
        // Runs pending main-thread work so the remote config defaults are in place before they are
        // read.
        ShadowLooper.idleMainLooper()
        assertEquals(0.5, remote.getDoubleValue(RemoteConfigKey.AIS_MIN_MOVING_SPEED), 0.0)
        assertTrue(remote.getStringValue(RemoteConfigKey.AIS_CONFIG).contains("waterkaarten_user"))
        assertFalse(remote.saleYearFeature.enabled || remote.aprilActionFeature.enabled || remote.hideMMSIFeature.enabled)
        var userRoutes: Boolean? = null
        remote.userRouteFeature.enabledAfterFetch { userRoutes = it }
        // If enabledAfterFetch has not called back yet, the current enabled value is checked
        // instead, and false is expected either way.
        assertEquals(false, userRoutes ?: remote.userRouteFeature.enabled)
    }

    @Test
    fun startDownloadsTheConfigWhichThenOverridesTheBundledOne() {
        // The reference is kept so that assertNotSame and assertSame can tell whether the download
        // replaced the config object.
        val bundled = config.config
        val server = StubServerSupport.start()
        try {
            startSplash()
            // Waits until the download has written a non-empty file.
            assertTrue(StubServerSupport.waitFor { downloaded.length() > 0 })
        } finally {
            server.stop()
        }
        assertNotSame(bundled, config.config)
        // Rewrites the host in the stored file. A new Config then reads that file and shows the
        // change, which proves the downloaded copy is used over the bundled one.
        downloaded.writeText(downloaded.readText().replace("https://backend.", "https://other."))
        assertTrue(Config(app, keyValue).urls.v4BaseUrl.startsWith("https://other."))

        // A copy stored by an earlier version of the app is dropped.
        keyValue.setLastVersion("11.6.0")
        // With an older last version recorded, a new Config deletes the stored file and falls back
        // to the bundled backend URL.
        assertTrue(Config(app, keyValue).urls.v4BaseUrl.startsWith("https://backend."))
        assertFalse(downloaded.exists())
    }

    @Test
    fun withoutTheServerTheBundledConfigStaysAndTheStartGoesOn() {
        val bundled = config.config
        // With no server running, the splash still moves on to the language tour, and no config
        // file is written.
        assertEquals(LanguageTour::class.java.name, shadowOf(startSplash()).nextStartedActivity?.component?.className)
        assertFalse(downloaded.exists())
        assertSame(bundled, config.config)
    }

    @Test
    fun migrationsClearTheMapCacheOnlyForOlderInstalls() {
        // A fresh install records 2130 as its last code version.
        assertEquals(2130, keyValue.getLastCodeVersion())
        val cache = Configuration.getInstance().getOsmdroidTileCache(app).apply { mkdirs() }
        // Running at the current code version leaves the tile cache alone. Only after the version
        // is set back to 2000 does start delete it and record 2130 again.
        get<MigrationManager>(MigrationManager::class.java).start()
        assertTrue(cache.exists())

        keyValue.setLastCodeVersion(2000)
        get<MigrationManager>(MigrationManager::class.java).start()
        assertFalse(cache.exists())
        assertEquals(2130, keyValue.getLastCodeVersion())
    }

    @Test
    fun analyticsEventsAreRecordedWithTheUserType() {
        val tour = Robolectric.buildActivity(LanguageTour::class.java).setup().get()
        tour.findViewById<View>(R.id.btn_language_english).performClick()
        // The events appear as log lines under this tag, with their name and parameters. One click
        // records both the general selection event and the one for the chosen language.
        val events = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }
        assertTrue("event ob_language_selection {user_type=other}" in events)
        assertTrue("event ob_language_en {user_type=other}" in events)
    }
}
