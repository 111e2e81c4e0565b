/*
 * Offers the choice between sign-in and registration and passes either one to NavigatorImpl, with
 * this activity as the starting point. Each button logs its analytics event and a tour log line
 * before navigating. The screen-view event is logged each time onCreate runs, so a recreated
 * activity logs it again.
 */
package nl.cyrevel.android.waterkaarten.tabs.auth

import android.os.Bundle
import android.view.View
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.app.base.BaseActivity
import nl.cyrevel.android.waterkaarten.modules.analytics.Analytics
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey
import nl.cyrevel.android.waterkaarten.utils.Logger
import nl.cyrevel.android.waterkaarten.utils.navigation.NavigatorImpl

/**
 * Screen between the tour and sign-in: the user chooses to sign in with an existing account or to
 * register a new one. Both lead to SignInActivity.
 */
class LoginSelectionActivity : BaseActivity() {

    /**
     * Log lines use the tour tag because this screen follows the tour.
     */
    private val logTag = Logger.Tag.TOUR

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_selection)

        findViewById<View>(R.id.btn_login_selection_sign_in).setOnClickListener {
            Analytics.inst().log(AnalyticsKey.OnboardingRegisterLoginLoginButton)
            Logger.log(logTag, "go-to-sign-in")
            NavigatorImpl.inst.goToSignIn(this)
        }
        findViewById<View>(R.id.btn_login_selection_register).setOnClickListener {
            Analytics.inst().log(AnalyticsKey.OnboardingRegisterLoginRegisterButton)
            Logger.log(logTag, "go-to-register")
            NavigatorImpl.inst.goToRegister(this)
        }
        Analytics.inst().log(AnalyticsKey.OnboardingRegisterLoginScreenView)
    }
}
