/*
 * Shows a modal dialog with an optional title, a plain or HTML message, a positive button and an
 * optional negative button. Whether the title is null decides both the layout inflated and which
 * view IDs the private lookup helpers search, so every lookup passes the same hasTitle flag.
 * Either button dismisses the dialog and then reports true for positive or false for negative to
 * onClickListener.
 */
package nl.cyrevel.android.waterkaarten.utils.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import nl.cyrevel.android.anwbwaterkaarten.R

@Deprecated("Use GenericPopup instead.")
class WATDialog(
    context: Context,
    private val title: String?,
    private val message: String,
    private val positiveTitle: String,
    private val negativeTitle: String?,
    private val canCancel: Boolean,
    private val negativeButtonIsRegular: Boolean = false,
    private val onClickListener: (Boolean) -> Unit
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, since Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val hasTitle = title != null
        setContentView(getLayoutResource(hasTitle))

        // Any '<' in the message makes it parse as HTML, so tags render as formatting.
        getMessageView(hasTitle)?.text = if (message.contains("<")) message.spannedText else message
        getPositiveButton(hasTitle)?.text = positiveTitle
        if (hasTitle) {
            findViewById<View>(R.id.dialog_title_title).let {
                if (it is TextView) it.text = title
            }
        }
        // A null negativeTitle hides the negative button instead of leaving it with its layout
        // text.
        negativeTitle?.also {
            getNegativeButton(hasTitle)?.text = it
            if (negativeButtonIsRegular) {
                getNegativeButton(hasTitle)?.let {
                    it.setTextColor(ContextCompat.getColor(context, R.color.light_blue))
                }
            }
        } ?: kotlin.run {
            getNegativeButton(hasTitle)?.let {
                it.isVisible = false
            }
        }
        // Dismissing first means the callback runs with the dialog already closed.
        getPositiveButton(hasTitle)?.setOnClickListener {
            dismiss()
            onClickListener(true)
        }
        getNegativeButton(hasTitle)?.setOnClickListener {
            dismiss()
            onClickListener(false)
        }

        // With canCancel, a back press or an outside touch closes the dialog without calling
        // onClickListener.
        setCancelable(canCancel)
        setCanceledOnTouchOutside(canCancel)
    }

    private val String.spannedText: Spanned
        get() = Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)

    /**
     * Returns null when the view is missing or is not a TextView, so callers use safe calls.
     */
    private fun getMessageView(hasTitle: Boolean): TextView? {
        return if (hasTitle) {
            findViewById<View>(R.id.dialog_title_message)
        } else {
            findViewById<View>(R.id.dialog_message)
        }.let {
            if (it is TextView) it else null
        }
    }

    private fun getPositiveButton(hasTitle: Boolean): Button? {
        return if (hasTitle) {
            findViewById<View>(R.id.dialog_title_positive)
        } else {
            findViewById<View>(R.id.dialog_positive)
        }.let {
            if (it is Button) it else null
        }
    }

    private fun getNegativeButton(hasTitle: Boolean): Button? {
        return if (hasTitle) {
            findViewById<View>(R.id.dialog_title_negative)
        } else {
            findViewById<View>(R.id.dialog_negative)
        }.let {
            if (it is Button) it else null
        }
    }

    private fun getLayoutResource(hasTitle: Boolean): Int {
        return if (hasTitle) R.layout.dialog_title_style else R.layout.dialog_no_title_style
    }
}
