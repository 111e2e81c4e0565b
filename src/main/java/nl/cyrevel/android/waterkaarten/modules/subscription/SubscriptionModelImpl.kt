/*
 * Tracks the user's subscription by caching server answers in KeyValue and reading them back for
 * local checks. Both update methods send the device ids, OS details and device name to V4Api. They
 * pass the returned SubscriptionStatus to processUpdatedSubscriptionStatus, which stores the
 * access, trial, expiry, token and login state, refreshes the push token through V3Api, may
 * broadcast "access_changed" and then rechecks validity. checkLocalValidity, getDaysLeft and the
 * formatter read only stored values, so they reflect the last processed update.
 */
package nl.cyrevel.android.waterkaarten.modules.subscription

import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import io.reactivex.Observable

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

import nl.cyrevel.android.waterkaarten.api.retrofit.V3Api
import nl.cyrevel.android.waterkaarten.api.retrofit.V4Api
import nl.cyrevel.android.waterkaarten.api.retrofit.models.SubscriptionStatus
import nl.cyrevel.android.waterkaarten.modules.notifications.updatePushToken
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue
import nl.cyrevel.android.waterkaarten.modules.subscription.device.DeviceInfo
import nl.cyrevel.android.waterkaarten.utils.Logger

/**
 * Use this to keep track of the subscription status.
 */
class SubscriptionModelImpl(
    private val keyValue: KeyValue,
    private val v4Api: V4Api,
    private val v3Api: V3Api, // to update pushToken
    private val deviceInfo: DeviceInfo,
    private val context: Context
) : SubscriptionModel {

    /**
     * Returns whether user is logged in.
     */
    override val isLoggedIn: Boolean
        get() = keyValue.isLoggedIn

    override fun subscriptionValidityTime(): Long = keyValue.subscriptionValidityTime()

    override val isInTrialPeriod: Boolean
        get() = keyValue.isInTrialPeriod

    /**
     * Indication for whether the subscription is still can be seen as valid.
     * @return true if subscription didn't expire yet.
     */
    override fun checkLocalValidity(): Boolean {
        val isValidTillTimeNotExceeded: Boolean =
            keyValue.subscriptionValidityTime() > System.currentTimeMillis()
        val isValid: Boolean = keyValue.subscriptionValidServer(true)

        // is invalid now, but last time it was still valid => set subscription invalid
        if (!isValidTillTimeNotExceeded) {
            // Expired by time: the stored server flag is cleared so that later reads agree, and
            // false is returned whatever the flag said.
            if (isValid) {
                keyValue.setSubscriptionValidServer(false)
            }
            return false
        }
        // Within the expiry time the server flag decides, so a revoked subscription counts as
        // invalid even before its end date.
        return isValid
    }

    /**
     * Get subscription validity formatted via default formatter.
     */
    override fun getSubscriptionValidityFormatted(): String {
        // No Locale is given, so day and month names follow the device's default locale.
        val defaultFormat = SimpleDateFormat("EEEE, d MMM yyyy HH:mm")
        return defaultFormat.format(keyValue.subscriptionValidityDate())
    }

    /**
     * Make sure to update the subscription meta data.
     * @return true if success
     */
    override suspend fun updateSubscriptionStatusSync(): Boolean {
        val oldDeviceId = deviceInfo.getAndroidID("")
        val newDeviceId = deviceInfo.getAndroidID("")
        val osDetails = deviceInfo.getOsDetails()
        val DeviceName = deviceInfo.deviceName

        val status: SubscriptionStatus = v4Api.updateSubscriptionStatus(oldDeviceId,
            "",
            "",
            newDeviceId,
            "NA",
            osDetails,
            DeviceName)

        processUpdatedSubscriptionStatus(status)
        // Returns true whenever the call completes. Any exception from the request or from date
        // parsing propagates to the caller, so false is never returned.
        return true
    }

    override fun updateSubscriptionStatus(): Observable<Boolean?> {
        val oldDeviceId = deviceInfo.getAndroidID("")
        val newDeviceId = deviceInfo.getAndroidID("")
        val osDetails = deviceInfo.getOsDetails()
        val DeviceName = deviceInfo.deviceName

        // Same request through checkAcces as an Observable. Each emitted status is processed
        // inside map, on the thread that delivers it, and any exception ends up in the
        // subscriber's onError.
        return v4Api.checkAcces(oldDeviceId,
                "",
                "",
                newDeviceId,
                "NA",
                osDetails,
                DeviceName)
                .map{ status ->
                    processUpdatedSubscriptionStatus(status)
                    true
                }
    }

    private fun processUpdatedSubscriptionStatus(status: SubscriptionStatus) {
        val df: SimpleDateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault())
        val validUntilAsDate: String? = status.validUntil
        // The expiry is parsed as dd/MM/yyyy HH:mm:ss in the default time zone. A null or empty
        // field gives 0, which later reads as expired. Malformed text makes parse throw.
        val validUntilAsLong = if (!validUntilAsDate.isNullOrEmpty()) df.parse(validUntilAsDate)?.time ?: 0L else 0L

        // Flags arrive as strings. A flag counts as set only if it contains the exact,
        // case-sensitive text "True", and a missing field counts as false.
        val isFound = status.access?.contains(TRUE) ?: false

        keyValue.setSubscriptionValidServer(isFound)

        val isInTrialPeriod = status.inTrialPeriod?.contains(TRUE) ?: false
        keyValue.setIsInTrial(isInTrialPeriod)

        val isTrialAvailable = status.trialPeriodAvailable?.contains(TRUE) ?: false
        keyValue.setIsTrialAvailable(isTrialAvailable)
        keyValue.setSubscriptionValidity(validUntilAsLong)

        // The token is only overwritten when the server sends one, so a missing field keeps the
        // stored token.
        status.token?.let { keyValue.setPref("token", it) }
        val email = status.email
        // Login state is only written together with an email; without one, the previous login
        // state stays.
        if (email != null) {
            keyValue.setLoggedIn(status.loggedIn?.contains(TRUE) ?: false, email )
        }
        // Push-token failures are logged and swallowed so that they don't stop the remaining
        // steps.
        try {
            updatePushToken(v3Api)
        } catch (e: Exception) {
            Logger.error(e)
        }

        checkForValidityChanges(validUntilAsLong)

        // Runs last so that an expiry already in the past clears the server flag that was just
        // written.
        checkLocalValidity()
    }

    /**
     * Get the number of days left before subscription will run out
     * @return number of days as Integer
     */
    override fun getDaysLeft(): Int {
        var daysLeft = subscriptionValidityTime() - System.currentTimeMillis()
        if (daysLeft < 0) {
            daysLeft = 0
        }
        // toDays truncates: 36 hours left gives 1, and anything under 24 hours gives 0. Past
        // expiries were already clamped to 0.
        daysLeft = TimeUnit.MILLISECONDS.toDays(daysLeft)
        return Math.ceil(daysLeft.toDouble()).toInt()
    }

    /**
     * Sends a local "access_changed" broadcast when the stored expiry differs from the given
     * value. It also sends one when a positive expiry exists and the planner preference was never
     * set. Because of short-circuiting, that one-time preference is only consumed when the
     * expiries are equal.
     */
    private fun checkForValidityChanges(oldValidUntil: Long) {
        // notify if access has changed or should be fired for first time
        if (keyValue.subscriptionValidityTime() != oldValidUntil ||
            (keyValue.subscriptionValidityTime() > 0 && isFirstTimeToEverActivateNotificationPlanner())
        ) {
            val intent = Intent("access_changed")
            val bm = LocalBroadcastManager.getInstance(context)
            bm.sendBroadcast(intent)
        }
    }

    /**
     * Returns true only on the first call ever and sets the preference at the same time. apply
     * writes to disk asynchronously, but the in-memory value updates at once, so a second call
     * returns false.
     */
    private fun isFirstTimeToEverActivateNotificationPlanner(): Boolean {
        var isFirstTime = false
        if (!keyValue.prefs().getBoolean("NOTIFICATION_PLANNER_INITIALIZED", false)) {
            keyValue.prefs().edit().putBoolean("NOTIFICATION_PLANNER_INITIALIZED", true).apply()
            isFirstTime = true
        }
        return isFirstTime
    }

    companion object {
        /**
         * Server flag fields are checked for this exact text with contains.
         */
        const val TRUE: String = "True"
    }

}
