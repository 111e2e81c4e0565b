/*
 * Runs one step of an email-and-password sign-in or registration screen, in a mode chosen by
 * FragmentInputType. The mode comes from the arguments in onCreate or from setFragmentContents,
 * and setFragmentContent then sets the texts, visible sections and input behaviour for it. As the
 * user types, checkValid enables the main button according to the mode. Pressing the button shows
 * a loading overlay and passes the entered text to the host activity through
 * OnFragmentInteractionListener. The host answers by calling setError, setActiveButton,
 * stopLoading or setFragmentContents to show the next step.
 */
package nl.cyrevel.android.waterkaarten.tabs.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentSignInBinding
import nl.cyrevel.android.waterkaarten.app.base.BaseViewBindingFragment
import nl.cyrevel.android.waterkaarten.modules.analytics.Analytics
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey
import nl.cyrevel.android.waterkaarten.modules.config.Config
import nl.cyrevel.android.waterkaarten.utils.activities.WebViewActivity
import nl.cyrevel.android.waterkaarten.utils.login.AsteriskPasswordTransformationMethod
import org.koin.android.ext.android.inject

class LoginFragment : BaseViewBindingFragment<FragmentSignInBinding>() {

    /**
     * Text placed in the input field when the content is built; null leaves the field empty.
     */
    private var editTextPrefill: String? = null
    private var listener: OnFragmentInteractionListener? = null

    /**
     * Starts false to match the masked text and the hide icon that setCommonContent applies in the
     * password modes.
     */
    private var isPasswordVisible = false

    /**
     * Readable from outside so the host can tell which step answered; it changes only through
     * onCreate or setFragmentContents.
     */
    var inputType = FragmentInputType.EMAIL_LOGIN
        private set

    private val config: Config by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The mode is stored as the enum name by newInstance, and EMAIL_LOGIN is the default
            // when it is absent. valueOf throws if the stored string matches no constant.
            inputType = FragmentInputType.valueOf(it.getString(ARG_INPUT_TYPE, FragmentInputType.EMAIL_LOGIN.name))
            editTextPrefill = it.getString(ARG_EDIT_TEXT_PREFILL)
        }
    }

    override fun isStatusBarLight(): Boolean {
        return true
    }

    override fun setBinding(layoutInflater: LayoutInflater, container: ViewGroup?): FragmentSignInBinding {
        return FragmentSignInBinding.inflate(layoutInflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFragmentContent()
        viewBinding?.let {
            it.edittextView?.requestFocus()
        }
    }

    /**
     * Re-enables the main button without checking the input again, for example after the host has
     * dealt with a submitted value.
     */
    fun setActiveButton() {
        viewBinding?.run {
            buttonView?.isEnabled = true
        }
    }

    /**
     * An empty string clears the error state: the button is enabled and the forgot-password link
     * is shown again in the two login modes. Any other text shows the error, disables the button
     * and hides the link. The loading overlay is left as it is, so the host calls stopLoading
     * separately.
     */
    fun setError(error: String) {
        viewBinding?.run {
            textInputLayout.error = error
            textInputLayout.isErrorEnabled = error.isNotEmpty()
            buttonView.isEnabled = error.isEmpty()
            btnForgotPassword.visibility = if (error.isEmpty() &&
                    (inputType == FragmentInputType.EMAIL_LOGIN || inputType == FragmentInputType.PASSWORD_LOGIN)
            ) View.VISIBLE else View.GONE
        }
    }

    /**
     * Lets the host reuse this fragment for the next step, for example moving from EMAIL_LOGIN to
     * PASSWORD_LOGIN, by rebuilding the content in place.
     */
    fun setFragmentContents(inputType: FragmentInputType, editTextPrefil: String? = null) {
        this.inputType = inputType
        editTextPrefill = editTextPrefil
        setFragmentContent()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement the listener, because every button press is forwarded
        // to it. Attaching to any other context fails at once.
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface OnFragmentInteractionListener {
        fun onFragmentBackButtonPressed()
        fun onFragmentButtonPressed(enteredText: String, fragment: LoginFragment)
        fun onFragmentPasswordForgetButtonPressed(fragment: LoginFragment, email: String)
    }

    /**
     * The order matters. setCommonContent writes the prefill text before setEditTextBehaviour adds
     * the TextWatcher, so on the first build the prefill is not validated. setupSecondaryButton
     * runs after setCommonContent, so its choice of visibility for the password-requirement
     * section is the one that stays.
     */
    private fun setFragmentContent() {
        setCommonContent()
        setupSecondaryButton()
        setEditTextBehaviour()
    }

    private fun setEditTextBehaviour() {
        viewBinding?.run {
            edittextView.requestFocus()
            // Places the cursor after any prefilled text, or at 0 when the field is empty.
            edittextView?.setSelection(edittextView?.text?.length ?: 0)
            edittextView?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable) {
                    // Each edit removes the shown error and then recomputes whether the main
                    // button is enabled for the current mode.
                    clearError()
                    checkValid(edittextView.text.toString())
                }
            })

            edittextView?.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    checkValid(edittextView.text.toString())
                    buttonPressed()
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }

            if (inputType == FragmentInputType.PASSWORD_LOGIN || inputType == FragmentInputType.PASSWORD_REGISTER) {
                // Tapping the end drawable toggles password visibility
                edittextView?.setOnTouchListener(View.OnTouchListener { v, event ->
                    if (event.action == MotionEvent.ACTION_UP) {
                        // Index 2 of compoundDrawables is the end (right) drawable. A touch that
                        // is released within that drawable's width from the right edge toggles
                        // visibility. For example, with a field 600 px wide and an icon 48 px
                        // wide, any x of 552 or more counts as a tap on the icon.
                        if (event.x >= edittextView.width - edittextView.compoundDrawables.get(2).bounds.width()) {
                            if (inputType == FragmentInputType.PASSWORD_REGISTER) {
                                // The key is chosen from the state before the toggle: a tap while
                                // the text is visible logs a hide, and a tap while it is masked
                                // logs a view.
                                val key = if (isPasswordVisible) AnalyticsKey.OnboardingRegisterPasswordHide else AnalyticsKey.OnboardingRegisterPasswordView
                                Analytics.inst().log(key)
                            }

                            isPasswordVisible = !isPasswordVisible

                            if (isPasswordVisible) {
                                // A null transformation shows the plain characters. The else
                                // branch restores the asterisk masking and the hide icon.
                                edittextView.transformationMethod = null
                                edittextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_password_show, 0)
                            } else {
                                edittextView.transformationMethod = AsteriskPasswordTransformationMethod()
                                edittextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_password_hide, 0)
                            }
                            return@OnTouchListener true
                        }
                        return@OnTouchListener false
                    }
                    return@OnTouchListener false
                })
            }
        }
    }

    /**
     * The email check runs for every mode but is only used in the two email modes. EMAIL_REGISTER
     * also needs the privacy checkbox ticked, and PASSWORD_LOGIN only needs some text.
     */
    private fun checkValid(inputText: String) {
        val isValidMail = Patterns.EMAIL_ADDRESS.matcher(inputText).matches()
        viewBinding?.run {
            when (inputType) {
                FragmentInputType.EMAIL_LOGIN -> {
                    buttonView.isEnabled = isValidMail
                }
                FragmentInputType.PASSWORD_LOGIN -> {
                    buttonView.isEnabled = inputText.isNotEmpty()
                }
                FragmentInputType.EMAIL_REGISTER -> {
                    buttonView.isEnabled = isValidMail && privacyCheckbox.isChecked
                }
                FragmentInputType.PASSWORD_REGISTER -> {
                    val isValidPassword = isPasswordValid(inputText)
                    buttonView.isEnabled = isValidPassword
                    // The requirement texts turn red while the password fails and go back to their
                    // normal colours once it passes, so the user can see which rule is unmet.
                    passwordRequirementTitleView.setTextColor(ContextCompat.getColor(passwordRequirementTitleView.context, if (isValidPassword) R.color.blue_grey else R.color.red))
                    passwordRequirementView.setTextColor(ContextCompat.getColor(passwordRequirementTitleView.context, if (isValidPassword) R.color.dark_blue else R.color.red))
                }
            }
        }
    }

    /**
     * A valid password is 8 to 99 characters long and has at least one uppercase letter. For
     * example, "abcdefgH" passes, "Abcdefg" fails on length (7), and "abcdefgh" fails because it
     * has no uppercase letter.
     */
    private fun isPasswordValid(password: String): Boolean {
        var hasUpper = false
        return if (password.length !in 8..99) false
        else {
            // The scan sets the flag when it finds an uppercase character and goes on to the next
            // one. The result depends only on whether any uppercase character was found.
            password.forEach {
                if (it.isUpperCase()) {
                    hasUpper = true
                    return@forEach
                }
            }
            hasUpper
        }
    }

    private fun setupSecondaryButton() {
        val fragment = this
        viewBinding?.run {
            when (inputType) {
                FragmentInputType.EMAIL_LOGIN -> {
                    btnForgotPassword.visibility = View.VISIBLE
                    privacyLayout.visibility = View.GONE
                    passwordRequirementLayout.visibility = View.GONE
                }
                FragmentInputType.PASSWORD_LOGIN -> {
                    btnForgotPassword.visibility = View.VISIBLE
                    privacyLayout.visibility = View.GONE
                    passwordRequirementLayout.visibility = View.GONE
                    // In PASSWORD_LOGIN the button starts disabled, because the prefill is not
                    // validated when the content is first built, and the first typed character
                    // enables it.
                    buttonView.isEnabled = false
                }
                FragmentInputType.EMAIL_REGISTER -> {
                    btnForgotPassword.visibility = View.GONE
                    privacyLayout.visibility = View.VISIBLE
                    passwordRequirementLayout.visibility = View.GONE
                }

                FragmentInputType.PASSWORD_REGISTER -> {
                    btnForgotPassword.visibility = View.GONE
                    privacyLayout.visibility = View.GONE
                    passwordRequirementLayout.visibility = View.VISIBLE
                }
            }

            // The current field text is passed as the email. The overlay stays visible until the
            // host calls stopLoading.
            btnForgotPassword.setOnClickListener {
                startLoading()
                fragment.listener?.onFragmentPasswordForgetButtonPressed(fragment, edittextView.text.toString())
            }

            privacyButton.setOnClickListener {
                Analytics.inst().log(AnalyticsKey.OnboardingRegisterEmailPrivacyButton)
                openPrivacyPolicy()
            }
            termsButton.setOnClickListener {
                Analytics.inst().log(AnalyticsKey.OnboardingRegisterEmailTermsButton)
                openUserPolicy()
            }
            // Toggling the checkbox reruns checkValid, so the button in EMAIL_REGISTER follows the
            // checkbox as well as the email text.
            privacyCheckbox.setOnCheckedChangeListener { _: CompoundButton, _: Boolean ->
                Analytics.inst().log(AnalyticsKey.OnboardingRegisterEmailAcceptTC)
                checkValid(edittextView.text.toString())
            }
        }
    }

    private fun setCommonContent() {
        val fragment = this
        viewBinding?.run {
            when (inputType) {
                FragmentInputType.EMAIL_LOGIN -> {
                    titleView.setText(R.string.sign_in_email_title)
                    subtitleView.setText(R.string.sign_in_email_hint)
                    buttonView.setText(R.string.sign_in_next_button)
                }

                FragmentInputType.EMAIL_REGISTER -> {
                    titleView.setText(R.string.sign_in_password_register_title)
                    subtitleView.setText(R.string.sign_in_email_hint)
                    buttonView.setText(R.string.sign_in_next_button)
                }

                FragmentInputType.PASSWORD_LOGIN -> {
                    titleView.setText(R.string.sign_in_email_title)
                    subtitleView.setText(R.string.sign_in_password_hint)
                    buttonView.setText(R.string.sign_in_password_known_user_next_button)
                }
                FragmentInputType.PASSWORD_REGISTER -> {
                    titleView.setText(R.string.sign_in_password_register_title)
                    subtitleView.setText(R.string.sign_in_password_set)
                    buttonView.setText(R.string.create_account_button)
                }
            }

            buttonView.setOnClickListener { fragment.buttonPressed() }
            // Setting the text here runs any TextWatcher already added by an earlier build, which
            // happens when setFragmentContents is called again.
            edittextView?.setText(editTextPrefill)
            if (inputType == FragmentInputType.EMAIL_LOGIN || inputType == FragmentInputType.EMAIL_REGISTER) {
                edittextView?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            } else {
                // The password modes get password input, asterisk masking and the hide icon, which
                // matches isPasswordVisible starting as false.
                passwordRequirementLayout.visibility = View.VISIBLE
                edittextView?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                edittextView?.transformationMethod = AsteriskPasswordTransformationMethod()
                edittextView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_password_hide, 0)
            }
        }
    }

    //////////////////////////ACTIONS /////////////////////////

    private fun buttonPressed() {
        // Only the two registration modes log a button event; the login modes submit without
        // logging.
        when (inputType) {
            FragmentInputType.EMAIL_REGISTER -> Analytics.inst().log(AnalyticsKey.OnboardingRegisterEmailNextButton)
            FragmentInputType.PASSWORD_REGISTER -> Analytics.inst().log(AnalyticsKey.OnboardingRegisterPasswordNextButton)
            else -> {
            }
        }

        // Does nothing when the view is gone. Otherwise it hides any error, shows the loading
        // overlay and leaves the rest of the step to the host.
        viewBinding?.let {
            clearError()
            startLoading()
            listener?.onFragmentButtonPressed(it.edittextView.text.toString(), this)
        }
    }

    /**
     * Unlike setError(""), this leaves the button's enabled state alone, because the caller
     * decides that afterwards.
     */
    private fun clearError() {
        viewBinding?.run {
            textInputLayout.error = ""
            textInputLayout.isErrorEnabled = false
            btnForgotPassword.visibility = if ((inputType == FragmentInputType.EMAIL_LOGIN ||
                    inputType == FragmentInputType.PASSWORD_LOGIN)
            ) View.VISIBLE else View.GONE
        }
    }

    private fun openUserPolicy() {
        // A missing disclaimer URL in the config falls back to a fixed address, which is the same
        // fallback that openPrivacyPolicy uses.
        val disclaimerURL = config.urls.disclaimerURL ?: "https://maps.example/privacy.html?in_app=1"
        startActivity(Intent(requireContext(), WebViewActivity::class.java).putExtra("url", disclaimerURL))
    }

    private fun openPrivacyPolicy() {
        val privacyURL = config.urls.privacyURL ?: "https://maps.example/privacy.html?in_app=1"
        // Only the privacy page is opened with the extra "insertversion" set to true; the terms
        // page is opened without it.
        startActivity(Intent(requireContext(), WebViewActivity::class.java)
                .putExtra("url", privacyURL)
                .putExtra("insertversion", true))
    }

    private fun startLoading() {
        viewBinding?.run {
            loadingLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * Public because the loading overlay is shown inside this fragment but hidden only by the host
     * once its request has finished.
     */
    fun stopLoading() {
        viewBinding?.run {
            loadingLayout?.visibility = View.GONE
        }
    }

    companion object {

        private const val ARG_INPUT_TYPE = "arg_input_type"
        private const val ARG_EDIT_TEXT_PREFILL = "arg_edit_text_prefill"

        enum class FragmentInputType {
            EMAIL_LOGIN,
            EMAIL_REGISTER,
            PASSWORD_LOGIN,
            PASSWORD_REGISTER
        }

        /**
         * The mode is stored by name and the prefill as a nullable string, which onCreate reads
         * back after the fragment is created.
         */
        @JvmStatic
        fun newInstance(inputType: FragmentInputType, editTextPrefill: String? = null) =
                LoginFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_EDIT_TEXT_PREFILL, editTextPrefill)
                        putString(ARG_INPUT_TYPE, inputType.name)
                    }
                }
    }

}
