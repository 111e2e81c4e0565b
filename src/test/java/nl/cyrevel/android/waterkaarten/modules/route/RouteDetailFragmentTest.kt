/*
 * Starts the home activity, starts a route through the Koin-provided MapRouteManagerSupplier, and
 * waits for the route's bottom-sheet list to fill. It then checks which seeded fuel stations the
 * list names. The route runs north along longitude 5.0 from latitude 52.0 to 52.1. 'Tank Vecht'
 * sits on that line at 52.05. 'Tank Elders' is at the same latitude but longitude 5.5, about 34 km
 * east (0.5° × 111 km × cos 52°), so only the first belongs in the list.
 */
package nl.cyrevel.android.waterkaarten.modules.route

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.modules.poi.room.insertRows
import nl.cyrevel.android.waterkaarten.modules.poi.room.poiRoomHelper
import nl.cyrevel.android.waterkaarten.modules.route.models.TraversedRoute
import nl.cyrevel.android.waterkaarten.tabs.home.HomeActivityImpl
import nl.cyrevel.android.waterkaarten.tabs.map.MapRouteManagerSupplier
import nl.cyrevel.android.waterkaarten.testing.StubServerSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.osmdroid.util.GeoPoint
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The route detail sheet lists the POIs that lie along the route being sailed. */
@RunWith(RobolectricTestRunner::class)
class RouteDetailFragmentTest {

    /**
     * Collects the text of every TextView in the tree, depth first. A view that is neither a
     * TextView nor a ViewGroup adds nothing.
     */
    private fun View.texts(): List<String> = if (this is TextView) listOf(text.toString())
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).texts() } } ?: emptyList()

    @Test
    fun listsThePoisAlongTheRoute() {
        val context = RuntimeEnvironment.getApplication()
        // Called only to rebuild the databases before seeding; the returned helper is not used.
        poiRoomHelper(context)
        insertRows(context, "INSERT INTO FuelStations (fuelID, name, gtLat, gtLong) VALUES (1, 'Tank Vecht', 52.05, 5.0), (2, 'Tank Elders', 52.05, 5.5)")
        val route = TraversedRoute(listOf(GeoPoint(52.0, 5.0), GeoPoint(52.1, 5.0)))
        // The map behind the access gate, started directly; a started route opens its detail sheet.
        val host = Robolectric.buildActivity(HomeActivityImpl::class.java).setup().get()
        // Runs the tasks queued on the main looper during setup before the route is started.
        shadowOf(Looper.getMainLooper()).idle()
        // supply() can return null; the !! makes the test fail at this point in that case.
        get<MapRouteManagerSupplier>(MapRouteManagerSupplier::class.java).supply()!!.onRouteStart(route)
        var found: RecyclerView? = null
        // The recycler is looked up again on every poll, since it may not exist yet. The wait ends
        // once the adapter holds more than two items.
        assertTrue(StubServerSupport.waitFor {
            found = host.findViewById(R.id.routeRecyclerViewBottomSheet)
            (found?.adapter?.itemCount ?: 0) > 2
        })
        val list = found!!
        // A RecyclerView creates its child views only during layout, so without this measure and
        // layout texts() would find no rows. The 1080 × 4000 px size leaves room for all of them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)

        assertTrue(list.texts().contains("Tank Vecht"))
        assertTrue(!list.texts().contains("Tank Elders"))
        // The no-POI placeholder must be hidden once the list has entries.
        assertEquals(View.GONE, host.findViewById<View>(R.id.noPoiInListLinear).visibility)
    }
}
