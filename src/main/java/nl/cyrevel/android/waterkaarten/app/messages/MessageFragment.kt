/*
 * Shows an AlertDialog built from texts set through init. The resource overload turns ids into
 * strings and delegates to the full overload. The three-argument overload uses it too, with no
 * cancel button, a cancelable dialog and no callback. onSaveInstanceState stores the four texts
 * and onCreate reads them back, so a recreated dialog shows the same texts. The onPositive
 * callback lives only in memory and is not part of the saved state. init has to be called before
 * the dialog is shown, since onCreateDialog reads these fields.
 */
package nl.cyrevel.android.waterkaarten.app.messages

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * A message dialog with a title, a text, an OK button and an optional cancel button. Set it up
 * with one of the init overloads, then show it.
 */
class MessageFragment : DialogFragment() {

    private var title: String? = null
    /**
     * Empty until init runs; also the fallback when the saved state holds no message.
     */
    private var message: String = ""
    private var positiveText: String = ""
    /**
     * Null means onCreateDialog adds no cancel button.
     */
    private var negativeText: String? = null
    private var onPositive: ((DialogInterface, Int) -> Unit)? = null

    /**
     * Example: init(null, text, "OK") gives a dialog without title or cancel button. It closes on
     * OK or on a back press, and runs no callback.
     */
    fun init(title: String?, message: String, positiveText: String): MessageFragment =
        init(title, message, positiveText, null, true, null)

    /**
     * A null [negativeText] shows no cancel button; a dialog that is not [cancelable] closes only
     * through its buttons.
     */
    fun init(
        title: String?,
        message: String,
        positiveText: String,
        negativeText: String?,
        cancelable: Boolean,
        onPositive: ((DialogInterface, Int) -> Unit)?
    ): MessageFragment {
        this.title = title
        this.message = message
        this.positiveText = positiveText
        this.negativeText = negativeText
        this.onPositive = onPositive
        // isCancelable is the DialogFragment's own flag; false keeps back presses and outside
        // touches from dismissing the dialog.
        isCancelable = cancelable
        return this
    }

    /**
     * The same from string resources; 0 for [title] or [negativeText] leaves it out.
     */
    fun init(
        resources: Resources,
        @StringRes title: Int,
        @StringRes message: Int,
        @StringRes positiveText: Int,
        @StringRes negativeText: Int,
        cancelable: Boolean,
        onPositive: ((DialogInterface, Int) -> Unit)?
    ): MessageFragment = init(
        if (title != 0) resources.getString(title) else null,
        resources.getString(message),
        resources.getString(positiveText),
        if (negativeText != 0) resources.getString(negativeText) else null,
        cancelable,
        onPositive
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null on first creation, so the values set by init stay; on recreation the saved texts
        // replace them.
        savedInstanceState?.let {
            title = it.getString(KEY_TITLE)
            // The "" defaults keep the non-null fields non-null when a key is absent.
            message = it.getString(KEY_MESSAGE, "")
            positiveText = it.getString(KEY_POSITIVE_TEXT, "")
            negativeText = it.getString(KEY_NEGATIVE_TEXT)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_TITLE, title)
        outState.putString(KEY_MESSAGE, message)
        outState.putString(KEY_POSITIVE_TEXT, positiveText)
        outState.putString(KEY_NEGATIVE_TEXT, negativeText)
    }

    /**
     * Runs after onCreate, so it sees either the init values or the restored ones.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText) { dialog, which -> onPositive?.invoke(dialog, which) }
        // With a null listener, the cancel button only dismisses the dialog.
        negativeText?.let { builder.setNegativeButton(it, null) }
        return builder.create()
    }

    private companion object {
        const val KEY_TITLE = "title"
        const val KEY_MESSAGE = "message"
        const val KEY_POSITIVE_TEXT = "positiveText"
        const val KEY_NEGATIVE_TEXT = "negativeText"
    }
}
