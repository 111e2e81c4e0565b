/*
 * A bottom dialog that asks for one line of text and returns it to the caller as a fragment
 * result. The companion's display packs the title, starting text, hint, input type, save-button
 * label and analytics keys into the arguments bundle and shows the dialog on the activity's
 * support fragment manager. onViewCreated reads that bundle back to set up the views, and
 * initialiseButtons wires close, cancel and save. Save with non-empty text posts the text under
 * REQUEST_KEY and RESULT_KEY, then dismisses. The keyboard is opened 300 ms after the view is
 * created and closed on pause and on dismiss.
 */
package nl.cyrevel.android.waterkaarten.tabs.map.createroute

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResult
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentBottomInputPopupBinding
import nl.cyrevel.android.waterkaarten.dialog.TransparentBottomDialogFragment
import nl.cyrevel.android.waterkaarten.extensions.closeKeyboard
import nl.cyrevel.android.waterkaarten.extensions.showKeyboard
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsService
import org.koin.android.ext.android.inject

/**
 * Instantiating the BottomInputPopup:
 *
 * ```
 * val someNonNullActivityForSaveResultListener: FragmentActivity = this.requireActivity()
 * someNonNullActivityForSaveResultListener.supportFragmentManager.setFragmentResultListener(
 *      BottomInputPopup.REQUEST_KEY, someNonNullActivityForSaveResultListener,
 *      { _, result ->
 *          result.getString(BottomInputPopup.RESULT_KEY)
 *      }
 * BottomInputPopup.display(someNonNullActivityForSaveResultListener, "route_name_input", "<title>", "<current input>")
 * ```
 */
class BottomInputPopup : TransparentBottomDialogFragment() {

    /**
     * Assigned in onCreateView; onPause, onDismiss and dismiss read it, so they rely on the view
     * having been created.
     */
    private lateinit var binding: FragmentBottomInputPopupBinding
    private val analytics by inject<AnalyticsService>()
    /**
     * Both analytics values come from the arguments in onViewCreated and stay null when display
     * was not given them.
     */
    private var analyticPrefix: String? = null
    private var saveAnalytic: String? = null

    override fun shouldOpenFullScreen(): Boolean {
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBottomInputPopupBinding.inflate(inflater, container, false)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.StandardBottomSheetDialog)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //show keyboard after a short delay
        view.postDelayed(
            {
                showKeyboard(this@BottomInputPopup, binding.searchBarInput)
                binding.searchBarInput.requestFocus()
            },
            300L
        )
        // A missing argument key yields null here, so that setting is left at its layout default.
        analyticPrefix = arguments?.getString(REQUEST_KEY_ANALYTIC_PREFIX)
        saveAnalytic = arguments?.getString(REQUEST_KEY_SAVE_ANALYTIC)
        arguments?.getString(REQUEST_KEY_TITLE)?.let { binding.title.setText(it) }
        arguments?.getString(REQUEST_KEY_CURRENT_INPUT)?.let { binding.searchBarInput.setText(it) }
        arguments?.getString(REQUEST_KEY_INPUT_PLACEHOLDER)?.let { binding.searchBarInput.hint = it }
        // getInt returns 0 for an absent key, so without this check a popup shown without an input
        // type would get input type 0.
        if (arguments?.containsKey(REQUEST_KEY_INPUT_TYPE) == true) {
            arguments?.getInt(REQUEST_KEY_INPUT_TYPE)?.let { binding.searchBarInput.inputType = it }
        }
        initialiseButtons()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // ADJUST_RESIZE shrinks the dialog window when the keyboard opens, so the bottom input
        // stays above the keyboard.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return dialog
    }

    override fun onPause() {
        // The keyboard is closed in onPause, onDismiss and dismiss; a call to dismiss also leads
        // to onDismiss, so it may be closed twice.
        closeKeyboard(this, binding.searchBarInput)
        super.onPause()
    }

    override fun onDismiss(dialog: DialogInterface) {
        closeKeyboard(this, binding.searchBarInput)
        super.onDismiss(dialog)
    }

    override fun dismiss() {
        closeKeyboard(this, binding.searchBarInput)
        super.dismiss()
    }

    private fun getAnalyticKey(key: String): String {
        // With prefix "route_" and key "close" this gives "route_close"; with no prefix it gives
        // just "close".
        return (analyticPrefix ?: "") + key
    }

    private fun setResult(name: String) {
        val bundle = Bundle()
        bundle.putString(RESULT_KEY, name)
        // Goes to the fragment manager that shows this dialog; a listener registered there for
        // REQUEST_KEY reads the text via RESULT_KEY.
        setFragmentResult(REQUEST_KEY, bundle)
        //close dialog
        dismiss()
    }

    private fun initialiseButtons() {
        //close dialog
        binding.closeButton.setOnClickListener {
            analytics.log(getAnalyticKey("close"))
            dismiss()
        }

        //cancel = close dialog
        binding.cancelButton.root.setOnClickListener {
            analytics.log(getAnalyticKey("cancel"))
            dismiss()
        }

        //save = propagate save result (close as well)
        binding.saveButton.root.setOnClickListener {
            // A given saveAnalytic replaces the prefixed "save" key, and it is logged even when
            // the input is empty.
            analytics.log(saveAnalytic ?: getAnalyticKey("save"))
            // Empty input sends no result and leaves the dialog open.
            if (binding.searchBarInput.text.toString().isNotEmpty()) {
                setResult(binding.searchBarInput.text.toString())
            }
        }

        //set button texts
        binding.cancelButton.negativeButtonText.setText(R.string.create_route_name_cancel)
        // use different texts for "save" button if provided
        arguments?.getString(REQUEST_KEY_SAVE_BUTTON_TITLE)?.let { binding.saveButton.positiveButtonText.setText(it) }
            ?: binding.saveButton.positiveButtonText.setText(R.string.create_route_name_save)
    }

    /**
     * The argument keys are shared by display, which writes them, and onViewCreated and
     * initialiseButtons, which read them.
     */
    companion object {
        const val REQUEST_KEY_TITLE = "title"
        const val REQUEST_KEY_INPUT_TYPE = "input_type"
        const val REQUEST_KEY_CURRENT_INPUT = "current_input"
        const val REQUEST_KEY_INPUT_PLACEHOLDER = "placeholder"
        const val REQUEST_KEY_ANALYTIC_PREFIX = "analytic_prefix"
        const val REQUEST_KEY_SAVE_BUTTON_TITLE = "save_button_title"
        const val REQUEST_KEY_SAVE_ANALYTIC = "save_analytic"
        const val TAG = "bottom_input_dialog"

        /**
         * REQUEST_KEY tags the result sent to listeners; RESULT_KEY is the bundle key that holds
         * the entered text.
         */
        const val REQUEST_KEY = "bottom_input_request"
        const val RESULT_KEY = "name"

        /**
         * Must be called with an activity; the result goes to that activity's support fragment
         * manager.
         */
        fun display(
            from: FragmentActivity,
            analyticPrefix: String,
            title: String,
            currentInput: String? = null,
            saveButtonTitle: String? = null,
            saveAnalytic: String? = null,
            inputPlaceholder: String? = null,
            inputType: Int? = null
        ) {
            BottomInputPopup().apply {
                arguments = Bundle().apply {
                    putString(REQUEST_KEY_TITLE, title)
                    // A null currentInput or saveAnalytic is stored as null, so onViewCreated
                    // reads null and skips it.
                    putString(REQUEST_KEY_CURRENT_INPUT, currentInput)
                    putString(REQUEST_KEY_ANALYTIC_PREFIX, analyticPrefix)
                    putString(REQUEST_KEY_SAVE_ANALYTIC, saveAnalytic)
                    // Input type, placeholder and save title are added only when given, so their
                    // keys are absent otherwise.
                    if (inputType != null) {
                        putInt(REQUEST_KEY_INPUT_TYPE, inputType)
                    }
                    if (inputPlaceholder != null) {
                        putString(REQUEST_KEY_INPUT_PLACEHOLDER, inputPlaceholder)
                    }
                    saveButtonTitle?.let { putString(REQUEST_KEY_SAVE_BUTTON_TITLE, it) }
                }
            }.show(from.supportFragmentManager, TAG)
        }
    }
}
