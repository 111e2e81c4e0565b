package nl.cyrevel.android.waterkaarten.tabs.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.cyrevel.android.waterkaarten.modules.subscription.SubscriptionService

class SubscriptionViewModel(private val subscriptionService: SubscriptionService) : ViewModel() {

    val state = MutableLiveData<SubscriptionState>()

    /**
     * Asks the server for the current status, then publishes the local validity check. A failed
     * request is only logged by the service, so offline the stored validity decides.
     */
    fun updateSubscription() {
        viewModelScope.launch {
            subscriptionService.updateSubscriptionStatusSync()
            state.postValue(SubscriptionState(subscriptionService.checkLocalValidity()))
        }
    }
}
