/*
 * Pairs a string resource id for a title with its content.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.model

import androidx.annotation.StringRes

data class MessagesModel(
    @StringRes val titleRes: Int,
    val content: Text
)
