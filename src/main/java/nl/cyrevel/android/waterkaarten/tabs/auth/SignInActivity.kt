/*
 * Runs a two-step email and password sign-in or registration screen on a pager of two
 * LoginFragment pages, with the mode read from the "shouldRegister" intent extra. The email step
 * checks the address with the V3 username check, and a mismatch between mode and account existence
 * offers to switch modes in a dialog instead of advancing. Otherwise the address is stored in
 * userMail and the pager moves to the password page, whose button either creates an account
 * through V3Api or logs in through V4Api. The isRegistering and userMail fields and
 * adapter.currentFragment are shared by every step. Any success path ends in finishAsLoggedIn,
 * which picks the trial page or home.
 */
package nl.cyrevel.android.waterkaarten.tabs.auth

import android.os.Bundle
import android.util.Log
import android.util.Patterns
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.velvira.component.android.tour.adapters.TourPagerAdapter
import com.velvira.component.android.tour.adapters.TourPagerFragmentSupplier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.ActivitySignInBinding
import nl.cyrevel.android.waterkaarten.api.retrofit.V3Api
import nl.cyrevel.android.waterkaarten.api.retrofit.V4Api
import nl.cyrevel.android.waterkaarten.api.retrofit.models.AccountRequest
import nl.cyrevel.android.waterkaarten.api.retrofit.models.checkusername.CheckUsernameRequest
import nl.cyrevel.android.waterkaarten.api.retrofit.models.login.LoginRequest
import nl.cyrevel.android.waterkaarten.app.base.BaseActivity
import nl.cyrevel.android.waterkaarten.app.messages.Messages
import nl.cyrevel.android.waterkaarten.manager.ApiTokenSupplier
import nl.cyrevel.android.waterkaarten.modules.analytics.Analytics
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue
import nl.cyrevel.android.waterkaarten.modules.subscription.SubscriptionService
import nl.cyrevel.android.waterkaarten.tabs.profile.GenericFullscreenModal
import nl.cyrevel.android.waterkaarten.tabs.profile.GenericFullscreenModalModel
import nl.cyrevel.android.waterkaarten.tabs.profile.delete.ProfileDeletedFragment
import nl.cyrevel.android.waterkaarten.tabs.splash.SplashActivity
import nl.cyrevel.android.waterkaarten.utils.Logger
import nl.cyrevel.android.waterkaarten.utils.StringUtils
import nl.cyrevel.android.waterkaarten.utils.dialogs.WATDialog
import nl.cyrevel.android.waterkaarten.utils.navigation.Navigator
import org.koin.android.ext.android.inject

class SignInActivity : BaseActivity(), TourPagerFragmentSupplier, LoginFragment.OnFragmentInteractionListener {

    private val subscriptionService by inject<SubscriptionService>()
    private val navigator by inject<Navigator>()
    val messages by inject<Messages>()
    private val accountsModel by inject<AccountsModel>()
    val v3Api by inject<V3Api>()
    private val v4Api by inject<V4Api>()
    private val keyValue by inject<KeyValue>()
    val apiTokenSupplier by inject<ApiTokenSupplier>()

    /**
     * Starts from the intent extra but can be flipped by the mismatch dialogs. The page supplier,
     * back handling, analytics and the final request all read its current value.
     */
    var isRegistering = false
    /**
     * Set only when the email step advances to the password page, and cleared when going back from
     * it. The password step refuses to submit while it is null.
     */
    var userMail: String? = null
    /**
     * Lateinit because setPageContent runs in onCreate before the adapter is built, which is why
     * that method checks isInitialized.
     */
    lateinit private var adapter: TourPagerAdapter
    internal lateinit var binding: ActivitySignInBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySignInBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        initToolbar()
        isRegistering = intent.getBooleanExtra("shouldRegister", false)
        setPageContent("")

        // Swiping is off, so pages change only through currentItem in code. The password page is
        // therefore reached only after the email step has stored userMail.
        binding.signinViewpager.setPagingEnabled(false)
        adapter = TourPagerAdapter(this, supportFragmentManager)
        binding.signinViewpager.adapter = adapter

        if (isRegistering) {
            Analytics.inst().log(AnalyticsKey.OnboardingRegisterEmailScreenView)
        }
    }

    private fun setPageContent(enteredText: String) {
        supportActionBar?.title = ""
        // Called from onCreate before the adapter exists
        if (::adapter.isInitialized) {
            (adapter.currentFragment as? LoginFragment)?.setFragmentContents(
                if (isRegistering) LoginFragment.Companion.FragmentInputType.EMAIL_REGISTER else LoginFragment.Companion.FragmentInputType.EMAIL_LOGIN
            )
        }
    }

    /**
     * Page 0 is the email step and page 1 the password step.
     */
    override fun getTourPageCount(): Int {
        return 2
    }

    /**
     * Page 0 is prefilled with the stored email from keyValue. Every other page number yields a
     * password fragment, with the mode taken from isRegistering when the page is created.
     */
    override fun supplyTourFragmentForPage(pageNumber: Int): Fragment {
        if (pageNumber == 0) {
            return LoginFragment.newInstance(
                if (isRegistering) LoginFragment.Companion.FragmentInputType.EMAIL_REGISTER else LoginFragment.Companion.FragmentInputType.EMAIL_LOGIN,
                keyValue.getEmail()
            )
        }
        return LoginFragment.newInstance(
            if (isRegistering) LoginFragment.Companion.FragmentInputType.PASSWORD_REGISTER else LoginFragment.Companion.FragmentInputType.PASSWORD_LOGIN
        )
    }

    /**
     * Routing is by the fragment's input type, not by the pager position. Email input is trimmed
     * before validation, while the password is passed on exactly as entered.
     */
    override fun onFragmentButtonPressed(enteredText: String, fragment: LoginFragment) {
        if (fragment.inputType == LoginFragment.Companion.FragmentInputType.EMAIL_LOGIN ||
            fragment.inputType == LoginFragment.Companion.FragmentInputType.EMAIL_REGISTER
        ) {
            validateEmailAndContinue(enteredText.trim(), fragment)
        } else {
            signInOrRegister(enteredText, fragment)
        }
    }

    override fun onFragmentBackButtonPressed() {
        onBackPressed()
    }

    override fun onFragmentPasswordForgetButtonPressed(fragment: LoginFragment, email: String) {
        val finalMail: String? = userMail ?: email
        val trimmedMail = finalMail?.trim()
        if (trimmedMail != null && Patterns.EMAIL_ADDRESS.matcher(trimmedMail).matches()) {
            val activity = this
            // The callbacks check isFinishing and isDestroyed because the reply can arrive after
            // the screen has closed, when showing a message would target a dead activity.
            accountsModel.recoverPassword(trimmedMail, {
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.messages.showOkMessage(
                        null, activity.getString(R.string.restore_instructions_sent),
                        activity
                    )
                    (activity.adapter.currentFragment as LoginFragment).stopLoading()
                }
            }, { e ->
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.messages.showError(
                        activity.getString(R.string.api_error_500),
                        activity
                    )
                    (activity.adapter.currentFragment as LoginFragment).stopLoading()
                }
            })
        } else {
            // A null or malformed address never reaches recoverPassword; the fragment shows an
            // error and stops its spinner instead.
            showInvalidEmail(fragment)
        }
    }

    /**
     * Only the toolbar home/up item is handled, and it behaves like the system back key. Other
     * items return false without calling super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return false
    }

    override fun onBackPressed() {
        // On the password page, back returns to the email page and forgets userMail, so the
        // address must pass the username check again before the next password submit.
        if (binding.signinViewpager.currentItem > 0) {
            if (isRegistering) {
                Analytics.inst().log(AnalyticsKey.OnboardingRegisterPasswordBackButton)
            }
            userMail = null
            (adapter.currentFragment as? LoginFragment)?.setError("")
            (adapter.currentFragment as? LoginFragment)?.stopLoading()
            binding.signinViewpager.currentItem = binding.signinViewpager.currentItem - 1
            if (isRegistering) {
                Analytics.inst().log(AnalyticsKey.OnboardingRegisterEmailScreenView)
            }
        } else {
            if (isRegistering) {
                Analytics.inst().log(AnalyticsKey.OnboardingRegisterEmailBackButton)
            }
            // From the email page, back closes this screen and then asks the navigator to open the
            // login selection.
            super.onBackPressed()
            navigator.goToLoginSelection(this, false)
        }
    }

    private fun validateEmailAndContinue(enteredText: String, fragment: LoginFragment) {
        // Invalid input stops here with an inline error, and no network call is made.
        if (checkAlertValidEmail(enteredText, fragment)) {

            CoroutineScope(Dispatchers.Main).launch {
                try {
                    val request = CheckUsernameRequest.getCheckUsernameRequest(
                        enteredText,
                        apiTokenSupplier,
                        localizationService.getLanguage()
                    )
                    val response = v3Api.checkUsername(request)

                    val accountExists = response.accountExists

                    // A mismatch opens a dialog and the pager stays put. For example, registering
                    // with an address that already has an account shows the register dialog, and
                    // logging in with an unknown address shows the login dialog. Matching cases
                    // store the address and advance.
                    if (isRegistering && accountExists) {
                        showRegisterDialog(enteredText)
                    } else if (!isRegistering && !accountExists) {
                        showLoginDialog(enteredText)
                    } else {
                        userMail = enteredText
                        binding.signinViewpager.currentItem = binding.signinViewpager.currentItem + 1
                        if (isRegistering) {
                            Analytics.inst().log(AnalyticsKey.OnboardingRegisterPasswordScreenView)
                        }
                        // Re-applies the password mode, since isRegistering may have changed after
                        // the page was first created.
                        updatePasswordFragment()
                    }

                    // Reached after a dialog branch as well, so the error text and spinner are
                    // cleared whether or not the pager moved.
                    fragment.setError("")
                    fragment.stopLoading()
                } catch (e: Exception) {
                    // messages turns the exception into user text, which is both shown on the
                    // fragment and logged.
                    val error = messages.getError(this@SignInActivity, e)
                    fragment.setError(error)
                    fragment.stopLoading()
                    Logger.log(Logger.Tag.SIGN_IN, error)
                }
            }
        }
    }

    internal fun showLoginDialog(enteredText: String) {
        WATDialog(
            context = this,
            title = getString(R.string.email_unknown),
            message = getString(R.string.email_unknown_desc),
            positiveTitle = getString(R.string.try_again),
            negativeTitle = getString(R.string.email_unkown_go_to_register),
            canCancel = true,
            onClickListener = { cancelled ->
                if (!cancelled) {
                    // Switches the whole flow to registration and re-renders the email page in
                    // that mode. The typed address is passed along, but setPageContent does not
                    // use it.
                    isRegistering = true
                    setPageContent(enteredText)
                }
            }
        ).show()
    }

    internal fun showRegisterDialog(enteredText: String) {
        WATDialog(
            context = this,
            title = getString(R.string.email_known),
            message = getString(R.string.email_known_desc),
            positiveTitle = getString(R.string.try_again),
            negativeTitle = getString(R.string.email_known_go_to_login),
            canCancel = true,
            onClickListener = { cancelled ->
                if (!cancelled) {
                    // The reverse switch, from registration to login, applied to the email page.
                    isRegistering = false
                    setPageContent(enteredText)
                }
            }
        ).show()
    }

    private fun showInvalidEmail(fragment: LoginFragment) {
        val error = fragment.getString(R.string.invalid_email_error)
        fragment.setError(error)
        fragment.stopLoading()
    }

    private fun signInOrRegister(enteredText: String, fragment: LoginFragment) {
        // Copied into a local val so the smart cast to non-null holds. The mutable property cannot
        // be smart-cast.
        val userMail = this.userMail
        if (userMail != null && Patterns.EMAIL_ADDRESS.matcher(userMail).matches()) {
            // If the splash screen has not received its token, the subscription status is
            // refreshed first and only then is the account call sent.
            if (!SplashActivity.isTokenReceived) {
                CoroutineScope(Dispatchers.Main).launch {
                    try {
                        subscriptionService.updateSubscriptionStatusSync()
                        fireSignInOrRegisterCall(userMail, enteredText, fragment)
                    } catch (e: Exception) {
                        val error = messages.getError(this@SignInActivity, e)
                        Logger.log(Logger.Tag.SIGN_IN, error)
                        // If the refresh fails but the service already reports a logged-in user,
                        // the screen still finishes as logged in rather than showing the error.
                        if (subscriptionService.isLoggedIn()) {
                            finishAsLoggedIn()
                        } else {
                            fragment.setError(error)
                            fragment.stopLoading()
                        }
                    }
                }
            } else {
                fireSignInOrRegisterCall(userMail, enteredText, fragment)
            }
        } else {
            showInvalidEmail(fragment)
        }
    }

    private fun fireSignInOrRegisterCall(userName: String, enteredText: String, fragment: LoginFragment) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                if (isRegistering) {
                    val request = AccountRequest.getAccountRequest(
                        "AccountCreate",
                        userName,
                        enteredText,
                        apiTokenSupplier,
                        localizationService.getLanguage()
                    )
                    val response = v3Api.createAccount(request)
                    // The register branch logs the response, and only a thrown exception keeps it
                    // from reaching finishAsLoggedIn below.
                    Log.d("App", "Register response: ${response.status} with message: ${response.message}")
                } else {
                    val request = LoginRequest.getLoginRequest(
                        userName,
                        enteredText,
                        apiTokenSupplier,
                        null,
                        localizationService.getLanguage()
                    )
                    val response = v4Api.login(request)
                    // A deleted account does not navigate from here; the flow continues through
                    // the result listeners set up in showDeletedAccountDialog.
                    if (response.deletedAt != null) {
                        showDeletedAccountDialog(response.deletedAt, userName, enteredText)
                        fragment.stopLoading()
                        return@launch
                    } else if (!response.loggedIn) {
                        // A login that returns without loggedIn shows the server message on the
                        // password page.
                        fragment.stopLoading()
                        fragment.setError(response.message)
                        return@launch
                    }
                    Log.d("App", "Login response: loggedIn=${response.loggedIn}")
                }
                finishAsLoggedIn()
                fragment.stopLoading()
            } catch (e: Exception) {
                val error = messages.getError(this@SignInActivity, e)
                Logger.log(Logger.Tag.SIGN_IN, error)
                // As in signInOrRegister, an exception is ignored when the subscription service
                // already reports a logged-in state.
                if (subscriptionService.isLoggedIn()) {
                    finishAsLoggedIn()
                } else {
                    fragment.setError(error)
                    fragment.stopLoading()
                }
            }
        }
        // Runs right after launch is called. Dispatchers.Main posts the block, so the old error is
        // cleared before the request starts, not after it ends.
        fragment.setError("")
    }

    private fun showDeletedAccountDialog(deletedAt: String, email: String, password: String) {
        ProfileDeletedFragment.display(
            this,
            deletedAt,
            email,
            password,
            false
        )

        // The two listeners chain: a result from ProfileDeletedFragment opens the
        // account-recovered modal, and a "generic_modal" result with button_tapped true finishes
        // as logged in. They are bound to this activity's lifecycle, and registering again under
        // the same key replaces the earlier listener rather than adding another.
        supportFragmentManager.setFragmentResultListener(
            "profile_deleted_fragment_result_key",
            this
        ) { requestKey: String?, bundle: Bundle? ->
            GenericFullscreenModal.display(
                this,
                GenericFullscreenModalModel.getAccountRecovered(this)
            )
        }

        supportFragmentManager.setFragmentResultListener(
            "generic_modal",
            this
        ) { requestKey: String?, bundle: Bundle ->
            if (bundle.getBoolean("button_tapped")) {
                finishAsLoggedIn()
            }
        }
    }

    private fun finishAsLoggedIn() {
        // All success paths converge here; whether a trial period is available decides between the
        // trial start page and the home screen.
        if (keyValue.trialPeriodAvailable()) {
            goToBeginTrialPage()
        } else {
            goToHome()
        }
    }

    private fun goToBeginTrialPage() {
        Logger.log(Logger.Tag.TRIAL_BEGIN, "go-to-trial-begin")
        navigator.goToStartTrial(this)
    }

    private fun goToHome() {
        Logger.log(Logger.Tag.SIGN_IN, "go-to-home")
        navigator.goToHomeFromSplash(this)
    }

    /**
     * Uses StringUtils.isEmailValid, while the forgot-password and password-submit paths check
     * with Patterns.EMAIL_ADDRESS. An address could therefore pass one check and fail the other.
     */
    private fun checkAlertValidEmail(userName: String, fragment: LoginFragment): Boolean {
        if (!StringUtils.isEmailValid(userName)) {
            fragment.setError(getText(R.string.abonnement_overzetten_enter_valid_email).toString())
            fragment.stopLoading()
            return false
        }
        return true
    }

    /**
     * Does nothing when the current page is not a LoginFragment. Otherwise it sets the password
     * mode from the current isRegistering.
     */
    internal fun updatePasswordFragment() {
        val fragment = adapter.currentFragment as? LoginFragment
        fragment?.let {
            if (isRegistering) {
                it.setFragmentContents(LoginFragment.Companion.FragmentInputType.PASSWORD_REGISTER)
            } else {
                it.setFragmentContents(LoginFragment.Companion.FragmentInputType.PASSWORD_LOGIN)
            }
        }
    }
}
