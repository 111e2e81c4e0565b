package nl.cyrevel.android.waterkaarten.modules.subscription

import io.reactivex.Observable

/**
 * Interface for the subscription model.
 */
interface SubscriptionModel {

    /**
     * Returns whether user is logged in.
     */
    val isLoggedIn: Boolean

    /**
     * Whether the user is currently in the subscription's trial period. The implementation here
     * reads the stored value, which only changes when a subscription status update is processed.
     */
    val isInTrialPeriod: Boolean

    /**
     * Indication for whether the subscription is still can be seen as valid.
     * @return true if subscription didn't expire yet.
     */
    fun checkLocalValidity(): Boolean

    /**
     * Get subscription validity formatted via default formatter.
     */
    fun getSubscriptionValidityFormatted(): String

    /**
     * Sync with server to find out whether subscription is valid and what the new token is.
     * @return true if success.
     */
    suspend fun updateSubscriptionStatusSync(): Boolean

    /**
     * Sync with server to find out whether subscription is valid and what the new token is.
     * @return true if success.
     */
    fun updateSubscriptionStatus(): Observable<Boolean?>

    /**
     * Know the time in UTC when the subscription will run out.
     * @return time in millis UTC.
     */
    fun subscriptionValidityTime(): Long

    /**
     * Get the number of days left before subscription will run out
     * @return number of days as Integer
     */
    fun getDaysLeft(): Int
}
