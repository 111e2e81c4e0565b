package nl.cyrevel.android.waterkaarten.tabs.map

import android.Manifest
import android.widget.TextView
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.testing.MapHostJMap2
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
        val home = MapHostJMap2.start()
        listOf(0, 1, 2).forEach { i ->
            home.locationManager.onLocationUpdated(listOf(fix(52.37 + i * 0.001, 4.89, i).apply { speed = 3f; bearing = 90f }))
        }
        MapHostJMap2.click(home, R.id.current_location)

        assertEquals("10,8", text(home, R.id.speed_label))
        assertEquals("km/h", text(home, R.id.speed_unit))
        assertEquals("90°", text(home, R.id.bearing_label))
        assertEquals("Lat: 52,372000", text(home, R.id.label_lat))
        assertTrue(home.mapController().isFollowingLocation)
    }

    @Test
    fun withoutFixTheLocationButtonAsksPermissionThenWarns() {
        val home = MapHostJMap2.start()
        MapHostJMap2.click(home, R.id.current_location)
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
            shadowOf(home).lastRequestedPermission.requestedPermissions.single())

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        MapHostJMap2.click(home, R.id.current_location)
        assertFalse(home.mapController().isFollowingLocation)
        assertTrue(home.supportFragmentManager.findFragmentByTag("generic_popup")!!.isAdded)
    }

    @Test
    fun probe() {
        val server = nl.cyrevel.android.waterkaarten.testing.StubServerSupport.start()
        try {
            val home = MapHostJMap2.start()
            nl.cyrevel.android.waterkaarten.testing.StubServerSupport.waitFor { false }
            val rv = home.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.map_info_dialog_recycler)
            println("J2 banners " + rv.adapter?.itemCount)
            for (i in 0 until rv.childCount) println("J2 banner " + (rv.getChildAt(i) as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map { (g.getChildAt(it) as? TextView)?.text } })
            println("J2 frags " + home.supportFragmentManager.fragments)
            println("J2 state " + home.mapState)
        } finally { server.stop() }
    }

    private fun text(home: android.app.Activity, id: Int) = home.findViewById<TextView>(id).text.toString()
}
