/*
 * Shows a dialog whose content comes from plain fields that display fills before calling show.
 * onViewCreated binds those fields to the layout. setUpButton makes each button run its action and
 * then dismiss. onDismiss then runs the dismissal callback and posts an empty fragment result.
 */
package nl.cyrevel.android.waterkaarten.view.popup

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import nl.cyrevel.android.anwbwaterkaarten.R

/**
 * The app's popup: a title, a text, an optional icon and up to two buttons. Each button runs its
 * action and closes the popup; a missing text or button is hidden. On closing, the result
 * [REQUEST_KEY] is set on the activity's fragment manager.
 */
class GenericPopup : DialogFragment() {

    /**
     * Held only in this instance; none of these is put into arguments or saved state.
     */
    private var title: String? = null
    private var text: String? = null
    private var buttonText1: String? = null
    private var buttonText2: String? = null
    /**
     * Null hides the icon.
     */
    private var iconRes: Int? = null
    private var buttonClick1: (() -> Unit)? = null
    private var buttonClick2: (() -> Unit)? = null
    /**
     * Runs for any close that does not go through the two buttons, such as the close icon, back or
     * an outside tap.
     */
    private var onDismiss: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The actions are not saved with the state, so a recreated popup closes itself.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A transparent window background, so only the layout's own shape shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.popup_generic, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // showText hides a view whose value is null or empty.
        view.findViewById<TextView>(R.id.dialogTitle).showText(title)
        view.findViewById<TextView>(R.id.dialogDescription).showText(text)

        val icon = view.findViewById<ImageView>(R.id.imageView)
        iconRes?.let { icon.setImageResource(it) }
        icon.visibility = if (iconRes != null) View.VISIBLE else View.GONE

        // Closes without any action, so the dismissal callback still runs.
        view.findViewById<View>(R.id.close_button).setOnClickListener { dismiss() }
        setUpButton(view.findViewById(R.id.positive_button), R.id.positive_button_text, buttonText1, buttonClick1)
        setUpButton(view.findViewById(R.id.negative_button), R.id.negative_button_text, buttonText2, buttonClick2)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
        // The empty bundle tells listeners only that the popup closed. Nothing is posted when the
        // fragment has no activity.
        activity?.supportFragmentManager?.setFragmentResult(REQUEST_KEY, bundleOf())
    }

    private fun TextView.showText(value: String?) {
        text = value
        visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun setUpButton(button: View, textId: Int, label: String?, action: (() -> Unit)?) {
        // Only a null label hides the button; an empty label shows a button with no text.
        button.visibility = if (label == null) View.GONE else View.VISIBLE
        button.findViewById<TextView>(textId)?.text = label
        button.setOnClickListener {
            // Cleared first, so closing through a button does not also count as a dismissal.
            onDismiss = null
            action?.invoke()
            dismiss()
        }
    }

    companion object {
        const val REQUEST_KEY = "generic_popup_request"
        private const val TAG = "generic_popup"

        /**
         * Sets all content before show, so it is in place when the view is created. Without
         * callbacks, each button only closes the popup.
         */
        fun display(
            activity: FragmentActivity,
            title: String?,
            text: String?,
            buttonText1: String?,
            buttonText2: String?,
            iconRes: Int? = null,
            buttonClick1: (() -> Unit)? = null,
            buttonClick2: (() -> Unit)? = null,
            onDismiss: (() -> Unit)? = null
        ): GenericPopup = GenericPopup().also { popup ->
            popup.title = title
            popup.text = text
            popup.buttonText1 = buttonText1
            popup.buttonText2 = buttonText2
            popup.iconRes = iconRes
            popup.buttonClick1 = buttonClick1
            popup.buttonClick2 = buttonClick2
            popup.onDismiss = onDismiss
            // A fixed tag, so every popup shown this way is registered under the same tag.
            popup.show(activity.supportFragmentManager, TAG)
        }
    }
}
