/*
 * Drives the POI detail sheet under Robolectric against a stub server that is started once for the
 * whole class. A marina row is written into the facilities database, resolved through
 * PoiRoomHelper and shown in PoiDetailFragment inside a bare host activity. The tests then check
 * the facility list, the opening-times web view, the photo list, the gallery, photo upload and
 * delete, and the offline notice. The companion's helpers are also used by ReviewJobsTest. Koin
 * hands out the same app objects the screens use, so the database and login state a test sets up
 * are the ones the sheet reads.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.commit451.modalbottomsheetdialogfragment.Option
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentPoiDetailFacilitiesBinding
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentPoiDetailPhotosBinding
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentPoiDetailReviewsBinding
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentPhotoBinding
import nl.cyrevel.android.anwbwaterkaarten.databinding.SectionItemFacilityBinding
import nl.cyrevel.android.waterkaarten.manager.NetworkManager
import nl.cyrevel.android.waterkaarten.model.PoiOpenSource
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PoiDetailContent
import nl.cyrevel.android.waterkaarten.modules.poi.detail.photos.PhotoFragment
import nl.cyrevel.android.waterkaarten.modules.poi.detail.photos.gallery.PhotosGalleryActivity
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.modules.poi.room.databases.FacilityRoomDatabase
import nl.cyrevel.android.waterkaarten.modules.poi.room.insertRows
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue
import nl.cyrevel.android.waterkaarten.testing.HomeMapSupport
import nl.cyrevel.android.waterkaarten.testing.HomeMapSupport.map
import nl.cyrevel.android.waterkaarten.testing.StubServerSupport
import nl.cyrevel.stubserver.StubServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** The app's own object of type [T], as the screens take it from Koin. */
inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

/** The POI detail sheet's jobs: facility lists, opening times, photos (list, gallery, upload, delete). */
@RunWith(RobolectricTestRunner::class)
class PoiDetailJobsTest {

    // A bare activity to host the sheet; the app theme is set before super.onCreate so themed
    // attributes resolve when the sheet's views inflate.
    class Host : FragmentActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }
    }

    companion object {
        /**
         * Shared by every test in the class; it is started before the first test and stopped after
         * the last one.
         */
        lateinit var server: StubServer

        @BeforeClass @JvmStatic fun start() { server = StubServerSupport.start() }
        @AfterClass @JvmStatic fun stop() = server.stop()

        /** Brings the device's network up as the system does; the app then probes the server. */
        fun online() {
            val network = koin<NetworkManager>()
            val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
            val caps = ShadowNetworkCapabilities.newInstance()
            shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            // Marks the active network as Wi-Fi in the shadow ConnectivityManager, so capability
            // queries report a transport.
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
            // Calls each registered callback's onAvailable as the system would; the assert that
            // follows polls until NetworkManager reports a connection, and it fails if that never
            // happens.
            shadowOf(cm).networkCallbacks.forEach { it.onAvailable(cm.activeNetwork!!) }
            assertTrue(StubServerSupport.waitFor { network.hasNetworkConnection() })
        }

        /** Writes a row into the facilities database the app opens afresh from its asset. */
        fun facilityRow(sql: String) {
            koin<PoiRoomHelper>().rebuildAppDatabases() // drops the instances an earlier test opened
            // Writes through the raw SQLite helper rather than a DAO, so the SQL can set any of
            // the table's columns directly.
            FacilityRoomDatabase.getDatabase(RuntimeEnvironment.getApplication()).openHelper.writableDatabase.execSQL(sql)
        }

        /** A marina (type code 1) in the facilities database, read back as the map reads it. */
        fun marina(): PoiDetailContent {
            // Facility 9 gets 40 in p_aantal and 'j' in o_toiletten; the facility-list test
            // expects exactly these two values as its rows.
            facilityRow("INSERT INTO Facilities (facilityID, name, gtLat, gtLong, p_aantal, o_toiletten) VALUES (9, 'Stubhaven', 52.37, 4.9, 40, 'j')")
            // The helper resolves ID 9 with type code 1; the cast fails the test if it yields
            // anything other than PoiDetailContent.
            return runBlocking { koin<PoiRoomHelper>().getPoiResolvedAsync(9, 1) } as PoiDetailContent
        }

        /** The view of a list row that takes the tap. */
        fun clickable(view: android.view.View): android.view.View =
            if (view.hasOnClickListeners() || view !is android.view.ViewGroup) view
            else (0 until view.childCount).map { clickable(view.getChildAt(it)) }.firstOrNull { it.hasOnClickListeners() } ?: view

        /**
         * Builds and resumes a fresh host, adds the sheet on the content view and commits
         * synchronously; idling the main looper then runs posted work so the child sections can be
         * looked up by ID.
         */
        fun open(poi: PoiDetailContent): PoiDetailFragment {
            val host = Robolectric.buildActivity(Host::class.java).setup().get()
            val fragment = PoiDetailFragment.newInstance(poi, PoiOpenSource.Map)
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            return fragment
        }
    }

    // The photo section's data binding, reached through the child fragment at poi_detail_photos;
    // either !! fails the test if the section or its binding is missing.
    private fun photos(fragment: PoiDetailFragment) =
        DataBindingUtil.getBinding<FragmentPoiDetailPhotosBinding>(fragment.childFragmentManager.findFragmentById(R.id.poi_detail_photos)!!.requireView())!!

    @Test
    fun facilityButtonOpensTheFacilityList() {
        // The row must exist before the home map is asked to open facility 9.
        marina()
        val home = HomeMapSupport.launch()
        home.map.viewModel.openPoi(9, 1, PoiOpenSource.Search)
        // Opening is asynchronous, so this waits until the sheet is attached and has its view.
        StubServerSupport.waitFor { home.supportFragmentManager.fragments.any { it is PoiDetailFragment && it.view != null } }
        val fragment = home.supportFragmentManager.fragments.filterIsInstance<PoiDetailFragment>().single()
        DataBindingUtil.getBinding<FragmentPoiDetailFacilitiesBinding>(
            fragment.childFragmentManager.findFragmentById(R.id.poi_detail_facilities)!!.requireView())!!.primary.root.performClick()
        // Idling delivers the click, so the started activity is recorded on the shadow before it
        // is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val started = shadowOf(home).nextStartedActivity
        // The list screen must be asked for subset 1; the default of 0 would show up here if the
        // extra were missing.
        assertEquals(1, started.getIntExtra("subset", 0))
        // Starts the list screen with the very intent the sheet sent.
        val list = Robolectric.buildActivity(FacilitiesActivity::class.java, started).setup().get()
            .findViewById<RecyclerView>(R.id.facilities_recycler_view)
        // Lets the recycler lay out its rows so childCount counts them.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Each row reads as title, space, value; toilets have an empty value, which is why the
        // second expected entry ends in a space.
        val shown = (0 until list.childCount).map { SectionItemFacilityBinding.bind(list.getChildAt(it)).run { "${facilityItemTitle.text} ${facilityItemValue.text}" } }
        assertEquals(listOf("Ligplaatsen voor passanten 40", "Toiletten "), shown.drop(1)) // under the section's header row
    }

    // Opens the POI in a fresh sheet, finds the web view inside the opening-times section and
    // returns the HTML that the WebView shadow recorded as last loaded with a base URL.
    private fun shownTimes(poi: PoiDetailContent): String =
        shadowOf(findWebView(open(poi).childFragmentManager.findFragmentById(R.id.poi_detail_times)!!.requireView())).lastLoadDataWithBaseURL.data

    @Test
    fun openingTimesShowFromTheDatabases() {
        // Fuel station 7 gets a free-text opening time, which the sheet should show unchanged.
        facilityRow("INSERT INTO FuelStations (fuelID, name, gtLat, gtLong, openingstijden) VALUES (7, 'Tank', 52, 5, 'ma-vr 8:00-18:00')")
        val helper = koin<PoiRoomHelper>()
        // Type code 23 resolves fuel station 7 from the FuelStations table.
        assertEquals("ma-vr 8:00-18:00", shownTimes(runBlocking { helper.getPoiResolvedAsync(7, 23) } as PoiDetailContent))

        HomeMapSupport.launch() // its map's POI update brings the feed's bridge and lock with their times
        // Advances the main looper by ten seconds of clock time so delayed map work runs.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        // Polls until lock 7002 from the feed is stored; only then can the bridge and lock be
        // resolved.
        assertTrue(StubServerSupport.waitFor { runBlocking(Dispatchers.IO) { helper.lockRepository.get(7002) } != null })
        // The message argument carries the HTML, so a failure shows what was rendered; the feed
        // times come out with English weekday names.
        val bridgeTimes = shownTimes(runBlocking { helper.getPoiResolvedAsync(7001, 3) } as PoiDetailContent)
        assertTrue(bridgeTimes, bridgeTimes.contains("Monday") && bridgeTimes.contains("9:00-17:00"))
        val lockTimes = shownTimes(runBlocking { helper.getPoiResolvedAsync(7002, 4) } as PoiDetailContent)
        assertTrue(lockTimes, lockTimes.contains("Sunday") && lockTimes.contains("10:00-16:00"))
    }

    @Test
    fun openingsAndChambersAreReadFromTheirRows() {
        val helper = koin<PoiRoomHelper>()
        // Drops open instances so the inserts below go into freshly opened databases.
        helper.rebuildAppDatabases()
        val context = RuntimeEnvironment.getApplication()
        // Bridge 7 has two openings, one of them without a number; bridge 9 has no openings and
        // lock 8 has no chambers.
        insertRows(context,
            "INSERT INTO poi (id, type, name, latitude, longitude) VALUES (7, 'BRIDGE', 'Brug', 52, 5), (8, 'LOCK', 'Sluis', 52, 5), (9, 'BRIDGE', 'Vaste Brug', 52, 5)",
            "INSERT INTO poi_bridge (id, poi_id) VALUES (7, 7), (9, 9)",
            "INSERT INTO poi_lock (id, poi_id) VALUES (8, 8)",
            "INSERT INTO poi_bridge_opening (id, poi_bridge_id, number, width) VALUES (1, 7, 1, 5.0), (2, 7, NULL, 4.0)")
        fun resolved(id: Long, type: Int) = runBlocking { helper.getPoiResolvedAsync(id, type) } as PoiDetailContent

        // The titles the opening rows show: an opening without a number has none.
        val number = context.getString(R.string.detailadapter_opening_number)
        // The titles are the string resource followed by the number, e.g. the prefix then "1" for
        // opening 1, while the NULL-numbered opening gives an empty title.
        assertEquals(listOf(number + 1, ""), resolved(7, 3).openings!!.map { it.getTitle(context) })
        // A bridge without opening rows and a lock without chamber rows have none.
        assertEquals(emptyList<Any>(), resolved(9, 3).openings)
        assertEquals(emptyList<Any>(), resolved(8, 4).chambers)
    }

    // Depth-first search: a leaf that is not a WebView fails its ViewGroup cast, runCatching turns
    // that into null, and firstNotNullOf throws if no child holds a WebView.
    private fun findWebView(view: android.view.View): WebView =
        if (view is WebView) view else (0 until (view as android.view.ViewGroup).childCount).firstNotNullOf {
            runCatching { findWebView(view.getChildAt(it)) }.getOrNull()
        }

    @Test
    fun photosListOpenInTheGalleryAndAreUploadedAndDeleted() {
        // The network and login are set before opening, so the sheet starts online and logged in.
        online()
        koin<KeyValue>().setLoggedIn(true, "kees@example.nl")
        val fragment = open(marina())
        val binding = photos(fragment)

        // Upload: the add button opens the photo sheet, the picked image is compressed and posted.
        binding.addPhotoButton.performClick()
        // Idling lets the add button's work add the photo sheet to the activity's fragment
        // manager.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val sheet = fragment.requireActivity().supportFragmentManager.findFragmentByTag(PoiDetailFragment.ADD_PHOTO) as PhotoFragment
        val image = File(RuntimeEnvironment.getApplication().cacheDir, "pick.jpg")
        // Writes a real 40×30 JPEG into the cache, so decoding and compressing it succeeds.
        android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
            .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, image.outputStream())
        // Feeds the sheet the result the media picker would return, pointing at that file.
        sheet.onActivityResult(PhotoFragment.PICK_MEDIA_REQUEST, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        val form = DataBindingUtil.getBinding<FragmentPhotoBinding>(sheet.requireView())!!
        // Waits until the compressed attachment is ready; submitting earlier would have nothing to
        // post.
        StubServerSupport.waitFor { form.photo?.value?.attachment?.get() != null }
        form.submitPhotosButton.performClick()
        // The stub server keeps uploads in a map whose keys start with the POI, here "poi-9/".
        assertTrue(StubServerSupport.waitFor { server.photos.keys.any { it.startsWith("poi-9/") } })

        // List and gallery: the sheet's dismissal reloads the list; a photo opens the gallery.
        sheet.dismiss()
        // Waits until the list has reloaded with the one uploaded photo.
        assertTrue(StubServerSupport.waitFor { binding.list.adapter!!.itemCount == 1 })
        // The recycler needs a measure and layout pass to create child views; without it
        // getChildAt(0) returns null.
        binding.list.measure(0, 0)
        binding.list.layout(0, 0, 1080, 400)
        // clickable walks down to the view in the row that has the click listener.
        clickable(binding.list.getChildAt(0)).performClick()
        val gallery = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(PhotosGalleryActivity::class.java.name, gallery.component!!.className)
        val shown = Robolectric.buildActivity(PhotosGalleryActivity::class.java, gallery).setup().get()
        // The gallery, started with the sheet's intent, shows that one photo.
        assertEquals(1, shown.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)

        // Delete, from the photo's options.
        fragment.onModalOptionSelected(PoiDetailFragment.PHOTO, Option(R.id.menu_delete, null, null))
        // The delete counts as done only once the server has dropped the photo and the list is
        // empty.
        assertTrue(StubServerSupport.waitFor { server.photos.keys.none { it.startsWith("poi-9/") } && binding.list.adapter!!.itemCount == 0 })
    }

    /** Native graphics, so a file that is no image does not decode (the legacy shadows decode anything). */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPickedPhotoThatIsNoImageIsRefusedAndEndsTheLoading() {
        online()
        koin<KeyValue>().setLoggedIn(true, "kees@example.nl")
        val fragment = open(marina())
        photos(fragment).addPhotoButton.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val sheet = fragment.requireActivity().supportFragmentManager.findFragmentByTag(PoiDetailFragment.ADD_PHOTO) as PhotoFragment
        // A picked .png that is no image: turning it into a JPEG fails.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "pick.png").apply { writeText("geen foto") }
        // Hands the file to the sheet as the picker's result.
        sheet.onActivityResult(PhotoFragment.PICK_MEDIA_REQUEST, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        val form = DataBindingUtil.getBinding<FragmentPhotoBinding>(sheet.requireView())!!
        // Polls for the unsupported-format toast, since the conversion runs asynchronously.
        assertTrue(StubServerSupport.waitFor { ShadowToast.getTextOfLatestToast() == fragment.getString(R.string.poi_unsupported_format) })
        // After the failure the loading overlay must be hidden, not left spinning.
        assertEquals(android.view.View.GONE, form.loadingLayout.visibility)
    }

    @Test
    fun offlineTheSheetSaysPhotosAndReviewsNeedTheInternet() {
        val fragment = open(marina())
        // online() was never called, so the photo section shows its no-internet layout.
        assertEquals(android.view.View.VISIBLE, photos(fragment).noInternetLayout.visibility)
        val reviews = DataBindingUtil.getBinding<FragmentPoiDetailReviewsBinding>(fragment.childFragmentManager.findFragmentById(R.id.poi_detail_reviews)!!.requireView())!!
        // The reviews section shows its own no-internet layout as well.
        assertEquals(android.view.View.VISIBLE, reviews.noInternetLayout.visibility)
    }
}
