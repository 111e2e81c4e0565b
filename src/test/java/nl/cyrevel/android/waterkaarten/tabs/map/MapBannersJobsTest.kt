/*
 * Launches the home screen with Remote Config defaults or preferences set beforehand, then checks
 * the banners in its info recycler, the course line and the highlight mask. flag sets a default
 * before launch, so the config the app reads at start already holds it. titles and banner lay the
 * recycler out at a fixed size so its rows exist and can be read by their title view.
 */
package nl.cyrevel.android.waterkaarten.tabs.map

import android.os.Looper
import android.widget.TextView
import java.time.Duration
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.model.cutout.CutoutType
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatObject
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue
import nl.cyrevel.android.waterkaarten.tabs.home.HomeActivityImpl
import nl.cyrevel.android.waterkaarten.testing.HomeMapSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The map's info banners for the remote flags that call for them, its layer switch and highlights at start. */
@RunWith(RobolectricTestRunner::class)
class MapBannersJobsTest {

    @Test
    fun newerMinimumVersionShowsTheAppUpdateBannerThatOpensThePlayStore() {
        // A minimum version of 99.0, above the app's own, calls for the update banner.
        flag("app_version", "99.0")
        val home = HomeMapSupport.launch()
        banner(home, R.string.update_app_title).findViewById<TextView>(R.id.map_dialog_button).performClick()
        val intent = shadowOf(home).nextStartedActivity
        // com.android.vending is the Play Store's package, so the button opens the store.
        assertEquals("com.android.vending", intent.`package`)
    }

    @Test
    fun boatNameBannerShowsUntilTheBoatHasAName() {
        flag("noord_holland", "true")
        // With the flag set and no boat name stored, the boat-name banner is listed.
        HomeMapSupport.launch().let { assertTrue(titles(it).contains(it.getString(R.string.update_boat_name_title))) }

        val app = RuntimeEnvironment.getApplication()
        // Stores a boat with a name and no other data; the next launch must leave the banner out.
        BoatData.syncBoatLocally(BoatObject("Zeemeeuw", null, null, null, null),
            KoinJavaComponent.get(KeyValue::class.java), app.resources)
        HomeMapSupport.launch().let { assertFalse(titles(it).contains(it.getString(R.string.update_boat_name_title))) }
    }

    @Test
    fun saleYearShowsTheDiscountBanner() {
        // A window from 2000 to 2100 holds any date the test runs on, so the discount banner
        // shows.
        flag("sale_year", """{"startDate":"01-01-2000","endDate":"01-01-2100"}""")
        val home = HomeMapSupport.launch()
        assertTrue(titles(home).contains(home.getString(R.string.app_discount_popup_title)))
    }

    @Test
    fun courseLineSwitchOffHidesTheCourseLineAtMapStart() {
        val app = RuntimeEnvironment.getApplication()
        // The course-line preference is switched off before launch, so the map starts with it off.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(app.getString(R.string.ui_toon_koerspijl), false).commit()
        val home = HomeMapSupport.launch()
        // A fix heading east, at bearing 90, would normally draw the line; here the line must stay
        // hidden.
        home.locationManager.onLocationUpdated(listOf(fix(52.37, 4.89, 0).apply { bearing = 90f }))
        // Runs the main looper so the location update goes through.
        HomeMapSupport.idle()
        assertFalse(home.mapController().mapManager!!.overlayManager.directionLine!!.isVisible)
    }

    @Test
    fun searchHighlightCoversTheMapUntilRemoved() {
        val home = HomeMapSupport.launch()
        home.showHighlightCutout(CutoutType.SearchHasMoved)
        val mask = home.currentlyShowingHighlight!!.view!!
        assertTrue(mask.isAttachedToWindow)
        home.requestRemoveHighlight(CutoutType.SearchHasMoved)
        // A second of looper clock lets the removal finish before the mask's parent is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(mask.parent)
    }

    /** Puts a remote value in place as the Remote Config service would; read when the app's config is fetched. */
    private fun flag(key: String, value: String) {
        // idle runs the queued work so the defaults are in place before the app launches.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>(key to value))
        HomeMapSupport.idle()
    }

    private fun titles(home: HomeActivityImpl) = recycler(home).let { list ->
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.map_dialog_title).text.toString() }
    }

    /**
     * Gives the row whose title equals the string; first throws if no row has it.
     */
    private fun banner(home: HomeActivityImpl, title: Int) = recycler(home).let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.map_dialog_title).text == home.getString(title) }
    }

    /**
     * RecyclerView only creates child rows during layout. Measuring with zero specs and laying out
     * at 320 by 2000 creates rows for the banners that fit in that height.
     */
    private fun recycler(home: HomeActivityImpl) = home.findViewById<RecyclerView>(R.id.map_info_dialog_recycler).apply {
        measure(0, 0)
        layout(0, 0, 320, 2000)
    }
}
