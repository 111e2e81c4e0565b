/*
 * Checks LatLonParser.parseLatLon: minute groups added as fractions of a degree, dot or comma as
 * decimal separator, a latitude named second swapped to the front, and null for a single number.
 */
package nl.cyrevel.android.waterkaarten.utils

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LatLonParserTest {

    @Test
    fun degreesAndMinutesAddUp() {
        // 30 minutes is 30/60 = 0.5 degrees and 15 minutes is 0.25, so N52 30 E4 15 gives 52.5 and
        // 4.25.
        assertArrayEquals(doubleArrayOf(52.5, 4.25), LatLonParser.parseLatLon("N52 30 E4 15"), 1e-9)
    }

    @Test
    fun decimalSeparatorsJoinTheirGroups() {
        assertArrayEquals(doubleArrayOf(52.375, 4.9), LatLonParser.parseLatLon("N52.375 E4.9"), 1e-9)
        assertArrayEquals(doubleArrayOf(52.375, 4.9), LatLonParser.parseLatLon("N52,375 E4,9"), 1e-9)
    }

    @Test
    fun latitudeNamedSecondIsSwapped() {
        // The result stays ordered latitude first, although the text names the longitude first.
        assertArrayEquals(doubleArrayOf(52.5, 4.25), LatLonParser.parseLatLon("lon 4.25 lat 52.5"), 1e-9)
    }

    @Test
    fun tooFewGroupsGiveNull() {
        assertNull(LatLonParser.parseLatLon("52.5"))
    }
}
