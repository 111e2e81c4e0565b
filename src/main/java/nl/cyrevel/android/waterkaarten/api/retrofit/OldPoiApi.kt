/*
 * Declares Retrofit suspend calls for POI reviews on the older service: an id lookup, batch
 * ratings, and creating, listing, updating and deleting reviews and their photos. Five operations
 * come in two forms, one addressed by type and id and a "New" variant addressed by id alone. These
 * paths have no leading slash, so Retrofit resolves them relative to the base URL's path.
 */
package nl.cyrevel.android.waterkaarten.api.retrofit

import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.MinimalPOI
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PoiRated
import nl.cyrevel.android.waterkaarten.modules.poi.detail.reviews.api.ApiReview
import nl.cyrevel.android.waterkaarten.modules.poi.detail.reviews.api.ApiUserReview
import nl.cyrevel.android.waterkaarten.modules.poi.detail.reviews.api.GetNewIdResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path

/**
 * Provides functions to manage poi reviews on the "old" backend rest service.
 */
interface OldPoiApi {
	@GET("poi/{type}/{id}")
	suspend fun getNewId(@Path("type") type:String, @Path("id") id:Long) : GetNewIdResponse

	/**
	 * Sent as a POST so the list can travel in the body, while the override header asks the server
	 * to treat the request as a GET.
	 */
	@Headers("X-HTTP-Method-Override: GET")
	@POST("pois/review_info")
	suspend fun getReviewForListOfPOI(@Body poiList: List<MinimalPOI>): List<PoiRated>

	@POST("poi/{type}/{id}/review/")
	suspend fun postReview(
			@Path("type") type: String,
			@Path("id") id: Long,
			@Body review: ApiUserReview
	) : ApiReview

	@POST("poi/{id}/review/")
	suspend fun postReviewNew(
			@Path("id") id: Long,
			@Body review: ApiUserReview
	) : ApiReview


	@GET("poi/{type}/{id}/review/")
	suspend fun getReviews(
			@Path("type") type: String,
			@Path("id") id: Long
	) : List<ApiReview>


	@PUT("poi/{type}/{id}/review/{reviewId}")
	suspend fun updateReview(
			@Path("type") type: String,
			@Path("id") id: Long,
			@Path("reviewId") reviewId: Long,
			@Body review: ApiUserReview
	) : ApiReview

	@PUT("poi/{id}/review/{reviewId}")
	suspend fun updateReviewNew(
			@Path("id") id: Long,
			@Path("reviewId") reviewId: Long,
			@Body review: ApiUserReview
	) : ApiReview



	@FormUrlEncoded
	@HTTP(method = "DELETE", path = "poi/{type}/{id}/review/{reviewId}", hasBody = true)
	suspend fun deleteReview(
			@Path("type") type: String,
			@Path("id") id: Long,
			@Path("reviewId") reviewId: Long,
			@Field("user_id") userId: String
	)

	@FormUrlEncoded
	@HTTP(method = "DELETE", path = "poi/{id}/review/{reviewId}", hasBody = true)
	suspend fun deleteReviewNew(
			@Path("id") id: Long,
			@Path("reviewId") reviewId: Long,
			@Field("user_id") userId: String
	)


	/**
	 * Multipart upload where user_id is a named text part and the photo is a prebuilt part that
	 * carries its own name and headers as the caller built them.
	 */
	@Multipart
	@POST("poi/{type}/{id}/review/{reviewId}/photo")
	suspend fun postPhoto(
			@Path("type") type: String,
			@Path("id") id: Long,
			@Path("reviewId") reviewId: Long,
			@Part("user_id") userId:RequestBody,
			@Part photo: MultipartBody.Part
	)

	@Multipart
	@POST("poi/{id}/review/{reviewId}/photo")
	suspend fun postPhotoNew(
			@Path("id") id: Long,
			@Path("reviewId") reviewId: Long,
			@Part("user_id") userId:RequestBody,
			@Part photo: MultipartBody.Part
	)


	/**
	 * Unlike the review delete, this photo delete sends no body, so no user_id goes with it.
	 */
	@DELETE("poi/{type}/{id}/review/{reviewId}/photo/{photoId}")
	suspend fun deletePhoto(
			@Path("type") type: String,
			@Path("id") id: Long,
			@Path("reviewId") reviewId: Long,
			@Path("photoId") photoId: String
	)


	@DELETE("poi/{id}/review/{reviewId}/photo/{photoId}")
	suspend fun deletePhotoNew(
			@Path("id") id: Long,
			@Path("reviewId") reviewId: Long,
			@Path("photoId") photoId: String
	)


}
