/*
 * Starts a trial in viewModelScope and reports the outcome through two LiveData fields. The auth
 * manager call runs first, then the subscription status refresh. Only after both is the response
 * posted as success. An Exception from either call goes to startTrialFailure instead.
 */
package nl.cyrevel.android.waterkaarten.tabs.auth

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.cyrevel.android.waterkaarten.api.retrofit.models.V3Response
import nl.cyrevel.android.waterkaarten.manager.AuthManager
import nl.cyrevel.android.waterkaarten.modules.subscription.SubscriptionService

class StartTrialActivityViewModel(val authManager: AuthManager, val subscriptionService: SubscriptionService) : ViewModel() {
    val startTrialSuccess = MutableLiveData<V3Response>()
    val startTrialFailure = MutableLiveData<Exception>()

    fun startTrial() {
        viewModelScope.launch {
            try {
                val response = authManager.startTrial()

                subscriptionService.updateSubscriptionStatusSync()

                startTrialSuccess.postValue(response)
            } catch (e: Exception) {
                startTrialFailure.postValue(e)
            }
        }
    }
}
