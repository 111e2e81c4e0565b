/*
 * Robolectric tests of the home map's own-position labels, its compass and destination arrow, and
 * its map-area and account prompts, some of them against a stub server. Fixes go straight into
 * home.locationManager.onLocationUpdated through fix() from the route tests, and labels are read
 * back as text with a decimal comma. Tests that need the network start StubServerSupport first and
 * stop it in finally. They poll with waitFor where a result shows up after launch rather than at
 * once. row() lays out a RecyclerView and finds a row by its title, and text() reads a label.
 */
package nl.cyrevel.android.waterkaarten.tabs.map

import android.Manifest
import android.app.DownloadManager
import android.graphics.Matrix
import android.os.Looper
import android.view.View
import android.view.animation.Transformation
import androidx.preference.PreferenceManager
import java.time.Duration
import java.io.File
import java.net.URL
import kotlinx.coroutines.runBlocking
import nl.cyrevel.android.waterkaarten.api.retrofit.V3Api
import nl.cyrevel.android.waterkaarten.api.retrofit.V4Api
import nl.cyrevel.android.waterkaarten.api.retrofit.models.AccountRequest
import nl.cyrevel.android.waterkaarten.api.retrofit.models.PostPropertyRequest
import nl.cyrevel.android.waterkaarten.api.retrofit.models.login.LoginRequest
import nl.cyrevel.android.waterkaarten.manager.ApiTokenSupplier
import nl.cyrevel.android.waterkaarten.manager.PartialDownloadsManager
import nl.cyrevel.android.waterkaarten.modules.subscription.SubscriptionService
import nl.cyrevel.android.waterkaarten.model.MapAreaState
import nl.cyrevel.android.waterkaarten.modules.osm.update.VersionsManager
import org.koin.java.KoinJavaComponent
import org.robolectric.shadows.ShadowDialog
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import nl.cyrevel.android.waterkaarten.testing.StubServerSupport
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.testing.HomeMapSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The map's own position, its labels and what it shows at its start. */
@RunWith(RobolectricTestRunner::class)
class MapStateJobsTest {

    @Test
    fun ownPositionShowsLabelsAndIsFollowed() {
        val home = HomeMapSupport.launch()
        // Three fixes a second apart, each 0.001 degrees further north; the last one, at 52.372,
        // is the one the labels show.
        listOf(0, 1, 2).forEach { i ->
            home.locationManager.onLocationUpdated(listOf(fix(52.37 + i * 0.001, 4.89, i).apply { speed = 3f; bearing = 90f }))
        }
        // Pressing the location button with a fix available turns following on.
        HomeMapSupport.click(home, R.id.current_location)

        // 3 m/s times 3.6 gives 10.8 km/h, which is shown with a decimal comma.
        assertEquals("10,8", text(home, R.id.speed_label))
        assertEquals("km/h", text(home, R.id.speed_unit))
        assertEquals("90°", text(home, R.id.bearing_label))
        // The latitude is shown with six decimals, so 52.372 becomes 52,372000.
        assertEquals("Lat: 52,372000", text(home, R.id.label_lat))
        assertTrue(home.mapController().isFollowingLocation)
    }

    @Test
    fun speedInNauticalMilesPerHourShowsInThatUnit() {
        val app = RuntimeEnvironment.getApplication()
        // commit() writes synchronously, so the unit preference is in place before the activity
        // launches.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(app.getString(R.string.display_unit_speed), "nm/h").commit()
        val home = HomeMapSupport.launch()
        home.locationManager.onLocationUpdated(listOf(fix(52.37, 4.89, 0).apply { speed = 3f }))
        HomeMapSupport.click(home, R.id.current_location)
        // 3 m/s is 10,800 m per hour; divided by 1852 m per nautical mile that is about 5.83,
        // which is shown as 5,8.
        assertEquals("5,8", text(home, R.id.speed_label))
        assertEquals("nm/h", text(home, R.id.speed_unit))
    }

    @Test
    fun distanceToGoArrowTurnsByTheAngleToTheDestination() {
        val home = HomeMapSupport.launch()
        home.locationManager.onLocationUpdated(listOf(fix(52.37, 4.89, 0).apply { bearing = 90f }))
        // Heading east with the destination due south: the arrow turns 90 degrees to starboard.
        PreferenceManager.getDefaultSharedPreferences(home).edit().putFloat("destination_lat", 52.3f).putFloat("destination_lon", 4.89f).commit()
        // Runs the queued main-thread work so the arrow has its animation before it is read.
        HomeMapSupport.idle()
        val arrow = home.findViewById<View>(R.id.dtgArrowImage)
        // Evaluating the animation 1000 ms after a start time of 0 is taken as its end state.
        val end = Transformation().also { arrow.animation.apply { startTime = 0 }.getTransformation(1000, it) }
        val m = FloatArray(9).also { end.matrix.getValues(it) }
        // The drawn angle is the view's own rotation plus the animation's rotation, read from the
        // transformation matrix as atan2 of its skew-Y and scale-X entries.
        val shown = arrow.rotation + Math.toDegrees(Math.atan2(m[Matrix.MSKEW_Y].toDouble(), m[Matrix.MSCALE_X].toDouble()))
        // The double modulo folds any angle into the range 0 to 360, so a result of -270 also
        // counts as 90.
        assertEquals(90.0, (shown % 360 + 360) % 360, 0.5)
    }

    @Test
    fun withoutFixTheLocationButtonAsksPermissionThenWarns() {
        val home = HomeMapSupport.launch()
        // Without permission yet, the button asks for fine location and for nothing else.
        HomeMapSupport.click(home, R.id.current_location)
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
            shadowOf(home).lastRequestedPermission.requestedPermissions.single())

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // With permission granted but no fix received, following stays off and the generic popup
        // is added.
        HomeMapSupport.click(home, R.id.current_location)
        assertFalse(home.mapController().isFollowingLocation)
        assertTrue(home.supportFragmentManager.findFragmentByTag("generic_popup")!!.isAdded)
    }

    @Test
    fun bearingButtonTurnsTheMapBackToNorth() {
        val home = HomeMapSupport.launch()
        val map = home.mapController().mapManager!!.map
        map.mapOrientation = 45f
        HomeMapSupport.click(home, R.id.bearing_container)
        // The main looper is advanced two seconds so the turn back to north runs to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(0f, map.mapOrientation, 0.01f)
    }

    @Test
    fun mapUpdateBannerOpensTheDownloadsAndAnAreaIsInstalled() {
        val server = StubServerSupport.start()
        try {
            val home = HomeMapSupport.launch()
            val banners = home.findViewById<RecyclerView>(R.id.map_info_dialog_recycler)
            // The banner button shows up after launch, so the list is polled until it holds one.
            assertTrue(StubServerSupport.waitFor { banners.findViewById<View>(R.id.map_dialog_button) != null })
            assertEquals(home.getString(R.string.offline_mode), text(home, R.id.map_dialog_title))
            HomeMapSupport.click(home, R.id.map_dialog_button)
            val list = home.supportFragmentManager.findFragmentByTag("partial_downloads_from_map")!!
                .requireView().findViewById<RecyclerView>(R.id.map_areas_recycler)
            // Clicking the country row lists its areas; row() lays the list out again before the
            // area row is searched for.
            row(list, R.id.country_title, home.getString(R.string.netherlands)).performClick()
            HomeMapSupport.idle()
            row(list, R.id.map_area_title, "Noord-Holland").findViewById<View>(R.id.map_area_icon_button).performClick()
            HomeMapSupport.idle()
            // Robolectric has no wifi: the mobile data warning is confirmed.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_positive).performClick()

            // The system's DownloadManager fetches the archive from the server.
            val downloads = shadowOf(home.getSystemService(DownloadManager::class.java))
            assertEquals(1, downloads.requestCount)
            // Uses the first id from 0 to 9 that has a request; if none does, firstNotNullOf
            // throws and the test fails.
            val request = shadowOf((0L..9L).firstNotNullOf { downloads.getRequest(it) })
            assertTrue(request.uri.toString().endsWith("/files/map_areas/v6/noord_holland.zip"))
            // Plays the download manager's part: the archive is fetched from the stub server into
            // the request's destination, and then the request is marked successful.
            File(request.destination.path!!).apply { parentFile?.mkdirs() }.writeBytes(URL(request.uri.toString()).readBytes())
            request.status = DownloadManager.STATUS_SUCCESSFUL
            val manager = KoinJavaComponent.get<PartialDownloadsManager>(PartialDownloadsManager::class.java)
            // The area's state is polled until it reads INSTALLED.
            assertTrue(StubServerSupport.waitFor { manager.areaForId(1)?.state == MapAreaState.INSTALLED })
            // Home moves the finished archive to where the map's archive provider reads it.
            val osmdroidDir = KoinJavaComponent.get<VersionsManager>(VersionsManager::class.java).getOSMDroidDirectory()
            assertTrue(File(osmdroidDir, "noord_holland.zip").length() > 0)
        } finally {
            server.stop()
        }
    }

    @Test
    fun signedInAccountWithoutNewsletterChoiceIsAskedAtMapStart() {
        val server = StubServerSupport.start()
        try {
            // The subscription status is fetched and awaited before the account is set up.
            KoinJavaComponent.get<SubscriptionService>(SubscriptionService::class.java).updateSubscriptionStatus().blockingFirst()
            val tokens = KoinJavaComponent.get<ApiTokenSupplier>(ApiTokenSupplier::class.java)
            val v4 = KoinJavaComponent.get<V4Api>(V4Api::class.java)
            // The account is created, signed in and given an account property directly through the
            // APIs before the activity launches.
            runBlocking {
                KoinJavaComponent.get<V3Api>(V3Api::class.java).createAccount(AccountRequest.getAccountRequest("AccountCreate", "a@example.nl", "geheim", tokens, "nl"))
                v4.login(LoginRequest.getLoginRequest("a@example.nl", "geheim", tokens, null, "nl"))
                v4.postAccountProperty(PostPropertyRequest.get(60, "1", tokens, "nl"))
            }
            val home = HomeMapSupport.launch()
            // The newsletter question is added after launch, so its tag is polled for.
            assertTrue(StubServerSupport.waitFor { home.supportFragmentManager.findFragmentByTag("request_newsletter_modal") != null })
        } finally {
            server.stop()
        }
    }

    @Test
    fun withoutNetworkTheDownloadsShowNoConnection() {
        // No stub server is started in this test, so the downloads screen must show its
        // no-connection view.
        val home = HomeMapSupport.launch()
        val banners = home.findViewById<RecyclerView>(R.id.map_info_dialog_recycler)
        assertTrue(StubServerSupport.waitFor { banners.findViewById<View>(R.id.map_dialog_button) != null })
        HomeMapSupport.click(home, R.id.map_dialog_button)
        val downloads = home.supportFragmentManager.findFragmentByTag("partial_downloads_from_map")!!.requireView()
        assertEquals(View.VISIBLE, downloads.findViewById<View>(R.id.partial_downloads_no_connection).visibility)
    }

    private fun row(list: RecyclerView, id: Int, title: String): View {
        // Measuring and laying out within a fixed 320 by 2000 box makes the rows exist as children
        // of the list.
        list.measure(0, 0)
        list.layout(0, 0, 320, 2000)
        // Returns the first row whose title view has exactly this text; first throws if no row
        // matches.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(id)?.text == title }
    }

    private fun text(home: android.app.Activity, id: Int) = home.findViewById<TextView>(id).text.toString()
}
