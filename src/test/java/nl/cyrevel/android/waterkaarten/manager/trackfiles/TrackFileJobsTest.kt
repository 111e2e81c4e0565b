/*
 * Exercises the route-file round trip end to end under Robolectric. A track is written as packed
 * location bytes, rendered to KMZ or exported to GPX, and copied into the cache directory. The
 * copy is handed to the splash activity as an ACTION_VIEW intent, and the route database is then
 * checked for the imported route and its points. A stub server started once per class backs the
 * sign-in that each import test does first. Each instance empties the route table in its
 * initializer, so route counts start at zero. One test goes the other way, sharing a saved route
 * through the map's dialogs and reading the GPX back from the chooser intent.
 */
package nl.cyrevel.android.waterkaarten.manager.trackfiles

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import nl.cyrevel.android.anwbwaterkaarten.R
import androidx.core.content.FileProvider
import java.io.File
import java.time.Duration
import java.util.Date
import kotlinx.coroutines.runBlocking
import nl.cyrevel.android.waterkaarten.api.retrofit.V3Api
import nl.cyrevel.android.waterkaarten.api.retrofit.V4Api
import nl.cyrevel.android.waterkaarten.api.retrofit.models.AccountRequest
import nl.cyrevel.android.waterkaarten.api.retrofit.models.login.LoginRequest
import nl.cyrevel.android.waterkaarten.manager.ApiTokenSupplier
import nl.cyrevel.android.waterkaarten.model.Track
import nl.cyrevel.android.waterkaarten.modules.route.room.RouteRoomHelper
import nl.cyrevel.android.waterkaarten.modules.subscription.SubscriptionService
import nl.cyrevel.android.waterkaarten.tabs.home.HomeActivityImpl
import nl.cyrevel.android.waterkaarten.tabs.map.search.PlanFragment
import nl.cyrevel.android.waterkaarten.tabs.routes.utils.IntentUtils
import nl.cyrevel.android.waterkaarten.tabs.splash.SplashActivity
import nl.cyrevel.android.waterkaarten.testing.StubServerSupport
import nl.cyrevel.android.waterkaarten.utils.route.TrackManager
import nl.cyrevel.android.waterkaarten.utils.route.TrackerUtils
import nl.cyrevel.stubserver.StubServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A route shared as KMZ or GPX opens with the app (the splash's import) as a saved route with the same points. */
@RunWith(RobolectricTestRunner::class)
class TrackFileJobsTest {

    /**
     * One stub server serves every test in the class, so accounts made by earlier tests stay on
     * it; each test signs in with a different mail address.
     */
    companion object {
        private lateinit var server: StubServer

        @JvmStatic @BeforeClass
        fun start() {
            server = StubServerSupport.start()
        }

        @JvmStatic @AfterClass
        fun stop() = server.stop()
    }

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Resolved from Koin, so this is the same helper instance the app's import code writes into.
     */
    private val room: RouteRoomHelper = get(RouteRoomHelper::class.java)

    init {
        // The route database outlives the test's application; start each test without routes.
        room.getRoutesFromCoroutine().forEach { room.delete(it) }
    }

    /**
     * Refreshes the subscription status, blocking on its first emission, then creates an account
     * and logs in with the same mail and password. The account creation runs before the login
     * inside one runBlocking.
     */
    private fun signIn(mail: String) {
        get<SubscriptionService>(SubscriptionService::class.java).updateSubscriptionStatus().blockingFirst()
        val tokens = get<ApiTokenSupplier>(ApiTokenSupplier::class.java)
        runBlocking {
            get<V3Api>(V3Api::class.java).createAccount(AccountRequest.getAccountRequest("AccountCreate", mail, "geheim", tokens, "nl"))
            get<V4Api>(V4Api::class.java).login(LoginRequest.getLoginRequest(mail, "geheim", tokens, null, "nl"))
        }
    }

    /** Opens [file] with the app, as a mail app offers a received file, and waits until the splash moves on. */
    private fun openWithApp(file: File, uri: (File) -> Uri = { IntentUtils.getFileUri(context, it) }) {
        // The overwrite flag lets a later call copy a file of the same name again; the default uri
        // is built by IntentUtils.getFileUri for this copy, not for the original.
        val received = file.copyTo(File(context.cacheDir, file.name), true)
        // Cleared before uri(received) is evaluated below, so a FileProvider uri built by the
        // default lambda reads its roots afresh.
        clearFileProviderRoots()
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            Intent(Intent.ACTION_VIEW, uri(received))).setup().get()
        // nextStartedActivity removes the intent it returns, so `next ?:` keeps the first one
        // found; waitFor's result is asserted, so a splash that never starts anything fails the
        // test.
        var next: Intent? = null
        assertTrue(StubServerSupport.waitFor { next = next ?: shadowOf(splash).nextStartedActivity; next != null })
    }

    /** FileProvider keeps its roots in a static cache, which outlives the previous test's directories. */
    private fun clearFileProviderRoots() =
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    /**
     * Measures exactly 1080 by 1920 and lays out at the origin; without this pass a RecyclerView
     * inside has bound no rows, and row lookups such as options_button find nothing.
     */
    private fun laidOut(view: View): View = view.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /**
     * The wait's result is not checked; if the tagged dialog never gets a view, the cast or
     * requireView on the next line throws and fails the test.
     */
    private fun sheet(home: FragmentActivity, tag: String): View {
        StubServerSupport.waitFor { home.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        return laidOut((home.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView())
    }

    /**
     * Decodes the track's stored bytes into latitude and longitude pairs, the form compared
     * against the expected lists below.
     */
    private fun points(track: Track) = Track.generateCoordinates(track.trackData(context)).map { it.latitude to it.longitude }

    @Test
    fun sharedKmzAndGpxOpenAsRoutes() {
        signIn("delen@example.nl")
        val track = Track("deel", null, "Rondje", 1, 0f, 2, Date(), Date(), Date())
        // Two fixes are packed with locationToByte and concatenated into the track's data file;
        // both exports are expected to carry exactly these points.
        track.dataFile(context).writeBytes(TrackerUtils.locationToByte(52.0, 5.0, 0) + TrackerUtils.locationToByte(52.1, 5.2, 0))
        val kmz = get<TrackManager>(TrackManager::class.java).renderKMZ(track)
        val gpx = get<TrackFileShareManager>(TrackFileShareManager::class.java).exportGPX(track)!!

        // Both imports go into the same database, so the count of 2 below shows the second import
        // adds a route instead of replacing the first, although both come from one track.
        openWithApp(kmz)
        openWithApp(gpx)

        val imported = room.getRoutesFromCoroutine()
        assertEquals(2, imported.size)
        imported.forEach { assertEquals(listOf(52.0 to 5.0, 52.1 to 5.2), points(it)) }
    }

    @Test
    fun importedKmzKeepsTheDestinationAndActiveRouteAndStoresItsDistance() {
        signIn("kmz@example.nl")
        val track = Track("deel", null, "Rondje", 1, 0f, 2, Date(), Date(), Date())
        track.dataFile(context).writeBytes(TrackerUtils.locationToByte(52.0, 5.0, 0) + TrackerUtils.locationToByte(52.1, 5.2, 0))
        val kmz = get<TrackManager>(TrackManager::class.java).renderKMZ(track)
        // An active route and a destination are set before the import; the assertions check they
        // are unchanged afterwards.
        room.insertOrUpdate(Track("actief", null, "Vecht", 1, 0f, 0, Date(), Date(), Date()))
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        prefs.edit().putString("active_track_key", "actief").putString("destination_name", "Muiden").apply()

        openWithApp(kmz)

        assertEquals("actief", prefs.getString("active_track_key", null))
        assertEquals("Muiden", prefs.getString("destination_name", null))
        // The two points lie kilometres apart, so a distance of 0 would mean the import stored
        // none.
        assertTrue(room.getRoutesFromCoroutine().single { it.name == "Rondje" }.distance > 0f)
    }

    @Test
    fun gpxOpenedAsPlainFileOpensAsRoute() {
        signIn("bestand@example.nl")
        val track = Track("deel", null, "Rondje", 1, 0f, 2, Date(), Date(), Date())
        track.dataFile(context).writeBytes(TrackerUtils.locationToByte(52.0, 5.0, 0) + TrackerUtils.locationToByte(52.1, 5.2, 0))
        val gpx = get<TrackFileShareManager>(TrackFileShareManager::class.java).exportGPX(track)!!

        // A file:// address: the content resolver knows no display name for it.
        openWithApp(gpx) { Uri.fromFile(it) }

        assertEquals(listOf(52.0 to 5.0, 52.1 to 5.2), points(room.getRoutesFromCoroutine().single()))
    }

    @Test
    fun savedRouteIsSharedAsGpxFromTheMap() {
        // The route is stored directly in the database; this test does no sign-in.
        Track("deel", null, "Rondje", 1, 0f, 2, Date(), Date(), Date()).also {
            it.dataFile(context).writeBytes(TrackerUtils.locationToByte(52.0, 5.0, 0) + TrackerUtils.locationToByte(52.1, 5.2, 0))
            room.insertOrUpdate(it)
        }
        // Cleared before the home activity builds any share uri, for the same reason as in
        // openWithApp.
        clearFileProviderRoots()
        // The map behind the access gate, started directly: its routes button opens the saved routes.
        val home = Robolectric.buildActivity(HomeActivityImpl::class.java).setup().get()
        home.openRoutes()
        val list = sheet(home, PlanFragment.TAG).findViewById<RecyclerView>(R.id.recycler)
        StubServerSupport.waitFor { laidOut(list).findViewById<View>(R.id.options_button) != null }
        // findViewById returns the first matching view, so this clicks the options button of the
        // first row in the list.
        list.findViewById<View>(R.id.options_button).performClick()
        // Row 0 of the route dialog opens the share dialog, and row 1 there is the choice whose
        // result is checked below: a chooser around ACTION_SEND_MULTIPLE with a GPX stream.
        sheet(home, "route_dialog").findViewById<RecyclerView>(R.id.preference_multichoice_recycler).getChildAt(0).performClick()
        sheet(home, "share_dialog").findViewById<RecyclerView>(R.id.preference_multichoice_recycler).getChildAt(1).performClick()

        // The map preview is captured six seconds after the route is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        var chooser: Intent? = null
        // Started activities that are not choosers are taken from the queue and dropped by takeIf,
        // so polling continues until a chooser appears.
        assertTrue(StubServerSupport.waitFor { chooser = chooser ?: shadowOf(home).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER }; chooser != null })
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        val gpx = send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.first()
        // Reading through the content resolver shows the shared uri resolves to the exported file;
        // the route name and a coordinate are expected in its text.
        val text = context.contentResolver.openInputStream(gpx)!!.use { it.readBytes().decodeToString() }
        assertTrue(text.contains("Rondje") && text.contains("52.1"))
    }

    @Test
    fun otherFilesImportNothing() {
        signIn("tekst@example.nl")
        // The text file contains the route name but is not a route file, so the import should add
        // nothing.
        val text = get<TrackFileShareManager>(TrackFileShareManager::class.java).exportShareFile("notities.txt").apply { writeText("Rondje") }
        openWithApp(text)
        assertEquals(0, room.getRoutesFromCoroutine().size)
    }
}
