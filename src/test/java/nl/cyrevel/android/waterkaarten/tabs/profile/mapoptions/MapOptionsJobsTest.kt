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
import nl.cyrevel.android.waterkaarten.tabs.profile.mapdownload.PartialDownloadsAdapter
import nl.cyrevel.android.waterkaarten.tabs.profile.preference.PreferenceContainerActivity
import nl.cyrevel.android.waterkaarten.testing.HomeMapSupport
import nl.cyrevel.android.waterkaarten.testing.HomeMapSupport.map
import nl.cyrevel.android.waterkaarten.testing.ProfileHost
import nl.cyrevel.android.waterkaarten.testing.StubServerSupport
import nl.cyrevel.android.waterkaarten.testing.StubServerSupport.waitFor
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
        measure(0, 0); layout(0, 0, 1000, 20000)
        return (0 until childCount).map { getChildAt(it) }
    }

    private fun View.texts(): List<CharSequence> = if (this is ViewGroup)
        (0 until childCount).flatMap { getChildAt(it).texts() } else listOfNotNull((this as? TextView)?.text)

    @Test
    fun scaleSwitchStoresTheSettingAndTheMapShowsTheScale() {
        val home = HomeMapSupport.launch()
        home.openProfile(null)
        ProfileHost.idle()
        home.find<View>(R.id.btn_map_options).performClick()
        val screen = Robolectric.buildActivity(PreferenceContainerActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        ProfileHost.idle()
        screen.findViewById<RecyclerView>(androidx.preference.R.id.recycler_view).rows()
            .single { "Show the scale" in it.texts() }.findViewById<View>(R.id.button_yn).performClick()
        ProfileHost.idle()
        assertTrue(PreferenceManager.getDefaultSharedPreferences(screen).getBoolean(screen.getString(R.string.ui_toon_schaal), false))
        assertTrue(home.map.mapManager!!.map.overlays.filterIsInstance<ScaleBarOverlay>().single().isEnabled)
    }

    /** Opens the POI update screen from the hub's map downloads, as the app does, and runs the update. */
    private fun HomeActivityImpl.updatePois() {
        openProfile(null)
        ProfileHost.idle()
        find<View>(R.id.btn_areas_download).performClick()
        ProfileHost.idle()
        val list = find<RecyclerView>(R.id.map_areas_recycler)
        val poi = list.rows().indices.single { (list.adapter as PartialDownloadsAdapter).getAreaHolderForIndex(it).inSection == 11 }
        list.findViewHolderForAdapterPosition(poi)!!.itemView.performClick()
        ProfileHost.idle()
        find<View>(R.id.update_pois_button).performClick()
    }

    private fun dialogSays(text: String) = waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.texts()?.contains(text) == true }

    @Test
    fun poiUpdateScreenRefillsTheDatabases() {
        val server = StubServerSupport.start()
        try {
            val home = HomeMapSupport.launch()
            val helper = get<PoiRoomHelper>(PoiRoomHelper::class.java)
            fun bridge() = runBlocking(Dispatchers.IO) { helper.bridgesRepository.get(7001) }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
            waitFor { bridge() != null } // the map's own update at its start
            helper.rebuildAppDatabases()

            home.updatePois()
            assertTrue(waitFor { bridge() != null })
            assertTrue(dialogSays(home.getString(R.string.refresh_is_success)))
            assertEquals(View.GONE, home.find<View>(R.id.loading_layout).visibility)
        } finally {
            server.stop()
        }
    }

    @Test
    fun poiUpdateWithoutConnectionSaysSo() {
        val home = HomeMapSupport.launch()
        home.updatePois()
        assertTrue(dialogSays(home.getString(R.string.base_no_connection_message)))
        assertTrue(home.find<View>(R.id.update_pois_button).isEnabled)
    }
}
