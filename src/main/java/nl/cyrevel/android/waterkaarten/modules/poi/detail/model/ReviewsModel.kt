/*
 * Selects reviews from one of two sources. The local source is always read-only, and its count is
 * the list size. The remote source is keyed by ApiPoiType, and the caller chooses its content
 * type.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.model

import nl.cyrevel.android.waterkaarten.modules.poi.detail.reviews.api.ApiPoiType

sealed class ReviewsModel (
    open val contentType: ContentType
) {
    data class Local (
        override val averageRating: Double?,
        override val list: List<Review>
    ) : ReviewsModel(ContentType.READ_ONLY), Reviews {
        override val count: Int
            get() = list.size
        override val noInternet: Boolean
            get() = false
    }

    data class Remote (
        val type: ApiPoiType,
        override val contentType: ContentType
    ) : ReviewsModel(contentType)
}
