/*
 * Holds a message's title, body text and one or two labelled buttons with their click listeners.
 * It defaults to the success type with no second button.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.model

import android.view.View

data class AddContentMessage(val title: String,
                             val text: String,
                             val firstButtonTitle: String,
                             val firstButtonOnClickListener: View.OnClickListener,
                             val type: Type = Type.SUCCESS,
                             val secondButtonTitle: String? = null,
                             val secondButtonOnClickListener: View.OnClickListener? = null) {
    enum class Type {
        WARNING,
        SUCCESS,
    }
}
