package nl.cyrevel.android.waterkaarten.tabs.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import nl.cyrevel.android.waterkaarten.modules.subscription.SubscriptionService
import nl.cyrevel.android.waterkaarten.utils.Logger

class SubscriptionViewModel(private val subscriptionService: SubscriptionService) : ViewModel() {

    val state = MutableLiveData<SubscriptionState>()
    private val compositeDisposable = CompositeDisposable()

    /**
     * Asks the server for the current status (the same check the splash makes, which does not
     * start a trial), then publishes the local validity check. When the request fails the stored
     * validity decides.
     */
    fun updateSubscription() {
        compositeDisposable.add(
            subscriptionService.updateSubscriptionStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { publishState() },
                    { error ->
                        Logger.error(error)
                        publishState()
                    })
        )
    }

    private fun publishState() {
        state.value = SubscriptionState(subscriptionService.checkLocalValidity())
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }
}
