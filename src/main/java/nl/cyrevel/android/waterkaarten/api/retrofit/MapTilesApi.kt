/*
 * Fetches and parses the map areas JSON file as a suspend Retrofit call.
 */
package nl.cyrevel.android.waterkaarten.api.retrofit

import nl.cyrevel.android.waterkaarten.model.MapAreasContainer

import retrofit2.http.GET

interface MapTilesApi {

    @GET("/files/areas_v6.json")
    suspend fun getMapAreas(): MapAreasContainer
}
