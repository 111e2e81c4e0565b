/*
 * Shows a bottom sheet where the user picks one or more reasons for deleting their profile, types
 * a free-text reason when the "other" reason is picked, and then confirms with their password.
 * Tapping a reason toggles it and recomputes whether the delete button is enabled. Delete opens
 * ConfirmPasswordBottomDialog and waits for its fragment result. A correct password logs analytics
 * for each selected reason, shows progress and asks the view model to delete the profile. The view
 * model's deleteSuccess and deleteFailure streams then either open ProfileDeletedFragment or show
 * the error, and both hide the progress.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile.delete

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentDeleteProfileBinding
import nl.cyrevel.android.waterkaarten.api.retrofit.models.V4Response
import nl.cyrevel.android.waterkaarten.app.messages.Messages
import nl.cyrevel.android.waterkaarten.dialog.TransparentBottomDialogFragment
import nl.cyrevel.android.waterkaarten.extensions.closeKeyboard
import nl.cyrevel.android.waterkaarten.extensions.showKeyboard
import nl.cyrevel.android.waterkaarten.modules.analytics.Analytics
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue
import nl.cyrevel.android.waterkaarten.recycler.VerticalSpaceItemDecoration
import nl.cyrevel.android.waterkaarten.tabs.profile.ConfirmPasswordBottomDialog
import nl.cyrevel.android.waterkaarten.tabs.profile.ConfirmPasswordBottomDialogModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Date

class DeleteProfileFragment : TransparentBottomDialogFragment() {

    private lateinit var binding: FragmentDeleteProfileBinding
    private val messages: Messages by inject()
    private val keyValue: KeyValue by inject()

    val viewModel: DeleteProfileViewModel by viewModel()

    var adapter: DeleteProfileReasonAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_delete_profile, container, false)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.StandardBottomSheetDialog)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a context the view is left unconfigured: no adapter, listeners or observers are
        // set.
        val context = context ?: return

        // Each reason from the view model is wrapped in an item that holds its own selected flag,
        // and the callback receives the tapped position.
        adapter = DeleteProfileReasonAdapter(context, DeleteProfileViewModel.deleteReasons.map { DeleteProfileReasonItem(it) }) {
            onTappedReason(it)
        }
        binding.closeButton.setOnClickListener {
            dismiss()
        }
        binding.reasonRecycler.adapter = adapter
        binding.reasonRecycler.layoutManager = LinearLayoutManager(context)
        binding.reasonRecycler.addItemDecoration(VerticalSpaceItemDecoration(REASON_ITEM_VERTICAL_SPACING, true))

        // set bottom sheet to always open full screen
        dialog?.findViewById<ViewGroup>(com.google.android.material.R.id.design_bottom_sheet)?.let {
            BottomSheetBehavior.from(it).skipCollapsed = true
        }

        binding.deleteButton.setOnClickListener {
            tappedDelete()
        }

        // The free-text field starts hidden, which also closes the keyboard and empties the field.
        toggleTextView(false)

        // Observers are bound to the view lifecycle, so results that arrive after the view is
        // destroyed are not delivered.
        viewModel.deleteSuccess.observe(viewLifecycleOwner, this::onDeleteSuccess)
        viewModel.deleteFailure.observe(viewLifecycleOwner, this::onDeleteFailure)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Panning the window keeps the focused free-text field visible above the soft keyboard.
        dialog.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
        return dialog
    }

    override fun shouldOpenFullScreen() = true

    private fun onTappedReason(selectedIndex: Int) {
        // selectedIndex is a position in the adapter's items, so the item list and the recycler
        // must stay in step.
        val item = (adapter?.items ?: emptyList())[selectedIndex]
        // Tapping toggles, so several reasons can be selected at once. The button state is
        // recomputed once the free-text field has been shown or hidden.
        item.selected = !item.selected
        adapter?.notifyItemChanged(selectedIndex)

        // Only the "other" reason shows or hides the text field, and deselecting it clears any
        // typed text.
        if (item.deleteReason.id == DELETE_REASON_OTHER) {
            toggleTextView(item.selected)
        }
        enableButtonWhenNeeded()
    }

    /**
     * Recomputes the button state on every keystroke while the field is visible.
     */
    private val customReasonWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            enableButtonWhenNeeded()
        }
    }

    private fun toggleTextView(visible: Boolean) {
        binding.customReasonTextFieldContainer.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            binding.customReasonTextField.requestFocus()
            // Removing the watcher before adding it stops repeated showing from stacking duplicate
            // watchers.
            binding.customReasonTextField.removeTextChangedListener(customReasonWatcher)
            binding.customReasonTextField.addTextChangedListener(customReasonWatcher)
            showKeyboard(this, binding.customReasonTextField)
        } else {
            closeKeyboard(this, binding.customReasonTextField)
            binding.customReasonTextField.setText("")
        }
    }

    private fun enableButtonWhenNeeded() {
        // && binds tighter than ||. With "other" selected and the field empty, both clauses are
        // false and the button is disabled. Typing "x" enables it. Deselecting "other" while
        // another reason stays selected hides the field, so the first clause enables the button
        // again.
        binding.deleteButton.isEnabled = adapter?.items?.any { it.selected } == true && binding.customReasonTextFieldContainer.visibility == View.GONE
                || binding.customReasonTextFieldContainer.visibility == View.VISIBLE && !binding.customReasonTextField.text.isNullOrEmpty()
    }

    private fun tappedDelete() {
        val activity = this@DeleteProfileFragment.activity ?: return
        val title = activity.getString(R.string.confirm_delete_acocunt_title)
        val buttonTitle = activity.getString(R.string.confirm_delete_account_button)
        // The dialog is prefilled with the stored email, or an empty string when none is stored.
        val model = ConfirmPasswordBottomDialogModel(title, buttonTitle, keyValue.getEmail() ?: "")
        ConfirmPasswordBottomDialog.display(this, model)
        // The result key and the "password_correct" and "password" bundle keys must match what the
        // confirm dialog sets. If the password is not correct, nothing happens and this sheet
        // stays open.
        parentFragmentManager.setFragmentResultListener("confirm_password_request_key", this) { _, data ->
            val isPasswordCorrect = data.getBoolean("password_correct")
            if (isPasswordCorrect) {
                val password = data.getString("password") ?: ""
                deleteConfirmed(password)
            }
        }
    }

    /**
     * The password comes through the view model's success value and is handed on to the
     * deleted-profile screen.
     */
    private fun onDeleteSuccess(password: String) {
        val activity = this@DeleteProfileFragment.activity ?: return
        // The activity is read before dismissing, so the follow-up fragment can still be shown
        // from it.
        dismiss()

        // The deletion date is the moment success is observed, formatted with the API's date
        // format.
        val date = V4Response.DATE_FORMAT.format(Date())
        val email = keyValue.getEmail() ?: ""

        ProfileDeletedFragment.display(activity, date, email, password, true)

        messages.hideProgress()
    }

    /**
     * The sheet stays open after a failure, with the reasons still selected, so the user can
     * retry.
     */
    private fun onDeleteFailure(error: Exception) {
        val activity = this@DeleteProfileFragment.activity ?: return
        messages.hideProgress()
        messages.showError(activity, error)
        Log.d(LOG_TAG, "Failed to delete profile", error)
    }

    fun deleteConfirmed(password: String) {
        val activity = this@DeleteProfileFragment.activity ?: return
        // One ACCOUNT_DELETED event is logged, then one event for each selected reason. The
        // "other" reason logs the typed text instead of a reason code.
        Analytics.inst().log(AnalyticsKey.ACCOUNT_DELETED.value)
        adapter?.items?.forEach {
            if (it.selected) {
                if (it.deleteReason.id == DELETE_REASON_OTHER) {
                    Analytics.inst().log(AnalyticsKey.ACCOUNT_DELETED_REASON_OTHER.value, mapOf(ANALYTIC_REASON_KEY to binding.customReasonTextField.text.toString()))
                } else {
                    Analytics.inst().log(AnalyticsKey.ACCOUNT_DELETED_REASON.value, mapOf(ANALYTIC_REASON_KEY to it.deleteReason.code))
                }
            }
        }

        // The progress shown here is hidden by onDeleteSuccess or onDeleteFailure.
        messages.showProgress(activity)
        viewModel.deleteProfile(password)
    }

    companion object {
        const val LOG_TAG = "DeleteProfileFragment"
        const val ANALYTIC_REASON_KEY = "reason"

        const val TAG = "delete_profile_dialog"
        /**
         * Compared against deleteReason.id to find the reason that uses the free-text field.
         */
        const val DELETE_REASON_OTHER = 6
        const val REASON_ITEM_VERTICAL_SPACING = 30

        /**
         * Each call shows a new instance under TAG on the activity's support fragment manager.
         */
        fun display(from: FragmentActivity) {
            DeleteProfileFragment().show(from.supportFragmentManager, TAG)
        }
    }
}
