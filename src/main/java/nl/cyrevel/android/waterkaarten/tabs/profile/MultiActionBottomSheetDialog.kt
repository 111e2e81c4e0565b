/*
 * Shows a bottom sheet with a title and a vertical list of MultiActionItem entries, which
 * MultiActionBottomAdapter renders in a RecyclerView. The adapter is given dismiss as its
 * callback, so the sheet closes whenever the adapter calls it. The cancel and close buttons first
 * run their optional callbacks and then dismiss. The title, items and callbacks are constructor
 * properties, and newInstance only forwards them.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.PreferenceMultichoiceBinding
import nl.cyrevel.android.waterkaarten.dialog.TransparentBottomDialogFragment
import nl.cyrevel.android.waterkaarten.tabs.profile.preference.components.MultiActionBottomAdapter
import nl.cyrevel.android.waterkaarten.tabs.profile.preference.components.MultiActionItem

/**
 * A bottom sheet dialog that shows a list of options to be chosen.
 *
 * Uses [MultiActionItem] as input parameter to show item drawable, title and description.
 *
 * Use the [newInstance] companion object function to use.
 */
class MultiActionBottomSheetDialog(
    val dialogTitle: String,
    val items: ArrayList<MultiActionItem>,
    val onClose: (() -> Unit)? = null,
    val onCancel: (() -> Unit)? = null
) : TransparentBottomDialogFragment() {

    /**
     * The binding is assigned in onCreateView and read in onViewCreated, so it must not be touched
     * before the view is created.
     */
    private lateinit var binding: PreferenceMultichoiceBinding

    companion object {
        fun newInstance(
            title: String,
            items: ArrayList<MultiActionItem>,
            onClose: (() -> Unit)? = null,
            onCancel: (() -> Unit)? = null
        ): MultiActionBottomSheetDialog {
            return MultiActionBottomSheetDialog(
                title,
                items,
                onClose,
                onCancel
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setStyle(STYLE_NORMAL, R.style.StandardBottomSheetDialog)

        binding = PreferenceMultichoiceBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The trailing lambda is the adapter's callback, and calling it closes the sheet.
        val adapter = MultiActionBottomAdapter(requireContext(), items) {
            dismiss()
        }

        binding.preferenceMultichoiceRecycler.adapter = adapter
        // LinearLayoutManager defaults to a vertical orientation, which stacks the items top to
        // bottom.
        binding.preferenceMultichoiceRecycler.layoutManager = LinearLayoutManager(requireContext())

        binding.preferenceMultichoiceCancel.setOnClickListener {
            // A null onCancel is skipped by the safe call, and the sheet is dismissed either way.
            onCancel?.invoke()
            dismiss()
        }

        binding.multiChoiceDialogTitle.text = dialogTitle

        binding.closeButton.setOnClickListener {
            // As with cancel, a null onClose is skipped, and the dismiss still happens.
            onClose?.invoke()
            dismiss()
        }

        // Logs the title that was just shown, under the tag "app".
        Log.d("app", "${binding.multiChoiceDialogTitle.text}")

    }
}
