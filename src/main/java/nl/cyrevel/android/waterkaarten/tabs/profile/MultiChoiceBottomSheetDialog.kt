/*
 * Shows a titled list of choices in a bottom sheet that opens fully expanded and draws on a
 * transparent sheet background. The dialog is built and styled first: its background change is
 * hooked to the show event. The fragment then inflates the layout and wires a list adapter with
 * the key, items and default value. The Cancel and Close buttons each run their optional callback
 * and then dismiss. If no listener is supplied, the sheet closes itself on the first change the
 * adapter reports.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.PreferenceMultichoiceBinding
import nl.cyrevel.android.waterkaarten.tabs.profile.preference.components.MultiChoiceItem
import nl.cyrevel.android.waterkaarten.tabs.profile.preference.components.MultiChoicePrefAdapter
import nl.cyrevel.android.waterkaarten.tabs.profile.preference.components.MultiChoicePrefAdapterListener

class MultiChoiceBottomSheetDialog(val dialogTitle: String,
                                   val key: String?,
                                   val items: ArrayList<MultiChoiceItem>,
                                   val defaultValue: String,
                                   var listener: MultiChoicePrefAdapterListener?,
                                   val onClosed: (() -> Unit)? = null,
                                   val onCancelled: (() -> Unit)? = null) : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView, so it is only usable from then on; reading it earlier throws.
     */
    private lateinit var binding: PreferenceMultichoiceBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // BottomSheetDialogFragment builds a BottomSheetDialog here, which the cast below relies
        // on, and setting STATE_EXPANDED before showing makes the sheet open at full height
        // instead of its peek height.
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.let {
            (it as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // The background is changed on show because by then the fragment's view has been
            // placed inside the sheet container that setupBottomSheet looks up.
            it.setOnShowListener { di ->
                setupBottomSheet(di)
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setStyle(STYLE_NORMAL, R.style.StandardBottomSheetDialog)

        // attachToParent is false because the fragment machinery attaches the returned root
        // itself.
        binding = PreferenceMultichoiceBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = MultiChoicePrefAdapter(requireContext(), key, items, defaultValue)
        // With a caller listener, nothing here dismisses the sheet on change; without one, a
        // single pick closes it.
        adapter.listener = listener ?: object : MultiChoicePrefAdapterListener {
            override fun onChanged() {
                dismiss()
            }
        }
        binding.preferenceMultichoiceRecycler.adapter = adapter
        binding.preferenceMultichoiceRecycler.layoutManager = LinearLayoutManager(requireContext())

        // The callback runs before dismiss, and a null callback is skipped, so dismissal happens
        // either way.
        binding.preferenceMultichoiceCancel.setOnClickListener {
            onCancelled?.invoke()
            dismiss()
        }

        binding.closeButton.setOnClickListener {
            onClosed?.invoke()
            dismiss()
        }

        binding.multiChoiceDialogTitle.text = dialogTitle
        Log.d("app", binding.multiChoiceDialogTitle.text.toString())
    }

    /**
     * If the sheet container is not found, this returns early and the default background stays.
     */
    private fun setupBottomSheet(dialogInterface: DialogInterface){
        val bottomSheetDialog = dialogInterface as BottomSheetDialog

        // Clear the default sheet background so the layout's own background shows
        val sheetInternal: View = bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet) ?: return
        sheetInternal.setBackgroundColor(0)
    }

    /**
     * DialogFragment reads this theme when building the dialog in onCreateDialog, which runs
     * before onCreateView.
     */
    override fun getTheme(): Int {
        return R.style.StandardBottomSheetDialog
    }

    companion object {

        /**
         * Forwards every argument unchanged to the constructor; both callbacks default to null.
         */
        fun newInstance(title: String, key: String?, items: ArrayList<MultiChoiceItem>, defaultValue: String, listener: MultiChoicePrefAdapterListener?, onClosed: (() -> Unit)? = null, onCancelled: (() -> Unit)? = null): MultiChoiceBottomSheetDialog {
            return MultiChoiceBottomSheetDialog(title, key, items, defaultValue, listener, onClosed, onCancelled)
        }

    }

}
