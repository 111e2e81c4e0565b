/*
 * Implements Navigator by starting the target activity with an explicit Intent, overriding the
 * transition animation and finishing the calling activity, so back never returns to the screen
 * left behind. The class holds no state, so the single shared instance in the companion serves
 * every caller. Sign-in and register open the same activity and differ only in the boolean
 * shouldRegister extra.
 */
package nl.cyrevel.android.waterkaarten.utils.navigation

import android.app.Activity
import android.content.Intent
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.tabs.auth.LoginSelectionActivity
import nl.cyrevel.android.waterkaarten.tabs.auth.SignInActivity
import nl.cyrevel.android.waterkaarten.tabs.auth.StartTrialActivity
import nl.cyrevel.android.waterkaarten.tabs.home.HomeActivityImpl
import nl.cyrevel.android.waterkaarten.tabs.tour.LanguageTour

class NavigatorImpl : Navigator {


    companion object {
        val inst = NavigatorImpl()
    }

    override fun goToLoginSelection(from : Activity, forward : Boolean) {
        val intent = Intent(from, LoginSelectionActivity::class.java)
        from.startActivity(intent)
        // forward slides the new screen in from the right; false reverses the direction so the
        // switch looks like going back.
        if (forward) {
            // overridePendingTransition has to follow startActivity directly to apply to this
            // switch.
            from.overridePendingTransition(
                R.anim.slide_in_right,
                R.anim.slide_out_left
            )
        } else {
            from.overridePendingTransition(
                R.anim.slide_in_left,
                R.anim.slide_out_right
            )
        }
        from.finish()
    }

    override fun goToHomeFromSplash(from : Activity) {
        val intent = Intent(from, HomeActivityImpl::class.java)
        from.startActivity(intent)
        from.overridePendingTransition(
            R.anim.slide_in_right,
            R.anim.slide_out_left
        )
        from.finish()
    }

    override fun goToStartTrial(from : Activity) {
        val intent = Intent(from, StartTrialActivity::class.java)
        from.startActivity(intent)
        from.overridePendingTransition(
            R.anim.slide_in_right,
            R.anim.slide_out_left
        )
        from.finish()
    }

    override fun goToIntroTour(from : Activity) {
        val intent = Intent(from, LanguageTour::class.java)
        from.startActivity(intent)
        // Only the tour slides in; the outgoing screen gets no animation.
        from.overridePendingTransition(
            R.anim.slide_in_right,
            R.anim.no_transition
        )
        from.finish()
    }

    override fun goToSignIn(from : Activity) {
        val intent = Intent(from, SignInActivity::class.java)
        // false here and true in goToRegister is the only difference between the two methods.
        intent.putExtra("shouldRegister", false)
        from.startActivity(intent)
        from.overridePendingTransition(
            R.anim.slide_in_right,
            R.anim.no_transition
        )
        from.finish()
    }

    override fun goToRegister(from : Activity) {
        val intent = Intent(from, SignInActivity::class.java)
        intent.putExtra("shouldRegister", true)
        from.startActivity(intent)
        from.overridePendingTransition(
            R.anim.slide_in_right,
            R.anim.no_transition
        )
        from.finish()
    }



}
