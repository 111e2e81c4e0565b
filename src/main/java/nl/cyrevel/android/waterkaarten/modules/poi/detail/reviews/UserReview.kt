/*
 * Holds the state of a review the user is writing: rating, name, text, an optional attachment and
 * its photo URL, each an observable field that data binding can read and update.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.reviews

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat

data class UserReview(
    val rating: ObservableFloat = ObservableFloat(),
    val name: ObservableField<String> = ObservableField(),
    val review: ObservableField<String> = ObservableField(),
    val attachment: ObservableField<Attachment?> = ObservableField(),
    val attachmentPhotoUrl: ObservableField<String?> = ObservableField()
) : BaseObservable()
