/*
 * Shows a full-screen bottom dialog that asks the user to re-enter their password for an email
 * passed in through the fragment arguments. display packs a parcelable model into the arguments
 * and shows the dialog, and onViewCreated reads that model back, sets the title and button text,
 * and wires up the controls. Confirming the password or tapping forgot password shows a progress
 * indicator and calls the view model. Its LiveData results are observed to show an error label,
 * open a reset-sent modal, or, after a successful login, publish a fragment result with the
 * password and dismiss.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentConfirmPasswordBinding
import nl.cyrevel.android.waterkaarten.app.messages.Messages
import nl.cyrevel.android.waterkaarten.dialog.TransparentBottomDialogFragment

class ConfirmPasswordBottomDialog : TransparentBottomDialogFragment() {

    companion object {

        /**
         * Private, so only display puts the model into the arguments and only onViewCreated reads
         * it.
         */
        private const val MODEL_KEY = "model"

        const val TAG = "confirm_password_dialog"
        /**
         * Listeners register under this key; the result bundle holds true under
         * REQUEST_KEY_PASSWORD_CORRECT and the entered password under REQUEST_KEY_PASSWORD.
         */
        const val REQUEST_KEY = "confirm_password_request_key"
        const val REQUEST_KEY_PASSWORD_CORRECT = "password_correct"
        const val REQUEST_KEY_PASSWORD = "password"

        fun display(from: Fragment, model: ConfirmPasswordBottomDialogModel) {
            val bottomDialog = ConfirmPasswordBottomDialog()
            val args = Bundle().apply {
                putParcelable(MODEL_KEY, model)
            }
            bottomDialog.arguments = args
            // The dialog is shown on the caller's parent manager, so that manager is also where
            // its fragment result is delivered.
            bottomDialog.show(from.parentFragmentManager, TAG)
        }
    }

    val viewModel: ConfirmPasswordDialogViewModel by viewModel()

    val messages: Messages by inject()

    private lateinit var binding: FragmentConfirmPasswordBinding

    /**
     * Stays null until onViewCreated runs, or if the arguments lack a model; then the texts are
     * set to null and an empty email is used.
     */
    var model: ConfirmPasswordBottomDialogModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_confirm_password, container, false)
        setStyle(STYLE_NORMAL, R.style.StandardBottomSheetDialog)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // API 33 and newer use the typed getParcelable overload; older versions fall back to the
        // deprecated untyped one.
        model = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(MODEL_KEY, ConfirmPasswordBottomDialogModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable(MODEL_KEY)
        }

        binding.deleteButton.text = model?.button
        binding.titleLabel.text = model?.title

        binding.closeButton.setOnClickListener { dismiss() }

        binding.deleteButton.setOnClickListener { confirmTapped(model?.email ?: "") }

        binding.btnForgotPassword.setOnClickListener { forgotPasswordTapped() }

        // Returns true for every action, so the event counts as handled even when it is not DONE.
        binding.passwordTextField.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                confirmTapped(model?.email ?: "")
            }
            true
        }

        // Stays hidden until a login or reset failure calls displayError.
        binding.errorLabel.visibility = View.GONE

        setupViewModel()
    }

    private fun setupViewModel() {
        viewModel.loginSuccess.observe(viewLifecycleOwner) { password -> onLoginSuccess(password) }
        viewModel.loginFailure.observe(viewLifecycleOwner) { reason -> onLoginFailure(reason) }
        viewModel.resetPasswordSuccess.observe(viewLifecycleOwner) {
            // When the fragment is no longer attached to an activity, no modal is opened.
            val ctx = activity ?: return@observe
            GenericFullscreenModal.display(ctx, GenericFullscreenModalModel.getResetPasswordSent(ctx, model?.email ?: ""))
            messages.hideProgress()
        }
        viewModel.resetPasswordFailure.observe(viewLifecycleOwner) { error ->
            messages.hideProgress()
            displayError(error?.message)
        }
    }

    private fun forgotPasswordTapped() {
        val ctx = context ?: return
        messages.showProgress(ctx)
        viewModel.requestResetPassword(model?.email ?: "")
    }

    private fun onLoginSuccess(password: String?) {
        // This is the only place a result is set, so a dismissal by any other path sends nothing
        // to the listener.
        setFragmentResult(REQUEST_KEY, bundleOf(REQUEST_KEY_PASSWORD_CORRECT to true, REQUEST_KEY_PASSWORD to password))
        dismiss()
    }

    private fun onLoginFailure(error: String?) {
        messages.hideProgress()
        displayError(error)
    }

    private fun confirmTapped(email: String) {
        // The password is read before the context check, but nothing is sent when no context is
        // available.
        val password = binding.passwordTextField.text.toString()

        val ctx = context ?: return
        messages.showProgress(ctx)
        viewModel.checkLogin(email, password)
    }

    private fun displayError(error: String?) {
        // A null error still makes the label visible, with empty text.
        binding.errorLabel.text = error ?: ""
        binding.errorLabel.visibility = View.VISIBLE
    }

    override fun shouldOpenFullScreen(): Boolean {
        return true
    }
}
