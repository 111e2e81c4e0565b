/*
 * Second onboarding step: a single button asks for fine-location permission, and whatever the
 * answer, the tour is marked as visited and the user is sent on. The result callback logs grant or
 * denial. finalPageButtonClicked then stores the visited flag and routes to home when the
 * subscription service reports a login, otherwise to login selection.
 */
package nl.cyrevel.android.waterkaarten.tabs.tour

import android.Manifest
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import nl.cyrevel.android.anwbwaterkaarten.databinding.ActivityPermissionTourBinding
import nl.cyrevel.android.waterkaarten.app.base.BaseActivity
import nl.cyrevel.android.waterkaarten.modules.analytics.Analytics
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue
import nl.cyrevel.android.waterkaarten.modules.subscription.SubscriptionService
import nl.cyrevel.android.waterkaarten.utils.Logger
import nl.cyrevel.android.waterkaarten.utils.navigation.NavigatorImpl
import org.koin.android.ext.android.inject

class LocationPermissionActivity : BaseActivity() {

    private lateinit var binding: ActivityPermissionTourBinding
    private val logTag = Logger.Tag.TOUR
    private val subscriptionService: SubscriptionService by inject()
    private val keyValue: KeyValue by inject()

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity reaches STARTED.
     */
    private val requestFineLocationLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (!it) {
                Analytics.inst().log(AnalyticsKey.OnboardingLocationPopupDenied)
            } else {
                Analytics.inst().log(AnalyticsKey.OnboardingLocationPopupAlways)
            }
            // Runs on both grant and denial, so refusing the permission never blocks the rest of
            // onboarding.
            finalPageButtonClicked()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPermissionTourBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        setupPage()
        localizationService.getLocalizedContext()
        Analytics.inst().log(AnalyticsKey.OnboardingLocationScreenView)
    }

    private fun setupPage() {
        binding.apply {
            btnLocationSetting.setOnClickListener {
                requestFineLocation()
            }
        }
    }

    private fun requestFineLocation() {
        Analytics.inst().log(AnalyticsKey.OnboardingLocationSettings)
        requestFineLocationLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        // launch only shows the system dialog asynchronously, so this event is logged before the
        // user answers.
        Analytics.inst().log(AnalyticsKey.OnboardingLocationPopupScreenView)
    }

    private fun finalPageButtonClicked() {
        // The tour is marked visited before routing, whatever the login state or permission
        // answer.
        reachedTheEndOfTour()
        navigateToNext(subscriptionService.isLoggedIn())
    }

    private fun reachedTheEndOfTour() {
        keyValue.setTourIsVisited()
    }

    private fun navigateToNext(loggedIn: Boolean = false) {
        if (loggedIn) {
            Logger.log(logTag, "go-to-home")
            NavigatorImpl.inst.goToHomeFromSplash(this)
        } else {
            Logger.log(logTag, "go-to-sub")
            NavigatorImpl.inst.goToLoginSelection(this, true)
        }
    }
}
