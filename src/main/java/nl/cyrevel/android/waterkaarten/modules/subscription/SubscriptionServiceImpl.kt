/*
 * Keeps the subscription state stored in KeyValue in step with the server, and answers queries
 * from that state. updateSubscriptionStatus (through checkAcces) and updateSubscriptionStatusSync
 * both send device details and the language, then pass the reply to
 * processUpdatedSubscriptionStatus. That method stores access, trial flags, expiry, token and
 * login state, refreshes the push token, may broadcast "access_changed" and finally runs
 * checkLocalValidity. The getters read back the same KeyValue entries, so they reflect the last
 * processed reply.
 */
package nl.cyrevel.android.waterkaarten.modules.subscription

import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import io.reactivex.Observable

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.math.roundToInt

import nl.cyrevel.android.waterkaarten.api.retrofit.V3Api
import nl.cyrevel.android.waterkaarten.api.retrofit.V4Api
import nl.cyrevel.android.waterkaarten.api.retrofit.models.SubscriptionStatus
import nl.cyrevel.android.waterkaarten.manager.ApiTokenSupplier
import nl.cyrevel.android.waterkaarten.modules.notifications.updatePushToken
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue
import nl.cyrevel.android.waterkaarten.modules.subscription.device.DeviceInfo
import nl.cyrevel.android.waterkaarten.utils.LocalizationService
import nl.cyrevel.android.waterkaarten.utils.Logger

class SubscriptionServiceImpl(private val keyValue: KeyValue,
                              private val v4Api: V4Api,
                              private val v3Api: V3Api,
                              private val deviceInfo: DeviceInfo,
                              private val context: Context,
                              private val apiTokenSupplier: ApiTokenSupplier,
                              private val localizationService: LocalizationService): SubscriptionService {

    override fun isLoggedIn(): Boolean {
        return keyValue.isLoggedIn()
    }

    override fun subscriptionValidityTime() : Long {
        return keyValue.subscriptionValidityTime()
    }

    override fun isInTrialPeriod(): Boolean {
        return keyValue.isInTrialPeriod()
    }

    override fun checkLocalValidity() : Boolean {
        // Access is valid only when the stored expiry lies ahead and the server flag is set. Once
        // the expiry passes, a set server flag is cleared, so it stays false until a later server
        // reply sets it again.
        val local = keyValue.subscriptionValidityTime() > System.currentTimeMillis()
        val server = keyValue.subscriptionValidServer(true)
        if (local) return server
        if (server) keyValue.setSubscriptionValidServer(false)
        return false
    }

    override fun getSubscriptionValidityFormatted() : String {
        // The one-argument SimpleDateFormat uses the default locale, so day and month names follow
        // the device language.
        return SimpleDateFormat("EEEE, d MMM yyyy HH:mm").format(keyValue.subscriptionValidityDate())
    }

    override suspend fun updateSubscriptionStatusSync(): Boolean {
        val androidID = deviceInfo.getAndroidID("")
        val systemCode = deviceInfo.getAndroidID("")
        val osDetails = deviceInfo.getOsDetails()
        val modelName = deviceInfo.getDeviceName()

        // Errors from the request or from processing are only logged, so the caller never sees an
        // exception here.
        try {
            val response = v4Api.updateSubscriptionStatus(androidID, "", "", systemCode, "NA", osDetails, modelName, localizationService.getLanguage(), false)
            processUpdatedSubscriptionStatus(response)
        } catch (e: Exception) {
            Logger.error (e)
        }
        return true
    }

    override fun updateSubscriptionStatus(): Observable<Boolean> {

        val androidID = deviceInfo.getAndroidID("")
        val systemCode = deviceInfo.getAndroidID("")
        val osDetails = deviceInfo.getOsDetails()
        val modelName = deviceInfo.getDeviceName()

        return v4Api.checkAcces(androidID, "", "", systemCode, "NA", osDetails, modelName, language = localizationService.getLanguage())
            .map { response -> processUpdatedSubscriptionStatus(response)
                true
            }
    }

    private fun processUpdatedSubscriptionStatus(response: SubscriptionStatus) {
        // A missing or empty validUntil becomes 0, which counts as expired. Otherwise the
        // dd/MM/yyyy HH:mm:ss text is read in the default time zone, and malformed text throws
        // ParseException.
        val validUntilString = response.validUntil?.takeIf { it.isNotEmpty() }
        val validUntil = validUntilString?.let {
            SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault()).parse(it)?.time ?: 0L
        } ?: 0L

        // "access": "True" -> heeft een pas valid op dit moment of niet (grijze laag en prijs)
        keyValue.setSubscriptionValidServer(response.access?.contains(TRUE) ?: false)

        // "inTrialPeriod": True of False
        keyValue.setIsInTrial(response.inTrialPeriod?.contains(TRUE) ?: false)

        // "trialPeriodAvailable": True of False" -> is beschikbaar in deze app versie of niet
        keyValue.setIsTrialAvailable(response.trialPeriodAvailable?.contains(TRUE) ?: false)

        // This is read before it is overwritten so that checkForValidityChanges can compare the
        // old expiry with the new one.
        val oldValidUntil = keyValue.subscriptionValidityTime()
        keyValue.setSubscriptionValidity(validUntil)

        // "token": "<token>"
        response.token?.let { token -> keyValue.setPref("token", token) }

        // "loggedIn": "True" → ingelogd of niet
        response.email?.let { email ->
            keyValue.setLoggedIn(response.loggedIn?.contains(TRUE) ?: false, email)
        }

        // Update push token
        try {
            // Push-token failures are logged and swallowed so the validity checks below still run.
            updatePushToken(v3Api, apiTokenSupplier,localizationService.getLanguage())
        } catch (e: Exception) {
            Logger.error(e)
        }

        // The broadcast check comes first, then checkLocalValidity, whose return value is ignored;
        // it is called only to clear a stale server flag.
        checkForValidityChanges(oldValidUntil)
        checkLocalValidity()
    }

    override fun getDaysLeft(): Int {
        var validationTime = subscriptionValidityTime()
        var delta = validationTime - System.currentTimeMillis()
        if (delta < 0) delta = 0
        // This rounds to the nearest day: 36 hours gives 1.5 and returns 2, while 11 hours gives
        // about 0.46 and returns 0.
        val daysLeft = delta.toDouble() / TimeUnit.DAYS.toMillis(1)
        return daysLeft.roundToInt()
    }

    /**
     * This broadcasts when the expiry changed, or when the expiry is positive and the planner flag
     * was unset. Because || short-circuits, the flag is only consumed on a call where the expiry
     * did not change.
     */
    private fun checkForValidityChanges(oldValidUntil: Long) {
        //  if the (new subscription / subscription app or trial becomes valid) OR if it was the first time to active the planner, the sendbroadcast will update the keyvalue (subscriptionchange id)
        if (keyValue.subscriptionValidityTime() != oldValidUntil || (keyValue.subscriptionValidityTime() > 0  && isFirstTimeToEverActivateNotificationPlanner())
        ) {
            val intent = Intent("access_changed")
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }

    private fun isFirstTimeToEverActivateNotificationPlanner(): Boolean {
        // This is a one-shot preference: the first call while it is unset stores true and returns
        // true, and later calls return false.
        if (!keyValue.prefs().getBoolean("NOTIFICATION_PLANNER_INITIALIZED", false)){
            keyValue.prefs().edit().putBoolean("NOTIFICATION_PLANNER_INITIALIZED", true).apply()
            return true
        }
        return false
    }

    companion object {
      /**
       * Server flags are matched with a case-sensitive contains, so "true" in lower case does not
       * count.
       */
      const val TRUE = "True"
    }
}
