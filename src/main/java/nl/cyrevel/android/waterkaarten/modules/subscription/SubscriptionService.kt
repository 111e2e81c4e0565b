/*
 * Declares the subscription contract: refresh status from the server reactively or by suspending,
 * and read validity, trial, login and remaining-days state.
 */
package nl.cyrevel.android.waterkaarten.modules.subscription

import io.reactivex.Observable

interface SubscriptionService {

  fun updateSubscriptionStatus(): Observable<Boolean>

  suspend fun updateSubscriptionStatusSync(): Boolean

  fun isLoggedIn() : Boolean

  fun subscriptionValidityTime() : Long

  fun isInTrialPeriod(): Boolean

  fun checkLocalValidity() : Boolean

  fun getSubscriptionValidityFormatted() : String

  fun getDaysLeft(): Int
}
