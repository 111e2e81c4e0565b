/*
 * Runs the home screen's map jobs end to end under Robolectric, with one stub server for the class
 * and POIs written straight into the app's databases. The jobs covered are tiles, POI markers and
 * clusters, the POI feed, detail sheets, search, route planning and suggested edits. Each test
 * rebuilds the databases, clears the cached boat data, inserts its rows, launches the home screen
 * and then drives the map or its sheets. Asynchronous results are awaited either with until, which
 * moves the main looper's clock forward, or with waitFor. shown finds the newest fragment of a
 * given type anywhere in the fragment tree.
 */
package nl.cyrevel.android.waterkaarten.tabs.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentSuggestEditBinding
import nl.cyrevel.android.waterkaarten.manager.LocationManager
import nl.cyrevel.android.waterkaarten.model.PoiOpenSource
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData
import nl.cyrevel.android.waterkaarten.modules.osm.osmdroidoverride.WATClusterer
import nl.cyrevel.android.waterkaarten.modules.osm.view.OSMMarker
import nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiDetailFragment
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.modules.poi.room.insertRows
import nl.cyrevel.android.waterkaarten.tabs.home.HomeActivityImpl
import nl.cyrevel.android.waterkaarten.tabs.map.createroute.CreateRouteFragment
import nl.cyrevel.android.waterkaarten.tabs.map.search.PlanFragment
import nl.cyrevel.android.waterkaarten.tabs.map.suggestedit.SuggestAnEditFragment
import nl.cyrevel.android.waterkaarten.testing.HomeMapSupport
import nl.cyrevel.android.waterkaarten.testing.HomeMapSupport.map
import nl.cyrevel.android.waterkaarten.testing.StubServerSupport
import nl.cyrevel.android.waterkaarten.testing.StubServerSupport.waitFor
import nl.cyrevel.android.waterkaarten.view.popup.GenericPopup
import nl.cyrevel.stubserver.StubServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.osmdroid.util.GeoPoint
import org.osmdroid.util.MapTileIndex
import org.osmdroid.views.overlay.Polyline
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The map jobs of the home screen, run from HomeActivityImpl and its MapFragment against the stub server. */
@RunWith(RobolectricTestRunner::class)
class MapJobsTest {
    /**
     * One server for all tests of the class. Tests read what it recorded, such as its served tiles
     * and its tickets.
     */
    companion object {
        lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun start() { server = StubServerSupport.start() }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }

    private val context: Context = RuntimeEnvironment.getApplication()

    /** The database instances and the cached boat data of an earlier test outlive it: both start anew. */
    @Before
    fun freshState() {
        get<PoiRoomHelper>(PoiRoomHelper::class.java).rebuildAppDatabases()
        BoatData.cachedData = null
    }

    /**
     * Inserts the POI rows plus a matching poi_bridge row for each, reading the id from the row
     * text. For "(7, 'BRIDGE', …)", substring(1) drops the parenthesis and substringBefore(',')
     * gives 7. Two rows with ids 7 and 8 therefore give poi_bridge rows (1, 7) and (2, 8).
     */
    private fun bridges(vararg rows: String) = insertRows(context,
        "INSERT INTO poi (id, type, name, latitude, longitude) VALUES " + rows.joinToString(),
        "INSERT INTO poi_bridge (id, poi_id) VALUES " + rows.indices.joinToString { "(${it + 1}, ${rows[it].substring(1).substringBefore(',')})" })

    /** Runs the main looper on, 50 ms of its clock at a time, until [done] holds or ten seconds pass. */
    private fun until(done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            // idleFor moves the looper's clock 50 ms and runs whatever falls due; the short real
            // sleep lets background threads make progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        // Checked once more, so a condition that came true on the last pass still counts after the
        // deadline.
        return done()
    }

    @Test
    fun mapDrawsTilesFromTheTileServer() {
        val home = HomeMapSupport.launch()
        HomeMapSupport.networkUp()
        val map = home.map.mapManager!!.map
        map.controller.setZoom(12.0)
        map.controller.setCenter(GeoPoint(52.1, 5.1))
        // A canvas the size of the map; drawing on it makes the map ask for its tiles.
        val canvas = Canvas(Bitmap.createBitmap(map.width, map.height, Bitmap.Config.ARGB_8888))

        // Redraws on each poll until the server has served a tile.
        assertTrue(waitFor { map.draw(canvas); server.tilesServed.isNotEmpty() })
        // The served path's last three numbers are zoom, x and y. A path ending "/12/34/56.png"
        // splits into …, "12", "34", "56", "png", and the three items before the extension are
        // taken.
        val (z, x, y) = server.tilesServed[0].split('/', '.').let { it.subList(it.size - 4, it.size - 1).map(String::toInt) }
        // The fetched tile must end up in the map's tile cache.
        assertTrue(waitFor { map.tileProvider.tileWriter.exists(map.tileProvider.tileSource, MapTileIndex.getTileIndex(z, x, y)) })
    }

    @Test
    fun poisAroundTheCentreShowAsMarkersAndClusters() {
        // Two bridges about 0.0001 degree apart at the centre and one far away; at zoom 14.5 the
        // near pair should cluster.
        bridges("(7, 'BRIDGE', 'Brug', 52.1, 5.1)", "(8, 'BRIDGE', 'Brug Twee', 52.1001, 5.1001)", "(9, 'BRIDGE', 'Verre Brug', 53.5, 6.5)")
        val home = HomeMapSupport.launch()
        val map = home.map.mapManager!!.map

        map.controller.setZoom(14.5)
        map.controller.setCenter(GeoPoint(52.1, 5.1))
        val clusterer = map.overlays.filterIsInstance<WATClusterer>().single()
        // A cluster of size two forms from the near pair.
        assertTrue(until { clusterer.reversedClusters().any { it.size == 2 } })
        // Only the two near bridges are loaded; the far one, at 53.5 by 6.5, is left out.
        assertEquals(setOf(7L, 8L), clusterer.items.map { (it as OSMMarker).searchable.liteId }.toSet())
    }

    @Test
    fun bridgesWithoutADetailRowAllShow() {
        // Only poi rows are inserted, with no poi_bridge rows; both bridges must still appear
        // among the clusterer's items.
        insertRows(context, "INSERT INTO poi (id, type, name, latitude, longitude) VALUES (7, 'BRIDGE', 'Brug', 52.1, 5.1), (8, 'BRIDGE', 'Brug Twee', 52.101, 5.101)")
        val home = HomeMapSupport.launch()
        val map = home.map.mapManager!!.map

        map.controller.setZoom(14.5)
        map.controller.setCenter(GeoPoint(52.1, 5.1))
        val clusterer = map.overlays.filterIsInstance<WATClusterer>().single()
        assertTrue(until { clusterer.items.map { (it as OSMMarker).searchable.liteId }.toSet() == setOf(7L, 8L) })
    }

    @Test
    fun poiUpdateFillsTheDatabasesFromTheFeed() {
        bridges("(7003, 'BRIDGE', 'Oude Stubbrug', 52.3785, 4.9)") // the feed deletes it
        val home = HomeMapSupport.launch()
        val helper = get<PoiRoomHelper>(PoiRoomHelper::class.java)

        // Ten seconds of looper clock are run so the update can get going after launch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        // Lock 7002 appearing in the lock repository is taken as the sign that the feed was
        // stored. The read runs on Dispatchers.IO inside runBlocking.
        assertTrue(waitFor { runBlocking(Dispatchers.IO) { helper.lockRepository.get(7002) } != null })
        val map = home.map.mapManager!!.map
        map.controller.setZoom(14.5)
        map.controller.setCenter(GeoPoint(52.378, 4.899))
        val clusterer = map.overlays.filterIsInstance<WATClusterer>().single()
        // After the update, 7001 shows and 7003, which the feed deletes, no longer does.
        assertTrue(until { clusterer.items.map { (it as OSMMarker).searchable.liteId }.let { 7001L in it && 7003L !in it } })
    }

    @Test
    fun tappingAMarkerOpensItsDetailSheet() {
        bridges("(7, 'BRIDGE', 'Brug', 52.1, 5.1)")
        val home = HomeMapSupport.launch()
        tapMarker(home, GeoPoint(52.1, 5.1))
        // The sheet that opens must hold POI 7.
        assertTrue(until { home.shown<PoiDetailFragment>()?.poi?.identifier == 7L })
    }

    @Test
    fun sheetShownAgainForABridgeAfterAFairwayShowsTheBridgesIcon() {
        bridges("(7, 'BRIDGE', 'Brug', 52.1, 5.1)")
        insertRows(context, "INSERT INTO fairway (id, name, center_latitude, center_longitude, date_modified, coordinate_list) VALUES (5, 'Stubvaart', 52.1, 5.1, '', '')")
        val home = HomeMapSupport.launch()
        // A fairway's sheet has no icon; the same sheet then shows the bridge.
        home.map.viewModel.openPoi(5, 2, PoiOpenSource.Search)
        assertTrue(until { home.shown<PoiDetailFragment>()?.binding?.poi?.value?.identifier == 5L })
        home.map.viewModel.openPoi(7, 3, PoiOpenSource.Search)
        assertTrue(until { home.shown<PoiDetailFragment>()?.binding?.poi?.value?.identifier == 7L })
        // The icon must come back visible, with a non-zero width, after the fairway's sheet showed
        // none.
        assertTrue(until { home.shown<PoiDetailFragment>()!!.binding.poiIconImageView.visibility == View.VISIBLE })
        assertTrue(home.shown<PoiDetailFragment>()!!.binding.poiIconImageView.layoutParams.width != 0)
    }

    /** Centres the map on the marker at [position] at zoom 16 and taps it. */
    private fun tapMarker(home: HomeActivityImpl, position: GeoPoint) {
        val map = home.map.mapManager!!.map
        map.controller.setZoom(16.0)
        map.controller.setCenter(position)
        val clusterer = map.overlays.filterIsInstance<WATClusterer>().single()
        // Waits until the clusterer holds an item at exactly that position.
        assertTrue(until { clusterer.items.any { it.position == position } })
        // Draws once before the pixel position is read.
        map.draw(Canvas(Bitmap.createBitmap(map.width, map.height, Bitmap.Config.ARGB_8888)))

        val at = map.projection.toPixels(position, null)
        val time = SystemClock.uptimeMillis()
        // A down and an up at the same point 50 ms apart make a tap, placed 10 px above the
        // marker's projected point.
        map.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at.x.toFloat(), at.y - 10f, 0))
        map.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, at.x.toFloat(), at.y - 10f, 0))
    }

    @Test
    fun searchFindsAPoiByNameAndOpensIt() {
        bridges("(7, 'BRIDGE', 'Stubbrug', 52.1, 5.1)")
        val home = HomeMapSupport.launch()

        // Tapping the search bar opens the PlanFragment that search waits for.
        home.map.view()!!.containerMapviewButtonsTop.homeSearchBar.searchBarClickArea.performClick()
        val plan = search(home, "Stubbrug")
        assertTrue(until { plan.resultRow("Stubbrug") != null })
        plan.resultRow("Stubbrug")!!.performClick()
        assertTrue(until { home.shown<PoiDetailFragment>()?.poi?.identifier == 7L })
    }

    @Test
    fun searchWithoutMatchSaysSo() {
        val home = HomeMapSupport.launch()

        home.map.view()!!.containerMapviewButtonsTop.homeSearchBar.searchBarClickArea.performClick()
        // The no-results label is read from the plan sheet.
        val message = search(home, "Nergens").requireView().findViewById<TextView>(R.id.message_label)
        assertTrue(until { message.text == home.getString(R.string.search_no_search_results) })
    }

    @Test
    fun routeWithAStopoverIsPlannedLegByLegAndDrawn() {
        // The boat starts at 52.0, 5.0. Eindbrug is the destination and Tussenbrug the stopover
        // added later.
        bridges("(7, 'BRIDGE', 'Eindbrug', 52.2, 5.0)", "(8, 'BRIDGE', 'Tussenbrug', 52.1, 5.2)")
        val (home, create) = planRouteTo7(dimensions = true, network = true)
        // Waits for a drawn route that ends within 10 m of the destination.
        assertTrue(until { routes(home).any { line -> line.actualPoints.any { it.distanceToAsDouble(GeoPoint(52.2, 5.0)) < 10 } } })

        val stopover = create!!.requireView().findViewById<RecyclerView>(R.id.route_points_recycler)
        // the list is scrolled to its last row; the stopover row above it is scrolled to, as a user would
        stopover.scrollToPosition(1)
        assertTrue(until { stopover.findViewHolderForAdapterPosition(1) != null })
        // Tapping the stopover row opens the search that the stopover is picked from.
        stopover.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val plan = search(home, "Tussenbrug")
        assertTrue(until { plan.resultRow("Tussenbrug") != null })
        plan.resultRow("Tussenbrug")!!.performClick()
        // The redrawn route must now pass within 10 m of the stopover.
        assertTrue(until { routes(home).any { line -> line.actualPoints.any { it.distanceToAsDouble(GeoPoint(52.1, 5.2)) < 10 } } })
    }

    @Test
    fun routeOfJustUnderTwoHoursReadsAsTwoHours() {
        // 17.95 km due north of the boat: 119.7 minutes at the planner's 9 km/h.
        bridges("(7, 'BRIDGE', 'Eindbrug', 52.16143, 5.0)")
        val (_, create) = planRouteTo7(dimensions = true, network = true)
        val time = create!!.requireView().findViewById<TextView>(R.id.time_label)
        // Waits until the label shows an hour figure before reading it.
        assertTrue(until { time.text.contains("h") })
        // 1.99 hours must read as 2h, not as a figure under two hours.
        assertEquals("2h", time.text.toString())
    }

    @Test
    fun routePlanningWithoutNetworkOffersAManualRoute() {
        bridges("(7, 'BRIDGE', 'Eindbrug', 52.2, 5.0)")
        val (home, create) = planRouteTo7(dimensions = true, network = false)
        // Without network no planner sheet opens; a popup shows instead.
        assertEquals(null, create)
        assertPopup(home, R.string.popup_create_route_no_internet_title)
    }

    @Test
    fun routePlanningWithoutBoatDimensionsAsksForThem() {
        bridges("(7, 'BRIDGE', 'Eindbrug', 52.2, 5.0)")
        val (home, create) = planRouteTo7(dimensions = false, network = true)
        assertEquals(null, create)
        assertPopup(home, R.string.popup_missing_boat_dimensions_title)
    }

    @Test
    fun suggestedEditReachesTheServer() {
        suggestEdit(network = true, text = "De brug heet anders")
        // Waits for the server to record a ticket.
        assertTrue(waitFor { server.tickets.isNotEmpty() })
        assertTrue(server.tickets[0]["ticketBody"]!!.contains("De brug heet anders"))
        // The subject holds Brug, POI 7's name. Sluis, POI 8's name, has no Brug in it, so this
        // shows the edit was sent for the sheet's current POI.
        assertTrue(server.tickets[0]["ticketSubject"]!!.contains("Brug"))
    }

    @Test
    fun suggestedEditWithoutNetworkSaysSo() {
        val edit = suggestEdit(network = false, text = "De brug heet anders")
        // No waiting here: the error is set as soon as send is clicked.
        assertEquals(edit.root.context.getString(R.string.suggest_an_edit_error_no_internet), edit.errorTextView.text)
    }

    private fun suggestEdit(network: Boolean, text: String): FragmentSuggestEditBinding {
        bridges("(7, 'BRIDGE', 'Brug', 52.1, 5.1)", "(8, 'BRIDGE', 'Sluis', 52.2, 5.2)")
        val home = HomeMapSupport.launch()
        if (network) HomeMapSupport.networkUp()
        // The sheet is first shown for POI 8 and then reused for POI 7, so the edit is sent after
        // the sheet has switched POI.
        tapMarker(home, GeoPoint(52.2, 5.2))
        assertTrue(until { home.shown<PoiDetailFragment>()?.poi?.identifier == 8L })
        tapMarker(home, GeoPoint(52.1, 5.1))
        assertTrue(until { home.shown<PoiDetailFragment>()?.binding?.poi?.value?.identifier == 7L })
        home.shown<PoiDetailFragment>()!!.binding.feedbackButton.performClick()
        assertTrue(until { home.shown<SuggestAnEditFragment>()?.view != null })
        val edit = FragmentSuggestEditBinding.bind(home.shown<SuggestAnEditFragment>()!!.requireView())
        edit.textInputLayout.setText(text)
        edit.sendButton.performClick()
        return edit
    }

    /** Opens POI 7's detail sheet and taps its route button; gives the route planner sheet, if one opens. */
    private fun planRouteTo7(dimensions: Boolean, network: Boolean): Pair<HomeActivityImpl, CreateRouteFragment?> {
        // All four boat dimensions are stored as the string 2, and commit writes them before
        // launch.
        if (dimensions) PreferenceManager.getDefaultSharedPreferences(context).edit().apply {
            listOf(R.string.boot_lengte, R.string.boot_breedte, R.string.boot_diepgang, R.string.boot_hoogte).forEach { putString(context.getString(it), "2") }
        }.commit()
        val home = HomeMapSupport.launch()
        if (network) HomeMapSupport.networkUp()
        // The boat's fix at 52.0, 5.0, stamped with the current time, is the route's start.
        get<LocationManager>(LocationManager::class.java).onLocationUpdated(listOf(Location("gps").apply { latitude = 52.0; longitude = 5.0; time = System.currentTimeMillis() }))
        home.map.viewModel.openPoi(7, 3, PoiOpenSource.Search)
        assertTrue(until { home.shown<PoiDetailFragment>()?.view != null })
        home.shown<PoiDetailFragment>()!!.binding.routeButton.performClick()
        // Not asserted: when the planner stays closed, the result below is null.
        until { home.shown<CreateRouteFragment>()?.view != null }
        return home to home.shown<CreateRouteFragment>()
    }

    /**
     * Route lines are the polylines with more than one point.
     */
    private fun routes(home: HomeActivityImpl) = home.map.mapManager!!.map.overlays.filterIsInstance<Polyline>().filter { it.actualPoints.size > 1 }

    private fun assertPopup(home: HomeActivityImpl, title: Int) = assertTrue(until {
        home.shown<GenericPopup>()?.view?.findViewById<TextView>(R.id.dialogTitle)?.text == home.getString(title)
    })

    private fun search(home: HomeActivityImpl, text: String): PlanFragment {
        // Waits for the plan sheet, then types the text; the caller awaits the results.
        assertTrue(until { home.shown<PlanFragment>()?.view != null })
        val plan = home.shown<PlanFragment>()!!
        plan.requireView().findViewById<EditText>(R.id.search_bar_input).setText(text)
        return plan
    }

    private fun PlanFragment.resultRow(name: String): View? {
        val recycler = requireView().findViewById<RecyclerView>(R.id.recycler)
        // the list has a fixed size and wraps its content: it is laid out on the screen's size
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 480, 800)
        // The safe call skips rows that have no title view.
        return recycler.children.firstOrNull { it.findViewById<TextView>(R.id.title)?.text == name }
    }

    /**
     * The last fragment of type T in all, which is the newest of that type in the order of the
     * fragment lists.
     */
    private inline fun <reified T : Fragment> HomeActivityImpl.shown(): T? = supportFragmentManager.all().filterIsInstance<T>().lastOrNull()

    /**
     * Lists every fragment followed by its nested child fragments, depth first.
     */
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }
}
