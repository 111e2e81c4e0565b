/*
 * Adapts a point-of-interest review from the API to the app's Review interface, mapping raw fields
 * such as userName, review and photoList onto author, body and photo URLs. keyValue is marked not
 * to be deserialized and supplies the stored e-mail address that decides canEdit.
 */
package nl.cyrevel.android.waterkaarten.api.retrofit.models.poi

import com.google.gson.annotations.Expose
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Review
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue
import org.threeten.bp.ZonedDateTime

data class PoiReview(
    val id: Int,
    val userId: String?,
    val userEmail: String?,
    val userName: String?,
    override val rating: Int,
    val review: String?,
    val isTip: Boolean?,
    var photoList: List<String>,
    val dateModified: String?,
    @field:Expose(deserialize = false)
    val keyValue: KeyValue,
) : Review {

    override var shouldUseNewApi: Boolean = true

    override val author: String?
        get() = userName
    override val body: String
        get() = review ?: ""
    override val photoUrls
        get() = photoList
    override val firstPhotoUrl: String?
        get() = photoUrls.firstOrNull()

    /**
     * True only when the stored e-mail equals userEmail, ignoring case; if no e-mail is stored,
     * the result is false.
     */
    override var canEdit: Boolean
        get() = keyValue.getEmail()?.equals(userEmail, true) ?: false
        set(value) {/* ignored; derived from the stored e-mail address */}

    /**
     * dateModified must be zoned ISO-8601 text; otherwise parsing throws.
     */
    override fun timeStamp(): ZonedDateTime {
        return ZonedDateTime.parse(dateModified)
    }
}
