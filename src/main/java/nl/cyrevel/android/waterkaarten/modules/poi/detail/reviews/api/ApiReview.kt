/*
 * Models one review as the review API returns it, mapping snake_case JSON names through Gson and
 * exposing the data through the shared Review interface. Edit rights come from comparing the
 * stored e-mail with userId. Uploaded photoUrls take precedence over the raw photos list.
 * shouldUseNewApi picks how dateModified is parsed.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.reviews.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Review
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

data class ApiReview (
    val id: Long,
    @SerializedName("poi_id")
    val poiId: Long,
    @SerializedName("date_modified")
    val dateModified: String,
    @SerializedName("user_email")
    val userEmail: String,
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("user_name")
    override val author: String?,
    @SerializedName("review")
    override val body: String,
    @SerializedName("date_created")
    val dateCreated: String,
    val photos: List<String>?,
    @SerializedName("rating")
    override val rating: Int,
    @Expose(serialize = true, deserialize = false)
    val keyValue: KeyValue
) : Review {
    @Expose(deserialize = false)
    override var photoUrls: List<String>? = null
    override var shouldUseNewApi: Boolean = false

    @Expose(deserialize = false)
    override var canEdit: Boolean = keyValue.getEmail().equals(userId, true)

    override val firstPhotoUrl: String?
        get() = photoUrls?.firstOrNull() ?: photos?.firstOrNull()

    override fun timeStamp(): ZonedDateTime {
        return if (shouldUseNewApi) {
            ZonedDateTime.parse(dateModified)
        } else {
            // The old format carries no zone, so the local date-time is read as UTC; the new
            // format must include its own offset.
            LocalDateTime.parse(dateModified, DateTimeFormatter.ISO_LOCAL_DATE_TIME).atZone(ZoneId.of("UTC"))
        }
    }

    val photoId: String? get() = photos?.firstOrNull()
}
