/*
 * Builds a TrackFileShareManager by hand from real local parts (room helper, location manager,
 * track and KML managers), with the API interfaces answered by dynamic proxies. Export is called
 * directly. Import is reached by reflection on the private processInputStream, always as GPX. One
 * test round-trips an export, the other feeds truncated XML.
 */
package nl.cyrevel.android.waterkaarten.manager.trackfiles

import java.io.InputStream
import java.lang.reflect.Proxy
import java.util.Date
import nl.cyrevel.android.waterkaarten.api.Api
import nl.cyrevel.android.waterkaarten.api.retrofit.RoutesApi
import nl.cyrevel.android.waterkaarten.manager.LocationManager
import nl.cyrevel.android.waterkaarten.manager.NetworkManager
import nl.cyrevel.android.waterkaarten.manager.route.RoutesManager
import nl.cyrevel.android.waterkaarten.model.Track
import nl.cyrevel.android.waterkaarten.modules.route.room.RouteRoomHelper
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValueImpl
import nl.cyrevel.android.waterkaarten.utils.route.TrackManager
import nl.cyrevel.android.waterkaarten.utils.route.TrackerUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A GPX export reads back as a track with the same points; a broken file gives no track. */
@RunWith(RobolectricTestRunner::class)
class TrackFileShareManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val room = RouteRoomHelper(context)
    private val locations = LocationManager(context)
    private val trackManager = TrackManager(context, room, locations)
    /**
     * Every call on these proxies returns null; a call to a method with a primitive return type
     * would throw when the null is unboxed.
     */
    private val api = Proxy.newProxyInstance(Api::class.java.classLoader, arrayOf(Api::class.java)) { _, _, _ -> null } as Api
    private val routesApi = Proxy.newProxyInstance(RoutesApi::class.java.classLoader, arrayOf(RoutesApi::class.java)) { _, _, _ -> null } as RoutesApi
    private val kml = KmlRoutesManager(api, trackManager)
    private val manager = TrackFileShareManager(context, kml,
        RoutesManager(context, api, routesApi, trackManager, NetworkManager(context), room, KeyValueImpl(context), kml),
        trackManager, room, locations)

    /** The import step that a shared file or URL goes through. */
    private fun import(input: InputStream) = TrackFileShareManager::class.java
        .getDeclaredMethod("processInputStream", InputStream::class.java, TrackFileType::class.java)
        .apply { isAccessible = true }.invoke(manager, input, TrackFileType.GPX) as Track?

    private fun points(track: Track) = Track.generateCoordinates(track.trackData(context)).map { it.latitude to it.longitude }

    @Test
    fun exportedGpxImportsWithTheSamePoints() {
        val track = Track("exp", null, "Rondje", 1, 0f, 0, Date(), null, null)
        // The two packed fixes are what exportGPX writes out and what the import must give back
        // unchanged.
        track.dataFile(context).writeBytes(TrackerUtils.locationToByte(52.0, 5.0, 0) + TrackerUtils.locationToByte(52.1, 5.2, 0))
        val imported = import(manager.exportGPX(track)!!.inputStream())!!
        assertEquals(listOf(52.0 to 5.0, 52.1 to 5.2), points(imported))
    }

    @Test
    fun brokenGpxGivesNoTrack() {
        // The input stops inside an attribute value. An exception thrown inside would reach here
        // wrapped in InvocationTargetException, so passing means processInputStream itself
        // returned null.
        assertNull(import("<gpx><rte><rtept lat=".byteInputStream()))
    }
}
