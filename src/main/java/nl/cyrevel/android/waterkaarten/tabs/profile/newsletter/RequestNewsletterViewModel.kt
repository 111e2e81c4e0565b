/*
 * Records the user's newsletter choice on their account and tells the dialog when that is done.
 * optIn and optOut each start a coroutine that posts the same account property with a different
 * value. They log any exception, then publish true or false on decisionFinished whether or not the
 * request succeeded. openLatestNewsletter only reads a URL from remote config and starts a web
 * view with it.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile.newsletter

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.cyrevel.android.waterkaarten.api.retrofit.V4Api
import nl.cyrevel.android.waterkaarten.api.retrofit.models.PostPropertyRequest
import nl.cyrevel.android.waterkaarten.manager.ApiTokenSupplier
import nl.cyrevel.android.waterkaarten.modules.config.remote.RemoteAppConfig
import nl.cyrevel.android.waterkaarten.modules.config.remote.RemoteConfigKey
import nl.cyrevel.android.waterkaarten.utils.LocalizationService
import nl.cyrevel.android.waterkaarten.utils.Logger
import nl.cyrevel.android.waterkaarten.utils.activities.WebViewActivity

class RequestNewsletterViewModel(
    val api: V4Api,
    val remoteConfig: RemoteAppConfig,
    val apiTokenSupplier: ApiTokenSupplier,
    val localizationService: LocalizationService
) : ViewModel() {
    /**
     * Holds the latest decision, true after optIn and false after optOut; the modal observes it to
     * dismiss itself and return the result.
     */
    val decisionFinished = MutableLiveData<Boolean>()

    fun openLatestNewsletter(from: Activity, title: String) {
        val newsletterUrl = remoteConfig.getStringValue(RemoteConfigKey.NEWSLETTER_URL)
        // With no URL from remote config the tap does nothing and no screen opens.
        if (newsletterUrl.isEmpty()) return
        WebViewActivity.start(from, title, newsletterUrl, null, true)
    }

    fun optIn() {
        viewModelScope.launch {
            try {
                // account property 60 set to "2" records the opt-in
                val request = PostPropertyRequest.get(60, "2", apiTokenSupplier, localizationService.getLanguage())
                api.postAccountProperty(request)
            } catch (e: Exception) {
                Logger.log(Logger.Tag.NETWORK, "failed to opt in")
                Logger.error(Logger.Tag.NETWORK, e)
            }
            // Runs after the try/catch, so a failed request still reports the choice and the
            // dialog still closes; the caller cannot tell failure from success.
            decisionFinished.postValue(true)
        }
    }

    fun optOut() {
        viewModelScope.launch {
            try {
                // account property 60 set to "3" records the opt-out
                val request = PostPropertyRequest.get(60, "3", apiTokenSupplier, localizationService.getLanguage())
                api.postAccountProperty(request)
            } catch (e: Exception) {
                Logger.log(Logger.Tag.NETWORK, "failed to opt out")
                Logger.error(Logger.Tag.NETWORK, e)
            }
            // The same holds for opt-out: false is published even when the post threw.
            decisionFinished.postValue(false)
        }
    }
}
