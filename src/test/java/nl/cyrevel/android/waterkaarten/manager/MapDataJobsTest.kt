/*
 * Runs the map's server-fed data managers against one stub server shared by the whole class and
 * checks their results through the POI database helper taken from Koin. Each test starts a
 * manager, then polls with StubServerSupport.waitFor until the asynchronous work shows in the
 * database or a stored value. It then resolves a point and searches the opened detail view's text.
 * The server is started before the first test and stopped after the last.
 */
package nl.cyrevel.android.waterkaarten.manager

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.captainai.manager.RealtimeWaterDepthsManager
import nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiDetailJobsTest.Companion.online
import nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiDetailJobsTest.Companion.open
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PoiDetailContent
import nl.cyrevel.android.waterkaarten.modules.poi.models.DeptPointLite
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue
import nl.cyrevel.android.waterkaarten.testing.StubServerSupport
import nl.cyrevel.android.waterkaarten.modules.poi.detail.koin
import nl.cyrevel.stubserver.StubServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.util.GeoPoint
import org.robolectric.RobolectricTestRunner

/** Server data on the map: the depth-point database, realtime water depths and boating messages. */
@RunWith(RobolectricTestRunner::class)
class MapDataJobsTest {

    companion object {
        lateinit var server: StubServer

        @BeforeClass @JvmStatic fun start() { server = StubServerSupport.start() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    private val helper get() = koin<PoiRoomHelper>()

    /**
     * Collects the text of every TextView in the tree, depth first, so a check can look for a
     * string anywhere in a detail screen without knowing its layout.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun depthDatabaseUpdatesAndItsPointsShowAtZoom14() {
        helper.rebuildAppDatabases() // drops the depth database an earlier test opened
        koin<DepthDatabaseManager>().updateDatabaseIfNeeded()
        // The result of waitFor is asserted, so the test fails if the stored update timestamp has
        // not reached the stub's value in time.
        assertTrue(StubServerSupport.waitFor { koin<KeyValue>().getDepthDatabaseLastUpdateTimestamp() == 1718445600L })

        val sw = GeoPoint(52.37, 4.89)
        val ne = GeoPoint(52.39, 4.92)
        // The same corners are passed for every area the helper takes, at zoom 14; only depth
        // points are kept from the mixed result, and exactly two of them must lie in this box.
        val points = runBlocking { helper.getLightPoiInBounds(sw, ne, 14.0, sw, ne, sw, ne, sw, ne) }.filterIsInstance<DeptPointLite>()
        assertEquals(2, points.size)
    }

    @Test
    fun realtimeWaterDepthsLoadOntoTheMapAndIntoTheDetail() {
        online()
        koin<RealtimeWaterDepthsManager>().start()
        assertTrue(StubServerSupport.waitFor { helper.getLightPoiGeneratedInBounds(GeoPoint(52.463, 4.555), 0.01).isNotEmpty() })

        // The cast fails the test if the helper resolves this point to anything other than detail
        // content.
        val depth = runBlocking { helper.getPoiResolvedAsync(1, 103) } as PoiDetailContent
        assertTrue(texts(open(depth).requireView()).any { it.contains("IJmuiden Stub") })
    }

    @Test
    fun boatingMessagesLoadOntoTheMapAndIntoTheDetail() {
        online()
        val service = koin<BoatingMessageService>()
        // As the map does, the messages are loaded once the service's own fetch tells they changed.
        var changed = false
        // The flag is set from the service's callback and read in the poll; the listener is added
        // before start so an early first fetch is not missed.
        service.addListener(object : BoatingMessageServiceListener { override fun boatingMessagesChanged() { changed = true } })
        service.start()
        assertTrue(StubServerSupport.waitFor { changed })
        runBlocking { helper.loadBoatingMessages() }
        // single() fails unless exactly one generated marker lies near this point, which ties the
        // check to the one stub message.
        val marker = helper.getLightPoiGeneratedInBounds(GeoPoint(52.378, 4.899), 0.01).single()

        val message = runBlocking { helper.getPoiResolvedAsync(marker.searchable!!.searchableID, 18) } as PoiDetailContent
        // The messages are shown in a child fragment of the detail, so the text is searched in
        // that fragment's view rather than in the detail's own.
        val section = open(message).childFragmentManager.findFragmentById(R.id.poi_detail_messages)!!.requireView()
        assertTrue(texts(section).any { it.contains("Brug buiten gebruik") })
    }
}
