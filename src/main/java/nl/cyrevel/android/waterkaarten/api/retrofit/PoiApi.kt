/*
 * Declares Retrofit suspend calls against the POI service for boating messages, per-POI photo and
 * review lists, the depth point database and support tickets. The leading slashes make each path
 * absolute from the base URL's host.
 */
package nl.cyrevel.android.waterkaarten.api.retrofit

import nl.cyrevel.android.waterkaarten.api.retrofit.models.DepthPointDatabaseTimeStamp
import nl.cyrevel.android.waterkaarten.api.retrofit.models.poi.BoatingMessageResponse
import nl.cyrevel.android.waterkaarten.api.retrofit.models.poi.PoiFotoReviewList

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

/**
 * Provides requests from the poi specific rest service
 */
interface PoiApi {

	@GET("/v1/nts-message/list")
	suspend fun fetchBoatingMessages(@Query("lang") language:String, @Query("output") output:String
	) : BoatingMessageResponse


	@GET("/v1/poi/{id}/user-input")
	suspend fun fetchFotoReviewList(@Path("id") poiId: Int) : PoiFotoReviewList

	@GET("/v1/depth/point/database-download")
	@Streaming
	suspend fun depthPointDatabaseDownload(): Response<ResponseBody>

	@GET("/v1/depth/point/database-timestamp")
	suspend fun depthPointDatabaseTimestamp(): DepthPointDatabaseTimeStamp

	@Multipart
	@POST("/v1/ticket")
	suspend fun postZendeskTicket(
			@Part ("requesterName") requesterName: RequestBody,
			@Part ("requesterEmail") requesterEmail: RequestBody,
			@Part ("ticketSubject") ticketSubject: RequestBody,
			@Part ("ticketBody") ticketBody: RequestBody,
			@Part ticketFile: @JvmSuppressWildcards List<MultipartBody.Part>
			) : ResponseBody
}
