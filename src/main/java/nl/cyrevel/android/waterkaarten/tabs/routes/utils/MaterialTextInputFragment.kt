/*
 * Shows an AlertDialog holding a single EditText, set up entirely from a Bundle built by
 * newInstance. onCreateDialog reads each optional key, then sets the title, buttons, hint,
 * starting text, input type and input filters. When a button is pressed, the text typed so far and
 * the button index are passed to the OnClickListener given by setOnClickListener. Because the
 * listener is held in a plain field rather than in the arguments, it must be set again whenever
 * the fragment is created anew.
 */
package nl.cyrevel.android.waterkaarten.tabs.routes.utils

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.widget.EditText
import android.widget.TextView

import androidx.core.widget.TextViewCompat
import androidx.fragment.app.DialogFragment

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.utils.views.InputFilterMinMax

class MaterialTextInputFragment : DialogFragment(), DialogInterface.OnClickListener {
	/**
	 * Holds no reference across recreation; if it is null, button presses do nothing.
	 */
	private var clickListener: OnClickListener? = null
	/**
	 * Stays null when the fragment has no arguments, since the EditText is only built inside that
	 * branch.
	 */
	private var editText: EditText? = null

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val builder = AlertDialog.Builder(activity, R.style.MaterialDialog)
		val arguments = arguments
		// Without arguments the dialog is created with no title, buttons or input field.
		if (arguments != null) {
			val filters: MutableList<InputFilter> = ArrayList()
			if (arguments.containsKey(KEY_TITLE)) {
				builder.setTitle(arguments.getString(KEY_TITLE))
			}
			if (arguments.containsKey(KEY_OK_TEXT)) {
				builder.setPositiveButton(arguments.getString(KEY_OK_TEXT), this)
			}
			if (arguments.containsKey(KEY_CANCEL_TEXT)) {
				builder.setNegativeButton(arguments.getString(KEY_CANCEL_TEXT), this)
			}
			if (arguments.containsKey("cancelable")) {
				builder.setCancelable(arguments.getBoolean("cancelable"))
			}
			editText = EditText(activity)
			// getInt returns 0 for a missing key, but that value is only applied when the key
			// exists; 2 maps to decimal numbers, and any other value is used as raw InputType
			// flags, so 1 gives TYPE_CLASS_TEXT.
			var inputType = arguments.getInt(KEY_ENTRY_TYPE)
			if (inputType == 2) {
				inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
			}
			if (arguments.containsKey(KEY_ENTRY_TYPE)) {
				editText!!.inputType = inputType
			}
			if (arguments.containsKey(KEY_PLACEHOLDER)) {
				editText!!.hint = arguments.getString(KEY_PLACEHOLDER)
			}
			// The 50-character limit is added only when a starting value is supplied; without one,
			// the length is not limited.
			if (arguments.containsKey(KEY_CURRENT_VALUE)) {
				editText!!.setText(arguments.getString(KEY_CURRENT_VALUE))
				filters.add(InputFilter.LengthFilter(MAX_CHARACTER_LENGTH))
			}
			// The range filter needs both bounds; if only one is given, it is ignored.
			if (arguments.containsKey(KEY_FILTER_START) && arguments.containsKey(KEY_FILTER_END)) {
				filters.add(InputFilterMinMax(arguments.getFloat(KEY_FILTER_START), arguments.getFloat(KEY_FILTER_END)))
			}
			// Filters are set only when there is at least one, so the EditText keeps its default
			// filters otherwise.
			if (filters.isNotEmpty()) {
				editText!!.filters = filters.toTypedArray()
			}
			builder.setView(editText)
		}
		val dialog = builder.create()
		// The views exist only once the dialog is shown, so the message styling and the focus on
		// the input wait until then.
		dialog.setOnShowListener {
			val textView: TextView? = dialog.findViewById(android.R.id.message)
			if (textView != null) {
				TextViewCompat.setTextAppearance(textView, R.style.PoppinsTextAppearance)
			}
			editText?.requestFocus()
		}
		return dialog
	}

	/**
	 * Both buttons land here; which tells them apart, using the standard DialogInterface button
	 * constants.
	 */
	override fun onClick(dialog: DialogInterface, which: Int) {
		if (clickListener != null) {
			clickListener!!.onClick(dialog, which, editText!!.text.toString())
		}
	}

	fun setOnClickListener(clickListener: OnClickListener?) {
		this.clickListener = clickListener
	}

	interface OnClickListener {
		fun onClick(dialog: DialogInterface?, which: Int, input: String?)
	}

	companion object {
		private const val KEY_TITLE = "title"
		private const val KEY_OK_TEXT = "oktext"
		private const val KEY_CANCEL_TEXT = "canceltext"
		private const val KEY_ENTRY_TYPE = "entrytype"
		private const val KEY_PLACEHOLDER = "placeholder"
		private const val KEY_CURRENT_VALUE = "value"
		private const val KEY_FILTER_START = "filter_start"
		private const val KEY_FILTER_END = "filter_end"
		private const val MAX_CHARACTER_LENGTH = 50

		/**
		 * Create instance of the MaterialTextInputDialog
		 *
		 * @param title         title
		 * @param placeholder   the hinttext
		 * @param currentValue  the current value
		 * @param oktext        text on positive button
		 * @param canceltext    text on negative button
		 * @param entryType     the type of entry: decimaal, integer, etc...
		 * @param filterStart   decimal number filter start - optional
		 * @param filterEnd     decimal number filter end - optional
		 * @return the MaterialTextInputDialog
		 */
		fun newInstance(
			title: String?,
			placeholder: String?,
			currentValue: String?,
			oktext: String?,
			canceltext: String?,
			entryType: Int,
			filterStart: Float?,
			filterEnd: Float?
		): MaterialTextInputFragment {
			val b = Bundle()
			if (title != null) {
				b.putString(KEY_TITLE, title)
			}
			if (placeholder != null) {
				b.putString(KEY_PLACEHOLDER, placeholder)
			}
			if (currentValue != null) {
				b.putString(KEY_CURRENT_VALUE, currentValue)
			}
			if (oktext != null) {
				b.putString(KEY_OK_TEXT, oktext)
			}
			if (canceltext != null) {
				b.putString(KEY_CANCEL_TEXT, canceltext)
			}
			if (filterStart != null) {
				b.putFloat(KEY_FILTER_START, filterStart)
			}
			if (filterEnd != null) {
				b.putFloat(KEY_FILTER_END, filterEnd)
			}
			// -1 means no input type is stored, so the EditText keeps its default.
			if (entryType != -1) {
				b.putInt(KEY_ENTRY_TYPE, entryType)
			}
			// Settings travel in the arguments Bundle, so the system keeps them when it recreates
			// the fragment.
			val fragment = MaterialTextInputFragment()
			fragment.arguments = b
			return fragment
		}
	}
}
