/*
 * Exercises the map options list and the POI update screen, both reached from the profile hub in a
 * Robolectric home activity. Small helpers lay out a RecyclerView so all of its rows exist as
 * children. They collect every TextView text under a view, so a row can be found by its title.
 * Tests click rows or buttons, idle the main looper and then check shared preferences, map
 * overlays, the hub's child fragment stack or the latest dialog. The POI tests depend on whether
 * the stub server runs: one starts it, the other leaves it off to get the no-connection message.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile.mapoptions

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.tabs.home.HomeActivityImpl
import nl.cyrevel.android.waterkaarten.tabs.map.state.NoSubscriptionState
import nl.cyrevel.android.waterkaarten.tabs.profile.ProfileFragment
import nl.cyrevel.android.waterkaarten.tabs.profile.ProfileMainFragment
import nl.cyrevel.android.waterkaarten.tabs.profile.mapdownload.PartialDownloadsAdapter
import nl.cyrevel.android.waterkaarten.tabs.profile.mapdownload.PartialDownloadsFragment
import nl.cyrevel.android.waterkaarten.tabs.profile.mapoptions.legend.LegendFragment
import nl.cyrevel.android.waterkaarten.testing.HomeMapSupport.idle
import nl.cyrevel.android.waterkaarten.testing.HomeMapSupport.map
import nl.cyrevel.android.waterkaarten.testing.ProfileHost
import nl.cyrevel.android.waterkaarten.testing.StubServerSupport
import nl.cyrevel.android.waterkaarten.testing.StubServerSupport.waitFor
import nl.cyrevel.android.waterkaarten.testing.click
import nl.cyrevel.android.waterkaarten.testing.find
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.osmdroid.views.overlay.ScaleBarOverlay

/** Map options and the POI update screen, opened from the profile hub. */
@RunWith(RobolectricTestRunner::class)
class MapOptionsJobsTest {

    private fun RecyclerView.rows(): List<View> {
        // Unspecified measure specs and a 20000-pixel-tall frame let the list lay out every row;
        // childCount only counts rows that were laid out.
        measure(0, 0); layout(0, 0, 1000, 20000)
        return (0 until childCount).map { getChildAt(it) }
    }

    /**
     * Walks the view tree depth-first; leaves that are not TextViews add nothing.
     */
    private fun View.texts(): List<CharSequence> = if (this is ViewGroup)
        (0 until childCount).flatMap { getChildAt(it).texts() } else listOfNotNull((this as? TextView)?.text)

    /** The row of the open map options whose texts hold [title]. */
    private fun HomeActivityImpl.row(title: String) =
        find<RecyclerView>(androidx.preference.R.id.recycler_view).rows().single { title in it.texts() }

    @Test
    fun scaleSwitchStoresTheSettingAndTheMapShowsTheScale() {
        val home = ProfileHost.open()
        home.click(R.id.btn_map_options)
        home.row(home.getString(R.string.preferences_show_scale)).findViewById<View>(R.id.button_yn).performClick()
        idle()
        // The switch must be written under the ui_toon_schaal key, read here with false as default
        // so a missing value fails.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(home).getBoolean(home.getString(R.string.ui_toon_schaal), false))
        // single() also checks that the map holds exactly one scale overlay.
        assertTrue(home.map.mapManager!!.map.overlays.filterIsInstance<ScaleBarOverlay>().single().isEnabled)
    }

    @Test
    fun legendPoiAndDownloadRowsOpenTheirScreensInTheHub() {
        val home = ProfileHost.open()
        val hub = home.supportFragmentManager.findFragmentByTag("profile") as ProfileFragment
        home.click(R.id.btn_map_options)
        // The POI data row is expected to open LegendFragment too, the same screen as the legend
        // row.
        mapOf(R.string.title_legenda to LegendFragment::class.java, R.string.poi_data to LegendFragment::class.java,
            R.string.download_maps to PartialDownloadsFragment::class.java
        ).forEach { (row, screen) ->
            home.row(home.getString(row)).performClick()
            idle()
            // The screen the row pushed is the last fragment in the hub's child manager.
            assertTrue(screen.isInstance(hub.childFragmentManager.fragments.last()))
            // Popping synchronously returns to map options, so the next row is clicked there and
            // last() again means the new screen.
            hub.childFragmentManager.popBackStackImmediate()
        }
    }

    @Test
    fun hubRecreatedOnMapOptionsGoesBackToItsMainScreen() {
        // Built directly rather than through ProfileHost, so that the controller can recreate the
        // activity.
        val screen = Robolectric.buildActivity(HomeActivityImpl::class.java).setup()
        idle()
        screen.get().run { openProfile(null); waitFor { mapState is NoSubscriptionState }; idle(); click(R.id.btn_map_options) }
        // Recreation builds a new activity; the hub is looked up again by its "profile" tag in it.
        val hub = screen.recreate().get().supportFragmentManager.findFragmentByTag("profile") as ProfileFragment
        idle()
        // True means the hub handled back itself; it must then show its main screen, not map
        // options.
        assertTrue(hub.backButtonPressed())
        idle()
        assertTrue(hub.childFragmentManager.fragments.last() is ProfileMainFragment)
    }

    /** Opens the POI update screen from the hub's map downloads, as the app does, and runs the update. */
    private fun HomeActivityImpl.updatePois() {
        click(R.id.btn_areas_download)
        val list = find<RecyclerView>(R.id.map_areas_recycler)
        // rows() lays the list out first, so the child indices match adapter positions. single
        // fails unless exactly one row holds section 11.
        val poi = list.rows().indices.single { (list.adapter as PartialDownloadsAdapter).getAreaHolderForIndex(it).inSection == 11 }
        list.findViewHolderForAdapterPosition(poi)!!.itemView.performClick()
        idle()
        find<View>(R.id.update_pois_button).performClick()
    }

    /**
     * Waits until the newest dialog's views hold exactly this text; no dialog yet counts as false.
     */
    private fun dialogSays(text: String) = waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.texts()?.contains(text) == true }

    @Test
    fun poiUpdateScreenRefillsTheDatabases() {
        val server = StubServerSupport.start()
        try {
            val home = ProfileHost.open()
            val helper = get<PoiRoomHelper>(PoiRoomHelper::class.java)
            fun bridge() = runBlocking(Dispatchers.IO) { helper.bridgesRepository.get(7001) }
            // Moves the main looper's clock ten seconds ahead, running the delayed tasks due in
            // that time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
            // Bridge 7001 appears once the map's own start-up update has filled the database; the
            // result is ignored.
            waitFor { bridge() != null } // the map's own update at its start
            // After this the test expects bridge 7001 to come back only through the update screen
            // below.
            helper.rebuildAppDatabases()

            home.updatePois()
            assertTrue(waitFor { bridge() != null })
            assertTrue(dialogSays(home.getString(R.string.refresh_is_success)))
            // The loading overlay must be hidden once the update finished.
            assertEquals(View.GONE, home.find<View>(R.id.loading_layout).visibility)
        } finally {
            server.stop()
        }
    }

    @Test
    fun poiUpdateWithoutConnectionSaysSo() {
        val home = ProfileHost.open()
        home.updatePois()
        assertTrue(dialogSays(home.getString(R.string.base_no_connection_message)))
        // The button stays enabled, so the user can try again.
        assertTrue(home.find<View>(R.id.update_pois_button).isEnabled)
    }
}
