/*
 * Describes one review: rating, body, optional photos and author, a timestamp, and two mutable
 * flags, shouldUseNewApi and canEdit.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.model

import org.threeten.bp.ZonedDateTime

interface Review {
    val rating: Int
    val body: String
    val photoUrls: List<String>?
    val firstPhotoUrl: String?
    val author: String?
    var shouldUseNewApi: Boolean
    var canEdit: Boolean

    fun timeStamp(): ZonedDateTime?
}
