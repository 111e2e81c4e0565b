/*
 * Describes one deletion reason: numeric id, text code and label resource.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile.delete

import androidx.annotation.StringRes

data class DeleteReason(
    val id: Int,
    val code: String,
    @StringRes
    val titleKey: Int
)
