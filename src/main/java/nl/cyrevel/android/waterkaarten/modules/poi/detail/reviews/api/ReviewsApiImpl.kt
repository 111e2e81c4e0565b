/*
 * Sends the review calls for points of interest as Volley requests and hands results back through
 * onSuccess and onFailure callbacks. Each method fills a path template from Endpoints by string
 * replacement, prefixes it with baseUrl, builds a request with one of the helper request classes,
 * and queues it through the inherited addToRequestQueue. Review, update and photo calls pick
 * between a template with a {type} segment and one keyed only by POI id, according to
 * shouldUseNewPhotoReviewApi. JSON replies are parsed with Gson, and parse errors are logged and
 * passed to onFailure. Volley errors go to onFailure unlogged.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.reviews.api

import android.content.Context

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.StringReader
import java.net.URLEncoder

import nl.cyrevel.android.waterkaarten.app.WaterkaartenApp
import nl.cyrevel.android.waterkaarten.modules.poi.detail.helper.BaseApiImpl
import nl.cyrevel.android.waterkaarten.modules.poi.detail.helper.DeleteRequest
import nl.cyrevel.android.waterkaarten.modules.poi.detail.helper.FileDataPart
import nl.cyrevel.android.waterkaarten.modules.poi.detail.helper.FileUploadRequest
import nl.cyrevel.android.waterkaarten.modules.poi.detail.helper.GetRequest
import nl.cyrevel.android.waterkaarten.modules.poi.detail.helper.GetWithBodyRequest
import nl.cyrevel.android.waterkaarten.modules.poi.detail.helper.PostRequest
import nl.cyrevel.android.waterkaarten.modules.poi.detail.helper.PutRequest
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.MinimalPOI
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PoiRated
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.ReviewsModel
import nl.cyrevel.android.waterkaarten.utils.Logger

import org.json.JSONObject

/**
 * baseUrl is joined to the relative templates with a "/", so a baseUrl that already ends in a
 * slash gives a double slash. context is used to reach the application object for the signed-in
 * email.
 */
class ReviewsApiImpl(private val context: Context, private val baseUrl: String) : BaseApiImpl(context), ReviewsApi {

    override fun getReviews(
        id: Long,
        reviewsModel: ReviewsModel.Remote,
        onSuccess: (ApiReviews) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        // For id 42 this gives "poi/<segment>/42/review/". Replacing "{id}" never touches
        // "{reviewId}", because the braces are part of the placeholder.
        val urlWithParams = GET_REVIEWS
            .replace(TYPE, reviewsModel.type.pathSegment)
            .replace(ID, id.toString())

        val request = GetRequest(
            "$baseUrl/$urlWithParams",
            requestQueue,
            Response.Listener {
                val gson = Gson()
                // The anonymous TypeToken subclass keeps the List<ApiReview> element type at
                // runtime, so Gson builds ApiReview objects rather than generic maps.
                val type = object : TypeToken<List<ApiReview>>() {}.type

                try {
                    val reader = gson.newJsonReader(StringReader(it))
                    val reviews: List<ApiReview> = gson.fromJson(reader, type)

                    // If the application is not a WaterkaartenApp, the cast throws inside the try
                    // block, and the error is reported through onFailure.
                    val application = context.applicationContext as WaterkaartenApp
                    val currentEmail = application.keyValue.email

                    // Construct the photo url based on review id.
                    reviews.forEach { review ->

                        val urlList = review.photos?.map { photoSuffix ->
                            "$baseUrl/poi/${review.poiId}/review/${review.id}/photo/$photoSuffix/"
                        }
                        review.photoUrls = urlList

                        // When no email is stored, canEdit is left at whatever value Gson or
                        // ApiReview gave it. The email is compared against userId, ignoring case.
                        if (currentEmail != null) {
                            review.canEdit = currentEmail.equals(review.userId, ignoreCase = true)
                        }
                    }

                    reader.close()

                    // Reverse-sort the list of reviews so the newest reviews are at the top
                    // of the list.
                    val reviewsSorted = reviews.sortedWith(Comparator { o1, o2 ->
                        compareValues(o2.dateModified, o1.dateModified)
                    })

                    onSuccess(
                        ApiReviews(
                            list = reviewsSorted,
                            contentType = reviewsModel.contentType
                        )
                    )
                } catch (e: Exception) {
                    Logger.error(e)
                    onFailure(e)
                }
            },
            Response.ErrorListener {
                onFailure(it)
            }
        )

        // Read calls get a 10-second initial timeout with Volley's default retry count and
        // backoff. The write calls below set no policy, so they keep whatever their request
        // classes default to.
        request.retryPolicy =
            DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)

        addToRequestQueue(request)
    }

    override fun getReviewForListOfPOI(
        poiList: List<MinimalPOI>,
        onSuccess: (List<PoiRated>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        val gson = Gson()

        // The POI list is serialised to JSON and then URL-encoded as UTF-8 before being passed as
        // the body argument. For example, an empty list becomes "%5B%5D".
        val urlWithParams: String = URLEncoder.encode(gson.toJson(poiList), "UTF-8")

        val request: GetWithBodyRequest =
            GetWithBodyRequest("$baseUrl/$GET_REVIEW_FOR_LIST", urlWithParams, requestQueue, Response.Listener {
                val type = object : TypeToken<List<PoiRated>>() {}.type

                try {
                    // The response is turned into a string with toString before Gson reads it as a
                    // list of PoiRated.
                    val reader = gson.newJsonReader(StringReader(it.toString()))
                    val reviews: List<PoiRated> = gson.fromJson(reader, type)

                    reader.close()

                    onSuccess(reviews)
                } catch (e: Exception) {
                    Logger.error(e)
                    onFailure(e)
                }
            }, Response.ErrorListener {
                onFailure(it)
            })

        request.retryPolicy =
            DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)

        addToRequestQueue(request)
    }

    override fun postReview(
        id: Long,
        type: ApiPoiType,
        review: ApiUserReview,
        onSuccess: (ApiReview) -> Unit,
        onFailure: (Throwable) -> Unit,
        isTip: Boolean,
        shouldUseNewPhotoReviewApi: Boolean
    ) {
        // With the POI-id template, the type argument is not used in the path.
        val urlWithParams = if (shouldUseNewPhotoReviewApi) {
            POST_REVIEW_POI_ID.replace(ID, id.toString())
        } else {
            POST_REVIEW
                .replace(TYPE, type.pathSegment)
                .replace(ID, id.toString())
        }

        // A null name is sent as an empty string. For tips, the rating is forced by
        // postableRating, and isTip is sent as a JSON boolean.
        val params = mapOf(
            "user_email" to review.userEmail,
            "user_name" to (review.name ?: ""),
            "user_id" to review.userId,
            "rating" to postableRating(review.rating, isTip),
            "review" to review.review,
            "isTip" to isTip
        )

        val request = PostRequest(
            "$baseUrl/$urlWithParams",
            JSONObject(params),
            requestQueue,
            Response.Listener {
                val gson = Gson()

                try {
                    val reader = gson.newJsonReader(StringReader(it.toString()))
                    // The server's reply is parsed as the created review, so callers receive its
                    // server-side fields.
                    val createdReview: ApiReview = gson.fromJson(reader, ApiReview::class.java)

                    reader.close()

                    onSuccess(createdReview)
                } catch (e: Exception) {
                    Logger.error(e)
                    onFailure(e)
                }
            },
            Response.ErrorListener {
                onFailure(it)
            }
        )

        addToRequestQueue(request)
    }

    override fun updateReview(
        id: Long,
        type: ApiPoiType,
        review: ApiUserReview,
        reviewId: Long,
        onSuccess: (ApiReview) -> Unit,
        onFailure: (Throwable) -> Unit,
        isTip: Boolean,
        shouldUseNewPhotoReviewApi: Boolean
    ) {
        // Same template choice as postReview, plus the review id. The PUT body below uses the same
        // fields as postReview.
        val urlWithParams = if (shouldUseNewPhotoReviewApi) {
            UPDATE_DELETE_REVIEW_POI_ID.replace(ID, id.toString()).replace(REVIEW_ID, reviewId.toString())
        } else {
            UPDATE_DELETE_REVIEW
                .replace(TYPE, type.pathSegment)
                .replace(ID, id.toString())
                .replace(REVIEW_ID, reviewId.toString())
        }

        val params = mapOf(
            "user_email" to review.userEmail,
            "user_name" to (review.name ?: ""),
            "user_id" to review.userId,
            "rating" to postableRating(review.rating, isTip),
            "review" to review.review,
            "isTip" to isTip
        )

        val request =
            PutRequest("$baseUrl/$urlWithParams", JSONObject(params), requestQueue, Response.Listener {
                val gson = Gson()

                try {
                    val reader = gson.newJsonReader(StringReader(it.toString()))
                    val createdReview: ApiReview = gson.fromJson(reader, ApiReview::class.java)

                    reader.close()

                    onSuccess(createdReview)
                } catch (e: Exception) {
                    Logger.error(e)
                    onFailure(e)
                }
            }, Response.ErrorListener {
                onFailure(it)
            })

        addToRequestQueue(request)
    }

    override fun postPhoto(
        id: Long,
        type: ApiPoiType,
        reviewId: Long,
        photo: ApiUserPhoto,
        onSuccess: (Void?) -> Unit,
        onFailure: (Throwable) -> Unit,
        shouldUseNewPhotoReviewApi: Boolean
    ) {
        val file = photo.file
        // The whole file is read into memory, and use closes the stream. An I/O error here is
        // thrown to the caller instead of reaching onFailure.
        val byteArray =
            file.inputStream().buffered().use { byteArrayOutputStream ->
                byteArrayOutputStream.readBytes()
            }

        if (byteArray == null) {
            onFailure(RuntimeException("Unable to convert photo to data."))
            return
        }

        val urlWithParams = if (shouldUseNewPhotoReviewApi) {
            POST_PHOTO_POI_ID.replace(ID, id.toString()).replace(REVIEW_ID, reviewId.toString())
        } else {
            POST_PHOTO
                .replace(TYPE, type.pathSegment)
                .replace(ID, id.toString())
                .replace(REVIEW_ID, reviewId.toString())
        }

        // The multipart request carries a user_id text field and a "photo" part holding the file's
        // name, its bytes and the "jpeg" type.
        val request = FileUploadRequest(
            "$baseUrl/$urlWithParams",
            mutableMapOf(
                "user_id" to photo.userId
            ),
            mutableMapOf(
                "photo" to FileDataPart(file.name, byteArray, "jpeg")
            ),
            requestQueue,
            Response.Listener {
                // The upload reply is ignored, and success is reported with null.
                onSuccess(null)
            },
            Response.ErrorListener { error ->
                onFailure(error)
            }
        )

        addToRequestQueue(request)
    }

    override fun deleteReview(
        id: Long,
        review: ApiReview,
        type: ApiPoiType,
        onSuccess: (Void?) -> Unit,
        onFailure: (Throwable) -> Unit,
        shouldUseNewPhotoReviewApi: Boolean
    ) {
        val urlWithParams = if (shouldUseNewPhotoReviewApi) {
            UPDATE_DELETE_REVIEW_POI_ID.replace(ID, id.toString()).replace(REVIEW_ID, review.id.toString())
        } else {
            UPDATE_DELETE_REVIEW
                .replace(TYPE, type.pathSegment)
                .replace(ID, id.toString())
                .replace(REVIEW_ID, review.id.toString())
        }

        // The review's own userId is sent along with the delete, together with the path built from
        // its id.
        val request =
            DeleteRequest(
                "$baseUrl/$urlWithParams",
                mutableMapOf(
                    "user_id" to review.userId
                ),
                requestQueue,
                listener = Response.Listener {
                    onSuccess(null)
                },
                errorListener = Response.ErrorListener { error ->
                    onFailure(error)
                }
            )

        addToRequestQueue(request)
    }

    override fun deletePhoto(
        id: Long,
        review: ApiReview,
        type: ApiPoiType,
        onSuccess: (Void?) -> Unit,
        onFailure: (Throwable) -> Unit,
        shouldUseNewPhotoReviewApi: Boolean
    ) {
        // With no photoId, this throws synchronously before any request is built, so onFailure is
        // not called.
        val photoId = review.photoId ?: throw IllegalStateException("Cannot remove photo for a review that has none.")

        val urlWithParams = if (shouldUseNewPhotoReviewApi) {
            // PHOTO_ID is replaced last, and photoId is inserted into the path as given, without
            // URL-encoding.
            DELETE_PHOTO_POI_ID.replace(ID, id.toString()).replace(REVIEW_ID, review.id.toString())
                .replace(PHOTO_ID, photoId)
        } else {
            DELETE_PHOTO
                .replace(TYPE, type.pathSegment)
                .replace(ID, id.toString())
                .replace(REVIEW_ID, review.id.toString())
                .replace(PHOTO_ID, photoId)
        }

        val request = DeleteRequest(
            "$baseUrl/$urlWithParams",
            mutableMapOf(
                "user_id" to review.userId
            ),
            requestQueue,
            listener = Response.Listener {
                onSuccess(null)
            },
            errorListener = Response.ErrorListener { error ->
                onFailure(error)
            }
        )

        addToRequestQueue(request)
    }

    /**
     * Tips are always sent with rating 1. For example, rating 4 with isTip true posts 1, and with
     * isTip false posts 4.
     */
    private fun postableRating(rating: Int, isTip: Boolean): Int {
        return if (isTip) {
            1
        } else {
            rating
        }
    }

    /**
     * The placeholders are replaced literally by String.replace, which replaces every occurrence.
     * The _POI_ID templates drop the {type} segment. The trailing slash differs between templates
     * and is sent exactly as written.
     */
    companion object Endpoints {
        const val TYPE = "{type}"
        const val ID = "{id}"
        const val REVIEW_ID = "{reviewId}"
        const val PHOTO_ID = "{photoId}"

        const val GET_REVIEWS = "poi/{type}/{id}/review/"
        const val GET_REVIEW_FOR_LIST = "pois/review_info"

        const val POST_REVIEW_POI_ID = "poi/{id}/review/"
        const val POST_REVIEW = "poi/{type}/{id}/review/"

        const val POST_PHOTO_POI_ID = "poi/{id}/review/{reviewId}/photo"
        const val POST_PHOTO = "poi/{type}/{id}/review/{reviewId}/photo"

        const val UPDATE_DELETE_REVIEW_POI_ID = "poi/{id}/review/{reviewId}"
        const val UPDATE_DELETE_REVIEW = "poi/{type}/{id}/review/{reviewId}"

        const val DELETE_PHOTO_POI_ID = "poi/{id}/review/{reviewId}/photo/{photoId}"
        const val DELETE_PHOTO = "poi/{type}/{id}/review/{reviewId}/photo/{photoId}"
    }
}
