/*
 * Summarizes reviews with content type, optional average, count, offline flag and list.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.model

interface Reviews {
    val contentType: ContentType
    val averageRating: Double?
    val count: Int
    val noInternet: Boolean
    val list : List<Review>
}
