/*
 * Requests a route between points from the route planner, with an explicit Authorization header
 * and boat dimensions.
 */
package nl.cyrevel.android.waterkaarten.api.retrofit

import nl.cyrevel.android.waterkaarten.model.RouteServiceResult

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface RoutePlannerApi {

	/**
	 * Retrofit leaves null dimension arguments out of the query, so only the known boat measures
	 * are sent.
	 */
	@GET("/route/{geoPointFromTo}")
	suspend fun getRouteFromTo(
			@Header("Authorization") authHeader: String,
			@Path("geoPointFromTo") fromTo: String,
			@Query("target") target: String,
			@Query("fallbackEnabled") fallbackEnabled: Boolean,
			@Query("numberOfAlternative") numberOfAlternative: Int,
			@Query("boatLength") length: Double?,
			@Query("draught") boatDraught: Double?,
			@Query("boatWidth") width: Double?,
			@Query("boatHeight") height: Double?
	): RouteServiceResult
}
