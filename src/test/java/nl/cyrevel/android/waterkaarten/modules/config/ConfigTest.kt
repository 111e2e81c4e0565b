/*
 * Builds Config from the application and its stored key-values and checks three base URLs from its
 * url set, and that the feedback URL is null.
 */
package nl.cyrevel.android.waterkaarten.modules.config

import org.robolectric.RuntimeEnvironment
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValueImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfigTest {

    @Test
    fun urlsComeFromTheBundledConfigWithDefaultsForMissingTags() {
        val context = RuntimeEnvironment.getApplication()
        // urls is read straight after construction, with no fetch or wait first.
        val urls = Config(context, KeyValueImpl(context)).urls
        assertEquals("https://backend.vendor.example/app_webservices/waterkaarten/V4/api", urls.v4BaseUrl)
        assertEquals("https://maptiles.vendor.example/files/map_areas/v6/", urls.mapTilesAreaDownloadUrl)
        assertEquals("https://tiles.vendor.example/styles/waterkaarten_v6", urls.getTileServerUrl())
        assertEquals(null, urls.feedbackURL)
    }
}
