/*
 * Wraps fetched API reviews with their content type and offline flag, deriving count and average
 * rating from the list on every read.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.reviews.api

import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.ContentType
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Reviews

data class ApiReviews(
    override val list: List<ApiReview>,
    override val contentType: ContentType,
    override val noInternet: Boolean = false
) : Reviews {
    /**
     * An empty list gives null instead of NaN.
     */
    override val averageRating: Double? get() = list.asSequence().map { it.rating }.average().let { if (list.isEmpty()) null else it }
    override val count: Int get() = list.size
}
