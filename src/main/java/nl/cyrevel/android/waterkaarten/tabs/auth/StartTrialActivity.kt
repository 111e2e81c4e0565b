/*
 * Shows a screen with one button that starts a trial through the view model, then either opens
 * home or shows an error. A click logs an analytics event, shows progress and calls startTrial.
 * onCreate observes the view model's success and failure LiveData, and both handlers hide the
 * progress first. After a failure the user still goes home if the subscription service reports
 * being logged in. Otherwise an error dialog appears, and its result is ignored.
 */
package nl.cyrevel.android.waterkaarten.tabs.auth

import android.os.Bundle
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.ActivityStartTrialBinding
import nl.cyrevel.android.waterkaarten.app.base.BaseActivity
import nl.cyrevel.android.waterkaarten.app.messages.Messages
import nl.cyrevel.android.waterkaarten.modules.analytics.Analytics
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey
import nl.cyrevel.android.waterkaarten.modules.subscription.SubscriptionService
import nl.cyrevel.android.waterkaarten.utils.Logger
import nl.cyrevel.android.waterkaarten.utils.dialogs.WATDialog
import nl.cyrevel.android.waterkaarten.utils.navigation.Navigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class StartTrialActivity : BaseActivity() {
    private lateinit var binding: ActivityStartTrialBinding
    val viewModel by viewModel<StartTrialActivityViewModel>()
    val messages: Messages by inject()
    val navigator: Navigator by inject()
    private val subscriptionService: SubscriptionService by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityStartTrialBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        setupView()

        // The view model outlives configuration changes, so a re-created activity receives the
        // last posted value again when it starts observing.
        viewModel.startTrialSuccess.observe(this) {
            onTrialStartSuccess()
        }
        viewModel.startTrialFailure.observe(this) {
            // The view model only posts exceptions caught in startTrial, so the value is non-null
            // here.
            onTrialStartFailure(it!!)
        }
    }

    private fun setupView() {
        binding.startTrialButton.setOnClickListener {
            Analytics.inst().log(AnalyticsKey.StartTrialButtonPressed)
            messages.showProgress(this)
            viewModel.startTrial()
        }
    }

    private fun goToHome() {
        Logger.log(Logger.Tag.SIGN_IN, "go-to-home")
        navigator.goToHomeFromSplash(this)
    }

    private fun onTrialStartSuccess() {
        messages.hideProgress()
        goToHome()
    }

    private fun onTrialStartFailure(error: Exception) {
        messages.hideProgress()

        val errorMsg = messages.getError(this, error)
        Logger.log(Logger.Tag.SIGN_IN, errorMsg)

        // The login check runs after the failure, so a failed trial start alone does not keep a
        // logged-in user on this screen.
        if (subscriptionService.isLoggedIn()) {
            goToHome()
        } else {
            showTrialError(errorMsg)
        }
    }

    private fun showTrialError(error: String) {
        WATDialog(
            this, getString(R.string.error_title),
            error,
            getString(R.string.try_again),
            getString(R.string.login_or_register),
            true
        ) {
            // the dialog result is not used
        }.show()
    }
}
