/*
 * Checks Track.optimizedTrack on tracks built from latitude and longitude lists packed into a data
 * file. An L-shaped track must shrink to its three corner points, and a nine-point track must come
 * back byte for byte.
 */
package nl.cyrevel.android.waterkaarten.model

import java.util.Date
import nl.cyrevel.android.waterkaarten.utils.route.TrackerUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Simplification keeps a track's corners and drops points on straight stretches. */
@RunWith(RobolectricTestRunner::class)
class TrackSimplifyTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * The id includes the point count, so tracks of different lengths get different ids.
     */
    private fun track(points: List<Pair<Double, Double>>) = Track("t${points.size}", null, "t", 0, 0f, 0, Date(), null, null).apply {
        // reduce throws on an empty list, so every track built here needs at least one point.
        dataFile(context).writeBytes(points.map { TrackerUtils.locationToByte(it.first, it.second, 0) }.reduce(ByteArray::plus))
    }

    @Test
    fun straightStretchesShrinkToTheirCorners() {
        // east is 11 points at latitude 52.0 from 5.0 to 5.01; north adds 10 points at longitude
        // 5.01 up to 52.01, giving 21 points with the corner at (52.0, 5.01).
        val east = (0..10).map { 52.0 to 5.0 + it * 0.001 }
        val north = (1..10).map { 52.0 + it * 0.001 to 5.01 }
        val kept = Track.generateCoordinates(track(east + north).optimizedTrack(context, false)!!)
        // Rounding to six decimals absorbs floating-point error, as 5.0 + 10 * 0.001 is not
        // exactly 5.01 as a double.
        assertEquals(listOf(52.0, 5.0, 52.0, 5.01, 52.01, 5.01), kept.flatMap { listOf(it.latitude, it.longitude) }
            .map { Math.round(it * 1e6) / 1e6 })
    }

    @Test
    fun tracksUnderTenPointsStayAsTheyAre() {
        // 0..8 gives nine points, one short of ten.
        val short = track((0..8).map { 52.0 to 5.0 + it * 0.001 })
        assertArrayEquals(short.trackData(context), short.optimizedTrack(context, false))
    }
}
