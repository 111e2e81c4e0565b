/*
 * Backs the screen shown after a profile is deleted, offering two actions: recover the account or
 * log out. Each action runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
 * Results reach the UI only through the LiveData fields, and both actions report errors to the
 * shared apiFailure.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile.delete

import android.app.Activity
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.cyrevel.android.waterkaarten.api.retrofit.V4Api
import nl.cyrevel.android.waterkaarten.api.retrofit.models.login.LoginRequest
import nl.cyrevel.android.waterkaarten.manager.ApiTokenSupplier
import nl.cyrevel.android.waterkaarten.manager.AuthManager
import nl.cyrevel.android.waterkaarten.modules.subscription.SubscriptionService
import nl.cyrevel.android.waterkaarten.utils.LocalizationService

class ProfileDeletedViewModel(
    val v4Api: V4Api,
    val authManager: AuthManager,
    val subscriptionService: SubscriptionService,
    val apiTokenSupplier: ApiTokenSupplier,
    val localizationService: LocalizationService
) : ViewModel() {

    /**
     * Only ever set to true; postValue lets the coroutine publish the result from any thread.
     */
    val recoverSuccess = MutableLiveData<Boolean>()
    val logoutSuccess = MutableLiveData<Boolean>()
    val apiFailure = MutableLiveData<Exception>()

    fun recover(email: String?, password: String?) {
        viewModelScope.launch {
            try {
                // A null email or password is sent as an empty string rather than skipped.
                val request = LoginRequest.getRecoverRequest(email.orEmpty(), password.orEmpty(), apiTokenSupplier, localizationService.getLanguage())
                val response = v4Api.login(request)
                // Runs only after login returns; if this refresh throws, apiFailure is posted even
                // though login succeeded.
                subscriptionService.updateSubscriptionStatusSync()
                Log.d("ProfileDeletedFragment", "Recover account response: ${response.code} with message: ${response.message}")
                recoverSuccess.postValue(true)
            } catch (e: Exception) {
                apiFailure.postValue(e)
            }
        }
    }

    fun logout(from: Activity) {
        viewModelScope.launch {
            try {
                val response = authManager.logout(from)
                // A null response still counts as success; only a thrown exception reaches
                // apiFailure.
                Log.i("ProfileDeletedFragment", "logout() success: ${response?.status}")
                logoutSuccess.postValue(true)
            } catch (e: Exception) {
                apiFailure.postValue(e)
            }
        }
    }
}
