/*
 * Checks that InputFilterMinMax(0, 25) judges the text an edit would produce. Typing "4" after "2"
 * makes 24, which is in range, so the result is null and the edit is kept. "6" would make 26 and a
 * non-number fails, so both are replaced by the empty string.
 */
package nl.cyrevel.android.waterkaarten.utils.views

import android.text.SpannedString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InputFilterMinMaxTest {

    @Test
    fun acceptsOnlyEditsThatStayInRange() {
        val filter = InputFilterMinMax(0f, 25f)
        val dest = SpannedString("2")
        assertNull(filter.filter("4", 0, 1, dest, 1, 1))
        assertEquals("", filter.filter("6", 0, 1, dest, 1, 1))
        assertEquals("", filter.filter("x", 0, 1, dest, 1, 1))
    }
}
