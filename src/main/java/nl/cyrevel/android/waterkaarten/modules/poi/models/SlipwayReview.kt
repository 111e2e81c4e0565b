/*
 * Represents one slipway review and adapts it to the Review interface. The author and body come
 * straight from the constructor fields, and the photo URLs are built from the single stored photo
 * name. Edit and API flags are held separately from the constructor data. The timestamp is parsed
 * from the stored date string and read as UTC.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models

import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Review
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

data class SlipwayReview(
    val id: Long,
    val rampid: Long,
    val date: String,
    val reviewer: String?,
    val review: String?,
    override val rating: Int,
    val photo1: String?,
) : Review {
    /**
     * These fields are declared in the body, so they are left out of the data class's equals,
     * hashCode and copy.
     */
    private var _canEdit = false
    private var _shouldUseNewApi = false

    // Other metadata
    override val author: String? get() = reviewer

    /**
     * A null review yields an empty body, not null.
     */
    override val body: String get() = "${review.orEmpty()}"

    override val firstPhotoUrl: String? get() = photoUrls?.firstOrNull()

    /**
     * The result holds at most one URL, and it is null when photo1 is null. firstPhotoUrl reads
     * from this list.
     */
    override val photoUrls: List<String>? get() {
        return photo1?.let { photo ->
            val baseUrl = "https://images.example/slipway_images/${photo}"

            listOf(baseUrl)
        }
    }

    override var canEdit: Boolean
        get() = _canEdit
        set(value) { _canEdit = value }
    override var shouldUseNewApi: Boolean
    get() = _shouldUseNewApi
    set(value) { _shouldUseNewApi = value }

    override fun timeStamp(): ZonedDateTime {
        // The date must match the given pattern exactly, or parse throws. The parsed wall-clock
        // time is taken as UTC, with no zone conversion.
        return LocalDateTime.parse(date, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
            .atZone(ZoneId.of("UTC"))
    }
}
