/*
 * Checks the distance-to-go values that DTGHelper reports for a destination stored in shared
 * preferences, with the boat at a fixed location, heading and average speed. The helper runs over
 * a Host context whose HomeActivity members all answer null. The test captures the six values its
 * controller receives from updateView and checks distance, next leg, arrival time and turn angle.
 */
package nl.cyrevel.android.waterkaarten.tabs.dtg

import android.content.Context
import android.content.ContextWrapper
import android.location.Location
import android.preference.PreferenceManager
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import nl.cyrevel.android.waterkaarten.manager.LocationManager
import nl.cyrevel.android.waterkaarten.tabs.home.HomeActivity
import nl.cyrevel.android.waterkaarten.utils.UnitsServiceImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A dynamic proxy whose handler answers null to every call. A member with a primitive return type
 * would throw NullPointerException when called through it.
 */
private val noState = Proxy.newProxyInstance(HomeActivity::class.java.classLoader, arrayOf(HomeActivity::class.java),
    InvocationHandler { _, _, _ -> null }) as HomeActivity

/** Distance-to-go towards the stored destination when no route is followed. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DTGHelperTest {
    /** The host activity with no map state (every HomeActivity member answers null). */
    class Host(base: Context) : ContextWrapper(base), HomeActivity by noState

    @Test
    fun destinationDistanceEtaAndTurnAngle() {
        val context = RuntimeEnvironment.getApplication()
        // commit writes synchronously, so the destination is stored before the helper is built.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putFloat("destination_lat", 52.027f).putFloat("destination_lon", 5f).commit()
        val locationManager = LocationManager(null)
        // An average of 2.0 is above the 1 m/s that the check below ties to having an arrival
        // time.
        locationManager.speedMovingAverage = 2.0
        locationManager.currentLocation = Location("").apply { latitude = 52.0; longitude = 5.0; bearing = 60f }
        // Filled by the controller callback. It stays null if updateView never calls back, and the
        // !! below then fails.
        var values: List<Any>? = null
        val helper = DTGHelper(Host(context), object : DTGController {
            override fun onUpdateListener(sogString: String, nextString: String, tripString: String,
                                          nextETAString: String, tripETAString: String, angle: Double) {
                values = listOf(sogString, nextString, tripString, nextETAString, tripETAString, angle)
            }
        }, UnitsServiceImpl(context), locationManager)
        helper.registerToSharedPreferences()
        helper.updateView()

        // The values come in the order speed, next, trip, next ETA, trip ETA, angle. The trip
        // figure works out as 0.027 degrees of latitude times about 111 km per degree, which is
        // 3.0 km. The angle is the bearing north, 0, minus the heading, 60, which gives -60.
        val v = values!!
        assertEquals("3 km", v[2]) // 0.027 degrees north is about 3 km
        assertEquals("- km", v[1]) // a direct destination has no next waypoint
        assertNotEquals("--:--", v[4]) // moving faster than 1 m/s gives an arrival time
        assertEquals(-60.0, v[5] as Double, 0.5) // due north while heading 60 degrees
    }
}
