/*
 * Drives the saved-routes list of the plan sheet and the map's route start through the app's
 * Koin-provided services, against a stub server started once for the class. Tests that need an
 * account create one and log in, seed the route database with tracks that have two points on disk,
 * then click through the list, its option dialog, the name input and confirmation popups. After
 * each step they poll with StubServerSupport.waitFor until the server list, the database, the
 * result listener or the map state catches up. Views are measured and laid out at 1080 by 1920
 * before they are searched, and the database is emptied before each test because it outlives the
 * test's application.
 */
package nl.cyrevel.android.waterkaarten.manager.route

import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.Date
import kotlinx.coroutines.runBlocking
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.api.Api
import nl.cyrevel.android.waterkaarten.api.retrofit.RoutesApi
import nl.cyrevel.android.waterkaarten.api.retrofit.V3Api
import nl.cyrevel.android.waterkaarten.api.retrofit.V4Api
import nl.cyrevel.android.waterkaarten.api.retrofit.models.AccountRequest
import nl.cyrevel.android.waterkaarten.api.retrofit.models.login.LoginRequest
import nl.cyrevel.android.waterkaarten.api.retrofit.models.myroute.MyRoute
import nl.cyrevel.android.waterkaarten.api.retrofit.models.myroute.MyRouteResponse
import nl.cyrevel.android.waterkaarten.app.base.BaseActivity
import nl.cyrevel.android.waterkaarten.manager.ApiTokenSupplier
import nl.cyrevel.android.waterkaarten.manager.NetworkManager
import nl.cyrevel.android.waterkaarten.manager.trackfiles.KmlRoutesManager
import nl.cyrevel.android.waterkaarten.model.RouteDirection
import nl.cyrevel.android.waterkaarten.model.Track
import nl.cyrevel.android.waterkaarten.modules.route.room.RouteRoomHelper
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue
import nl.cyrevel.android.waterkaarten.modules.subscription.SubscriptionService
import nl.cyrevel.android.waterkaarten.tabs.home.HomeActivityImpl
import nl.cyrevel.android.waterkaarten.tabs.map.search.PlanFragment
import nl.cyrevel.android.waterkaarten.tabs.map.state.CreateTrackState
import nl.cyrevel.android.waterkaarten.tabs.map.state.RouteState
import nl.cyrevel.android.waterkaarten.tabs.map.search.PlanFragmentSource
import nl.cyrevel.android.waterkaarten.tabs.routes.fragment.RouteSyncService
import nl.cyrevel.android.waterkaarten.testing.StubServerSupport
import nl.cyrevel.android.waterkaarten.utils.route.TrackManager
import nl.cyrevel.android.waterkaarten.utils.route.TrackerUtils
import nl.cyrevel.stubserver.StubServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Saved routes as the user handles them in the plan sheet's saved-routes list, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class SavedRoutesJobsTest {

    companion object {
        /**
         * Started before the first test and stopped after the last; every test talks to the same
         * server.
         */
        private lateinit var server: StubServer

        @JvmStatic @BeforeClass
        fun start() {
            server = StubServerSupport.start()
        }

        @JvmStatic @AfterClass
        fun stop() = server.stop()
    }

    /** The plan sheet asks its activity for the app: a BaseActivity, as HomeActivityImpl is. */
    class Host : BaseActivity() {
        /**
         * The theme is set before super.onCreate so views inflated during creation are styled.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }
    }

    private val context = RuntimeEnvironment.getApplication()
    private val room: RouteRoomHelper = get(RouteRoomHelper::class.java)
    /**
     * Used only to read the server's list of routes for the checks.
     */
    private val routesApi: RoutesApi = get(RoutesApi::class.java)

    init {
        // The route database outlives the test's application; start each test without routes.
        room.getRoutesFromCoroutine().forEach { room.delete(it) }
    }

    /**
     * Refreshes the subscription and waits for its first status, then creates the account and logs
     * in with a fixed password, in that order.
     */
    private fun signIn(mail: String) {
        get<SubscriptionService>(SubscriptionService::class.java).updateSubscriptionStatus().blockingFirst()
        val tokens = get<ApiTokenSupplier>(ApiTokenSupplier::class.java)
        runBlocking {
            get<V3Api>(V3Api::class.java).createAccount(AccountRequest.getAccountRequest("AccountCreate", mail, "geheim", tokens, "nl"))
            get<V4Api>(V4Api::class.java).login(LoginRequest.getLoginRequest(mail, "geheim", tokens, null, "nl"))
        }
    }

    /**
     * Builds a track with two points, 52.0,5.0 then 52.1,5.2, writes them to its data file and
     * stores it; the backward start test relies on 52.1 being the last point.
     */
    private fun localRoute(id: String, serverId: String?, name: String) = Track(id, serverId, name, 1, 0f, 2, Date(), Date(), Date()).also {
        it.dataFile(context).writeBytes(TrackerUtils.locationToByte(52.0, 5.0, 0) + TrackerUtils.locationToByte(52.1, 5.2, 0))
        room.insertOrUpdate(it)
    }

    /**
     * Sorted so the checks do not depend on the order the server lists routes in.
     */
    private fun serverNames() = runBlocking { routesApi.getMyRoutes().routes.map { it.name }.sorted() }

    /**
     * Returns the view and all its descendants depth first, the view itself first.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /**
     * Measures at exactly 1080 by 1920 and lays out, so a RecyclerView binds its rows and
     * getChildAt can reach them.
     */
    private fun laidOut(view: View): View = view.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    private fun dialog(host: FragmentActivity, tag: String): View {
        // The poll's result is ignored; if the dialog never appears, the cast or requireView below
        // fails the test.
        StubServerSupport.waitFor { host.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        return laidOut((host.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView())
    }

    /** The row of the saved-routes list that shows [name]. */
    private fun row(host: FragmentActivity, name: String): View {
        // Each poll lays the list out again, as rows appear only once the sync and adapter updates
        // are done; a row is the parent of an options button whose subtree has a TextView showing
        // name.
        var row: View? = null
        StubServerSupport.waitFor {
            val list = laidOut(dialog(host, PlanFragment.TAG)).findViewById<RecyclerView>(R.id.recycler)
            row = list.all().firstOrNull { it.id == R.id.options_button && (it.parent as View).all().any { t -> t is TextView && t.text == name } }?.parent as View?
            row != null
        }
        // The !! fails the test if the poll ended without finding the row.
        return row!!
    }

    /**
     * Opens the row's option menu and clicks the entry at index in the route dialog's list; in
     * these tests 1 then a name renames, 2 opens the route for editing, 3 then a name adds a copy,
     * and 4 asks to confirm a delete.
     */
    private fun chooseOption(host: FragmentActivity, route: String, index: Int) {
        row(host, route).findViewById<View>(R.id.options_button).performClick()
        val list = dialog(host, "route_dialog").findViewById<RecyclerView>(R.id.preference_multichoice_recycler)
        list.getChildAt(index).performClick()
    }

    /**
     * Types name into the bottom input dialog and saves it.
     */
    private fun enterName(host: FragmentActivity, name: String) {
        val popup = dialog(host, "bottom_input_dialog")
        popup.findViewById<EditText>(R.id.search_bar_input).setText(name)
        popup.findViewById<View>(R.id.save_button).performClick()
    }

    @Test
    fun savedRoutesSyncRenameDuplicateDeleteAndStart() {
        // A newly created account, so the server holds no routes for it beforehand.
        signIn("routes@example.nl")
        localRoute("r1", null, "Rondje")
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val started = mutableListOf<Bundle>()
        // Registered before the sheet opens so the start result the sheet posts is captured.
        host.supportFragmentManager.setFragmentResultListener(PlanFragment.REQUEST_KEY, host) { _, b -> started += b }

        // Opening the list syncs: the route made on this device goes up once.
        PlanFragment.display(host, false, PlanFragmentSource.SavedRoutes)
        // The list must equal exactly Rondje, so an upload done twice would fail this wait.
        assertTrue(StubServerSupport.waitFor { serverNames() == listOf("Rondje") })

        // Renaming changes the one server entry from Rondje to Vecht instead of adding a second.
        chooseOption(host, "Rondje", 1)
        enterName(host, "Vecht")
        assertTrue(StubServerSupport.waitFor { serverNames() == listOf("Vecht") })

        // The copy under a new name is added next to the original, so both names are listed,
        // sorted.
        chooseOption(host, "Vecht", 3)
        enterName(host, "Amstel")
        assertTrue(StubServerSupport.waitFor { serverNames() == listOf("Amstel", "Vecht") })

        // After confirming, the route must be gone both from the server and from the local
        // database.
        chooseOption(host, "Vecht", 4)
        dialog(host, "generic_popup").findViewById<View>(R.id.positive_button).performClick()
        assertTrue(StubServerSupport.waitFor { serverNames() == listOf("Amstel") && room.getRoutesFromCoroutine().map { it.name } == listOf("Amstel") })

        row(host, "Amstel").findViewById<View>(R.id.start_button).performClick()
        // The positive button in the direction popup starts the route forward, as the last assert
        // checks.
        dialog(host, "generic_popup").findViewById<View>(R.id.positive_button).performClick()
        StubServerSupport.waitFor { started.isNotEmpty() }
        assertEquals(PlanFragment.RESULT_START_ROUTE, started.single().getInt(PlanFragment.RESULT_KEY_TYPE))
        // The result carries the local id of the one remaining route, not its server id.
        assertEquals(room.getRoutesFromCoroutine().single().id, started.single().getString(PlanFragment.RESULT_KEY_ROUTE_ID))
        assertEquals(RouteDirection.forward, started.single().get(PlanFragment.RESULT_KEY_ROUTE_DIRECTION))
    }

    @Test
    fun savedRouteStartsBackwardAndOpensForEditingOnTheMap() {
        localRoute("r3", null, "Rondje")
        // The map behind the access gate, started directly; its routes button opens the saved routes.
        val home = Robolectric.buildActivity(HomeActivityImpl::class.java).setup().get()
        // openRoutes shows the saved-routes sheet over the map, so the same row and dialog helpers
        // work with home as host.
        home.openRoutes()
        row(home, "Rondje").findViewById<View>(R.id.start_button).performClick()
        // The negative button starts the route backward, so the running track's first point is the
        // route's last one, at latitude 52.1.
        dialog(home, "generic_popup").findViewById<View>(R.id.negative_button).performClick()
        assertTrue(StubServerSupport.waitFor { home.mapState is RouteState })
        assertEquals(52.1, TrackerUtils.firstPoint((home.mapState as RouteState).tracker.getCurrentTrackData())!!.gpscoord_lat, 1e-6)

        home.openRoutes()
        // Editing switches the map into its track-creation state.
        chooseOption(home, "Rondje", 2)
        assertTrue(StubServerSupport.waitFor { home.mapState is CreateTrackState })
    }

    @Test
    fun savedRouteStartedFromTheListIsNotFollowedAfterwards() {
        localRoute("r5", null, "Rondje")
        val home = Robolectric.buildActivity(HomeActivityImpl::class.java).setup().get()
        // The boat lies at the route's first point.
        home.locationManager.onLocationUpdated(listOf(Location("gps").apply { latitude = 52.0; longitude = 5.0; accuracy = 5f; time = System.currentTimeMillis() }))
        home.openRoutes()
        row(home, "Rondje").findViewById<View>(R.id.start_button).performClick()
        dialog(home, "generic_popup").findViewById<View>(R.id.positive_button).performClick()
        assertTrue(StubServerSupport.waitFor { home.mapState is RouteState })
        // The map frames the route and does not start following the boat after its two-second delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // Checked after idling past the delay, so a follow started by the delayed task would show
        // here.
        assertFalse(home.mapController().isFollowingLocation)
    }

    @Test
    fun closingTheDirectionPopupStartsNoRoute() {
        val track = localRoute("r4", null, "Rondje")
        val home = Robolectric.buildActivity(HomeActivityImpl::class.java).setup().get()
        // Without a direction the map's route controller asks for one first.
        home.routesController()!!.requestStartTrack(track, null)
        // Closing chooses neither direction.
        dialog(home, "generic_popup").findViewById<View>(R.id.close_button).performClick()
        // Waits until the popup is gone so anything its closing could start has run before the
        // check.
        StubServerSupport.waitFor { home.supportFragmentManager.findFragmentByTag("generic_popup") == null }
        assertFalse(home.mapState is RouteState)
    }

    @Test
    fun routeWhoseFileTheServerRefusesIsNotStored() {
        // A signed-in account, so the real download goes to the stub server, which does not have
        // the listed file.
        signIn("kwijt@example.nl")
        get<KeyValue>(KeyValue::class.java).setRouteSyncDoneOnce()
        // The list names a route whose file the server does not have.
        val listing = Proxy.newProxyInstance(RoutesApi::class.java.classLoader, arrayOf(RoutesApi::class.java)) { _, m, _ ->
            if (m.name == "getMyRoutes") MyRouteResponse(listOf(MyRoute("s404", "Kwijt", 0f, "", 1000.0)), 0, "") else null } as RoutesApi
        // Built by hand so only the listing is faked; every other dependency is taken from Koin.
        val manager = RoutesManager(context, get(Api::class.java), listing, get(TrackManager::class.java), get(NetworkManager::class.java),
            room, get(KeyValue::class.java), get(KmlRoutesManager::class.java))
        runBlocking { manager.synchronizeLocalWithServer(null) }
        // The refused download leaves no track behind in the database.
        assertEquals(emptyList<String?>(), room.getRoutesFromCoroutine().map { it.serverId })
    }

    @Test
    fun refusedSyncKeepsLocalRoutesAndQueuesTheDelete() {
        // Not signed in: the server refuses the list and the delete.
        get<KeyValue>(KeyValue::class.java).setRouteSyncDoneOnce()
        // A local route linked to server id s9.
        val track = localRoute("r2", "s9", "Vecht")
        val manager = get<RoutesManager>(RoutesManager::class.java)
        var done = false
        // The callback runs even though the server refuses the list, so done shows the sync
        // returned.
        runBlocking { manager.synchronizeLocalWithServer { done = true } }
        assertTrue(done)
        // A refused list is not taken as an empty one, so the linked route s9 is kept.
        assertEquals(listOf("s9"), room.getRoutesFromCoroutine().map { it.serverId })

        // The server refuses the delete as well, so the local route must stay and the delete be
        // queued.
        get<RouteSyncService>(RouteSyncService::class.java).deleteTrack(track)
        // There is nothing to wait for, so waitFor serves as a 1.5 second pause that gives the
        // delete time to be refused.
        val end = System.currentTimeMillis() + 1500
        StubServerSupport.waitFor { System.currentTimeMillis() > end }
        assertEquals(listOf("s9"), room.getRoutesFromCoroutine().map { it.serverId })
        // The queued action is stored as JSON holding the quoted server id.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getString(RoutesManager.DELAYED_ACTIONS_KEY, "")!!.contains("\"s9\""))
    }
}
