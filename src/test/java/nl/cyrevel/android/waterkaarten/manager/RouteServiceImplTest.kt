/*
 * Drives RouteServiceImpl.createRoute with a planner stub that answers each leg from a list of
 * lambdas and records the from-to string it was asked for. A dynamic proxy stands in for the
 * remote config, and Koin is restarted with that proxy before each service is built, so code
 * looking the config up in Koin finds the same object. The tests cover joining legs into a route
 * plus an alternative, a leg failing with an HTTP error body, and a planner answer that carries
 * only an error.
 */
package nl.cyrevel.android.waterkaarten.manager

import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import nl.cyrevel.android.waterkaarten.api.retrofit.RoutePlannerApi
import nl.cyrevel.android.waterkaarten.model.GeoPoint
import nl.cyrevel.android.waterkaarten.model.RouteServiceResult
import nl.cyrevel.android.waterkaarten.model.RouteServiceResultError
import nl.cyrevel.android.waterkaarten.model.RouteServiceResultItem
import nl.cyrevel.android.waterkaarten.modules.config.remote.RemoteAppConfig
import nl.cyrevel.android.waterkaarten.modules.config.remote.features.HideMMSIFeature
import nl.cyrevel.android.waterkaarten.modules.route.room.RouteRoomHelper
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.osmdroid.util.GeoPoint as OsmPoint
import retrofit2.HttpException
import retrofit2.Response

/** Route creation from the route planner's legs. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class RouteServiceImplTest {
    @After
    fun tearDown() = stopKoin()

    /**
     * Doubles as the call counter: its size picks which lambda answers the next leg, so asking for
     * more legs than lambdas were given throws an index error.
     */
    private val asked = mutableListOf<String>()

    private fun service(vararg legs: () -> RouteServiceResult): RouteServiceImpl {
        val context = RuntimeEnvironment.getApplication()
        val planner = object : RoutePlannerApi {
            override suspend fun getRouteFromTo(authHeader: String, fromTo: String, target: String, fallbackEnabled: Boolean,
                numberOfAlternative: Int, length: Double?, boatDraught: Double?, width: Double?, height: Double?
            ): RouteServiceResult = legs[asked.size].also { asked.add(fromTo) }()
        }
        // The proxy answers the HideMMSI feature getter with a feature bound to the proxy itself,
        // featureEnabled with false, and every other method with an empty string.
        val config = Proxy.newProxyInstance(RemoteAppConfig::class.java.classLoader, arrayOf(RemoteAppConfig::class.java)) { proxy, m, _ ->
            when (m.name) { "getHideMMSIFeature" -> HideMMSIFeature(proxy as RemoteAppConfig); "featureEnabled" -> false; else -> "" }
        } as RemoteAppConfig
        // BoatData, read for the boat's dimensions, takes the remote config from Koin
        stopKoin()
        // Koin is stopped first because starting it while it already runs fails; tearDown stops it
        // again after each test.
        startKoin { modules(module { single { config } }) }
        return RouteServiceImpl(planner, context, LocationManager(null), RouteRoomHelper(context), config)
    }

    /**
     * Each item is a two-point line from lat to lat + 0.1 at longitude 5.
     */
    private fun item(distance: Double, lat: Double, fallback: Boolean = false, alternative: Boolean = false) =
        RouteServiceResultItem(distance, arrayListOf(GeoPoint(lat, 5.0), GeoPoint(lat + 0.1, 5.0)), fallback, alternative)

    @Test
    fun legsJoinIntoRouteAndAlternative() {
        val service = service(
            { RouteServiceResult(mutableListOf(item(1000.0, 52.0), item(1500.0, 52.0, alternative = true)), null) },
            { RouteServiceResult(mutableListOf(item(500.0, 52.1, fallback = true)), null) })
        // Main route: 1000 + 500 = 1500; alternative: the first leg's 1500 plus the second leg's
        // own 500 = 2000, as that leg has no alternative.
        val result = runBlocking { service.createRoute(OsmPoint(52.0, 5.0), listOf(OsmPoint(52.1, 5.0)), OsmPoint(52.2, 5.0)) }!!

        // The via point at 52.1 splits the trip into two legs, each sent as "lat,lon;lat,lon".
        assertEquals(listOf("52.0,5.0;52.1,5.0", "52.1,5.0;52.2,5.0"), asked)
        // a leg without alternative lends its own route to the alternative
        assertEquals(listOf(1500.0, 2000.0), result.items.map { it.distance })
        // The second leg's fallback flag carries over to the joined result.
        assertTrue(result.includesFallbackRoute)
        assertEquals(2, service.currentRoutesCount)
    }

    @Test
    fun failingLegGivesPlannerError() {
        val body = """{"error":{"code":"NO_ROUTE_END_POINT","message":"land"}}""".toResponseBody()
        val service = service(
            { RouteServiceResult(mutableListOf(item(1000.0, 52.0)), null) },
            { throw HttpException(Response.error<Any>(400, body)) })
        val result = runBlocking { service.createRoute(OsmPoint(52.0, 5.0), listOf(OsmPoint(52.1, 5.0)), OsmPoint(52.2, 5.0)) }!!

        assertEquals("NO_ROUTE_END_POINT", result.error?.code)
        // The first leg's route is not kept once a later leg fails.
        assertTrue(result.items.isEmpty())
    }

    @Test
    fun legAnsweringOnlyAnErrorGivesThatError() {
        val service = service({ RouteServiceResult(null, RouteServiceResultError("NO_ROUTE_WITHOUT_FALLBACK", "no route")) })
        // With no via points there is a single leg; the result is read with safe calls, so a null
        // result fails the assert instead of throwing.
        val result = runBlocking { service.createRoute(OsmPoint(52.0, 5.0), emptyList(), OsmPoint(52.2, 5.0)) }

        assertEquals("NO_ROUTE_WITHOUT_FALLBACK", result?.error?.code)
    }
}
