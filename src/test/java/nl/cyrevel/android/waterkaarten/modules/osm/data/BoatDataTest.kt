/*
 * Checks BoatData against stored preference strings, with a fake remote config as the only Koin
 * module. boat() restarts Koin, commits five boat preferences, one of them the non-number "breed",
 * and then builds BoatData. tearDown stops Koin after each test, so no test sees another's config.
 */
package nl.cyrevel.android.waterkaarten.modules.osm.data

import androidx.preference.PreferenceManager
import nl.cyrevel.android.waterkaarten.modules.config.remote.RemoteConfigKey
import nl.cyrevel.android.waterkaarten.modules.config.remote.fakeRemoteConfig
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.bridgeColor
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.SearchableLite.BridgeColor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Stored boat values: what counts as set, and the MMSI while the remote config hides it. */
@RunWith(RobolectricTestRunner::class)
class BoatDataTest {
    private val context = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(context)

    private fun boat(vararg enabled: RemoteConfigKey): BoatData {
        val config = fakeRemoteConfig(context, enabled.toSet())
        // startKoin throws when Koin is already started, so any earlier instance is stopped first.
        stopKoin()
        startKoin { modules(module { single { config } }) }
        prefs.edit().putString("boot_lengte", "7,5").putString("boot_breedte", "breed").putString("boot_hoogte", "2")
            .putString("boot_diepgang", "1").putString("boat_ais_mmsi", "244123456").commit()
        return BoatData(context)
    }

    @After
    fun tearDown() { stopKoin() }

    @Test
    fun unreadableDimensionCountsAsUnsetAndBlocksRoutes() {
        val boat = boat()
        assertEquals(7.5f, boat.boatLength)
        // "breed" is not a number, so the width reads as 0, which blocks routes while
        // getBoatDataApi still returns an object.
        assertEquals(0f, boat.boatWidth)
        assertFalse(boat.didSetAllValuesRequiredForRoutes())
        assertNotNull(boat.getBoatDataApi())
        assertEquals("244123456", boat.boatMmsi)
    }

    @Test
    fun hiddenMmsiIsDroppedFromStorage() {
        assertNull(boat(RemoteConfigKey.HIDE_MMSI).boatMmsi)
        // With HIDE_MMSI on, reading through BoatData also removes the stored key.
        assertFalse(prefs.contains("boat_ais_mmsi"))
    }

    @Test
    fun bridgeColourComesOutForAnEmptyParamMapOrAnEmptyEntry() {
        val boat = boat() // 2 m high, no width
        assertEquals(BridgeColor.ORANGE, boat.bridgeColor(""))
        // The ";;" separators leave empty entries between parameters; the parsed height and width
        // still give GREEN.
        assertEquals(BridgeColor.GREEN, boat.bridgeColor("TP=A;;OP_0_HC=3;;OP_0_WI=5;;"))
    }
}
