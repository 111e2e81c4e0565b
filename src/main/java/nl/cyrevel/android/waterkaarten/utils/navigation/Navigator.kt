/*
 * Declares the screen switches of the login, trial, intro tour and sign-in flow, each started from
 * a given activity.
 */
package nl.cyrevel.android.waterkaarten.utils.navigation

import android.app.Activity

interface Navigator {
    fun goToLoginSelection(from : Activity, forward : Boolean)
    fun goToHomeFromSplash(from : Activity)
    fun goToStartTrial(from : Activity)
    fun goToIntroTour(from : Activity)
    fun goToSignIn(from : Activity)
    fun goToRegister(from : Activity)
}
