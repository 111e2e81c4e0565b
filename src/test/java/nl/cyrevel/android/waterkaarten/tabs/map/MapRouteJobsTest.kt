/*
 * Robolectric tests that drive the home map activity through the plan panel into its route modes
 * and check both the screen and what gets stored. Every test launches a fresh activity with
 * HomeMapSupport, opens the plan panel from the search bar area and picks manual drawing or
 * recording. That choice puts home.mapState into CreateTrackState or TrackingState. Positions
 * arrive in one of two ways: moving the map with showLocation while drawing, or pushing Location
 * fixes built by fix() into the activity's location manager while recording. Saved routes are read
 * back by name through the RouteRoomHelper that Koin provides.
 */
package nl.cyrevel.android.waterkaarten.tabs.map

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.modules.route.room.RouteRoomHelper
import nl.cyrevel.android.waterkaarten.tabs.map.search.PlanFragment
import nl.cyrevel.android.waterkaarten.tabs.map.state.CreateTrackState
import nl.cyrevel.android.waterkaarten.testing.HomeMapSupport
import android.location.Location
import android.view.View
import android.widget.EditText
import nl.cyrevel.android.waterkaarten.modules.route.RouteDetailFragment
import nl.cyrevel.android.waterkaarten.tabs.map.state.RouteState
import nl.cyrevel.android.waterkaarten.tabs.map.state.TrackingState
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner

/**
 * Resolved from Koin at each call, so the lookup happens after the activity has launched and saved
 * its route.
 */
private fun routes() = KoinJavaComponent.get<RouteRoomHelper>(RouteRoomHelper::class.java)

/** Route jobs on the map: drawing by hand, recording a trip, starting a saved route. */
@RunWith(RobolectricTestRunner::class)
class MapRouteJobsTest {

    @Test
    fun drawRouteByHandStoresIt() {
        val home = HomeMapSupport.launch()
        HomeMapSupport.click(home, R.id.search_bar_click_area)
        HomeMapSupport.clickIn(home, PlanFragment.TAG, R.id.plan_route_manual_button)
        // The manual button switches the map into route drawing.
        assertTrue(home.mapState is CreateTrackState)

        // Each blue press after moving the map adds one point, so two presses give the two points
        // checked at the end; green then ends the drawing.
        home.mapController().showLocation(52.37f, 4.89f, 14.0, false)
        HomeMapSupport.click(home, R.id.blue_button)
        home.mapController().showLocation(52.38f, 4.90f, 14.0, false)
        HomeMapSupport.click(home, R.id.blue_button)
        HomeMapSupport.click(home, R.id.green_button)

        // Saving without a name is refused, and the description line shows the missing-title error
        // instead.
        HomeMapSupport.click(home, R.id.save_route_button)
        assertEquals(home.getString(R.string.save_route_error_missing_title),
            home.findViewById<TextView>(R.id.desc_route_create).text.toString())
        home.findViewById<EditText>(R.id.name_route).setText("Amstel")
        HomeMapSupport.click(home, R.id.save_route_button)
        // With a name filled in, the save succeeds and the saved-route panel is shown.
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.saved_route_layout).visibility)

        // The stored route is permanent rather than temporary and keeps both drawn points; the
        // lookup fails the test with a null-assertion if no route has this name.
        val route = routes().getRouteByNameFromCoroutine("Amstel")!!
        assertFalse(route.isTemporary)
        assertEquals(2, route.numPoints)
    }

    @Test
    fun pausedRecordingDropsFixes() {
        val home = HomeMapSupport.launch()
        HomeMapSupport.click(home, R.id.search_bar_click_area)
        HomeMapSupport.clickIn(home, PlanFragment.TAG, R.id.plan_route_record_button)
        // The first fix arrives while recording and becomes a point.
        home.locationManager.onLocationUpdated(listOf(fix(52.37, 4.89, 0)))
        // Blue pauses the recording, and its label changes to the resume text.
        HomeMapSupport.click(home, R.id.blue_button)
        assertEquals(home.getString(R.string.resume_button), home.findViewById<TextView>(R.id.blue_button).text)
        home.locationManager.onLocationUpdated(listOf(fix(52.38, 4.90, 1)))

        // Only the fix from before the pause is in the tracker; the one sent while paused is
        // dropped.
        assertEquals(1, (home.mapState as TrackingState).tracker!!.points().size)
    }

    @Test
    fun startSavedRouteShowsItsDetailAndFollowsPosition() {
        val home = HomeMapSupport.launch()
        HomeMapSupport.click(home, R.id.search_bar_click_area)
        HomeMapSupport.clickIn(home, PlanFragment.TAG, R.id.plan_route_manual_button)
        home.mapController().showLocation(52.37f, 4.89f, 14.0, false)
        HomeMapSupport.click(home, R.id.blue_button)
        home.mapController().showLocation(52.38f, 4.90f, 14.0, false)
        HomeMapSupport.click(home, R.id.blue_button)
        HomeMapSupport.click(home, R.id.green_button)
        home.findViewById<EditText>(R.id.name_route).setText("Amstel")
        HomeMapSupport.click(home, R.id.save_route_button)
        // Start is offered on the saved-route panel and puts the map into route-following.
        HomeMapSupport.click(home, R.id.start_route_button)

        assertTrue(home.mapState is RouteState)
        // A fix close to the route's first point; idling runs the queued main-thread work so the
        // route detail and the distance-to-go container can be checked.
        home.locationManager.onLocationUpdated(listOf(fix(52.371, 4.891, 0)))
        HomeMapSupport.idle()
        assertTrue(home.supportFragmentManager.fragments.any { it is RouteDetailFragment && it.isVisible })
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.dtg_container).visibility)
    }

    @Test
    fun recordTripAndSaveIt() {
        val home = HomeMapSupport.launch()
        HomeMapSupport.click(home, R.id.search_bar_click_area)
        HomeMapSupport.clickIn(home, PlanFragment.TAG, R.id.plan_route_record_button)
        assertTrue(home.mapState is TrackingState)

        // Google's fused provider needs Play services; its fixes land in LocationManager.onLocationUpdated.
        listOf(52.37 to 4.89, 52.38 to 4.90, 52.39 to 4.92).forEachIndexed { i, (lat, lon) ->
            home.locationManager.onLocationUpdated(listOf(fix(lat, lon, i)))
        }
        // Green stops the recording and leads to the same save form that drawing uses.
        HomeMapSupport.click(home, R.id.green_button)
        home.findViewById<EditText>(R.id.name_route).setText("Trip")
        HomeMapSupport.click(home, R.id.save_route_button)

        val route = routes().getRouteByNameFromCoroutine("Trip")!!
        assertFalse(route.isTemporary)
        // All three fixes sent while recording are stored as points.
        assertEquals(3, route.numPoints)
    }
}

/**
 * Builds a GPS fix with 5 m accuracy and a time that many seconds after now, so the fixes within
 * one test have rising timestamps; MapStateJobsTest in the same package uses it too.
 */
fun fix(lat: Double, lon: Double, second: Int) = Location("gps").apply {
    latitude = lat; longitude = lon; accuracy = 5f; time = System.currentTimeMillis() + second * 1000L
}
