package nl.cyrevel.android.waterkaarten.tabs.map

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.modules.route.room.RouteRoomHelper
import nl.cyrevel.android.waterkaarten.tabs.map.search.PlanFragment
import nl.cyrevel.android.waterkaarten.tabs.map.state.CreateTrackState
import nl.cyrevel.android.waterkaarten.testing.MapHostJMap2
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner

private fun routes() = KoinJavaComponent.get<RouteRoomHelper>(RouteRoomHelper::class.java)

/** Route jobs on the map: drawing by hand, recording a trip, starting a saved route. */
@RunWith(RobolectricTestRunner::class)
class MapRouteJobsTest {

    @Test
    fun drawRouteByHandStoresIt() {
        val home = MapHostJMap2.start()
        MapHostJMap2.click(home, R.id.search_bar_click_area)
        MapHostJMap2.clickIn(home, PlanFragment.TAG, R.id.plan_route_manual_button)
        assertTrue(home.mapState is CreateTrackState)

        home.mapController().showLocation(52.37f, 4.89f, 14.0, false)
        MapHostJMap2.click(home, R.id.blue_button)
        home.mapController().showLocation(52.38f, 4.90f, 14.0, false)
        MapHostJMap2.click(home, R.id.blue_button)
        MapHostJMap2.click(home, R.id.green_button)

        MapHostJMap2.click(home, R.id.save_route_button)
        assertEquals(home.getString(R.string.save_route_error_missing_title),
            home.findViewById<TextView>(R.id.desc_route_create).text.toString())
        home.findViewById<EditText>(R.id.name_route).setText("Amstel")
        MapHostJMap2.click(home, R.id.save_route_button)

        val route = routes().getRouteByNameFromCoroutine("Amstel")!!
        assertFalse(route.isTemporary)
        assertEquals(2, route.numPoints)
    }
}
