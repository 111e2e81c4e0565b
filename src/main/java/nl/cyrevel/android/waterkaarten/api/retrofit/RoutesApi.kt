/*
 * Lists saved routes and deletes one given by the id query parameter.
 */
package nl.cyrevel.android.waterkaarten.api.retrofit

import nl.cyrevel.android.waterkaarten.api.retrofit.models.myroute.MyRouteResponse

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Query

interface RoutesApi {

    @GET("/app_webservices/waterkaarten/routes/api/myroutes")
    suspend fun getMyRoutes() : MyRouteResponse

    /**
     * Declared with no result, so success means the call returns without throwing.
     */
    @DELETE("/App_Webservices/Waterkaarten/Routes/api/myroutes")
    suspend fun deleteMyRoute(@Query("id") trackId: String)
}
