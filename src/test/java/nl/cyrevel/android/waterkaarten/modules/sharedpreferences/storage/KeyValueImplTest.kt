/*
 * Exercises two parts of KeyValueImpl on the Robolectric application: string sets stored under a
 * key, and a list of AIS transponders saved and read back.
 */
package nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage

import org.robolectric.RuntimeEnvironment
import nl.cyrevel.android.waterkaarten.model.AisTransponder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KeyValueImplTest {

    /**
     * A new instance is created for each test, always over the same application context.
     */
    private val keyValue = KeyValueImpl(RuntimeEnvironment.getApplication())

    @Test
    fun setsGrowAndShrinkWithoutDuplicates() {
        keyValue.addToSet("k", "a")
        // The repeated add must not create a duplicate. After "a" is removed, only "b" remains.
        keyValue.addToSet("k", "a")
        keyValue.addToSet("k", "b")
        keyValue.removeFromSet("k", "a")
        assertEquals(setOf("b"), keyValue.getSet("k"))
    }

    @Test
    fun transpondersRoundTripThroughJson() {
        keyValue.setAisTransponders(listOf(AisTransponder("1", "Boat", "tcp", "10.0.0.2", "2000", true, "connected", false)))
        // single() also asserts that exactly one transponder was read back. Only ip and port are
        // compared.
        val stored = keyValue.getAisTransponders().single()
        assertEquals("10.0.0.2", stored.ip)
        assertEquals("2000", stored.port)
    }
}
