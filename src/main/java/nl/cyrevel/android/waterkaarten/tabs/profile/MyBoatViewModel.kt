/*
 * Backs the boat profile screen. It exposes LiveData for finished measurement updates, network
 * changes and boat-data editing progress. It registers itself with NetworkManager and reports
 * connectivity through networkStatus, and it stops listening when cleared. As a
 * BoatUpdatedListener, it turns editing events into BoatDataState values. When an edit finishes,
 * it first pushes the measurement and restarts the session before telling observers to regenerate.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.cyrevel.android.waterkaarten.app.base.BaseFragment
import nl.cyrevel.android.waterkaarten.app.messages.Messages
import nl.cyrevel.android.waterkaarten.manager.BoatManager
import nl.cyrevel.android.waterkaarten.manager.MapManagerSupplier
import nl.cyrevel.android.waterkaarten.manager.NetworkListener
import nl.cyrevel.android.waterkaarten.manager.NetworkManager
import nl.cyrevel.android.waterkaarten.manager.NoordHollandSessionManager
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData
import nl.cyrevel.android.waterkaarten.modules.osm.data.DisplayableBoatData
import nl.cyrevel.android.waterkaarten.tabs.profile.boat.BoatUpdatedListener

class MyBoatViewModel(private val boatManager: BoatManager,
                      private val networkManager: NetworkManager,
                      private val messages: Messages,
                      private val noordHollandSessionManager: NoordHollandSessionManager,
                      private val mapManagerSupplier: MapManagerSupplier) : ViewModel(), NetworkListener, BoatUpdatedListener {

    /**
     * Only ever set to true, so observers treat each emission as a completed update rather than
     * reading the value.
     */
    val boatMeasurementUpdated = MutableLiveData<Boolean>()
    val networkStatus = MutableLiveData<Boolean>()
    val boatDataState = MutableLiveData<BoatDataState>()

    /**
     * Editing events post three combinations: updating (true, false), cancelled (false, false) and
     * finished (false, true), where only the last asks observers to rebuild the displayed data.
     */
    data class BoatDataState(val isLoading: Boolean, val regenerateBoatData: Boolean)

    fun updateBoatData() {
        // Launched in viewModelScope, so the work is cancelled when the view model is cleared;
        // true is posted only if the update call returns without throwing.
        viewModelScope.launch {
            boatManager.updateBoatMeasurementIfNotCorporate()
            boatMeasurementUpdated.postValue(true)
        }
    }

    /**
     * Returns null for a fragment with no context, such as one that is detached; otherwise it
     * builds fresh BoatData on every call.
     */
    fun getDisplayableBoatData(fragment: BaseFragment): DisplayableBoatData? {
        fragment.context ?: return null

        val data = BoatData(fragment.context!!)
        return DisplayableBoatData(data, fragment, this, messages, networkManager, mapManagerSupplier)
    }

    /**
     * Must be paired with stopListeningToNetwork; onCleared also removes the listener so the
     * manager stops referencing a cleared view model.
     */
    fun listenToNetwork() {
        networkManager.addListener(this)
    }

    fun hasConnection(): Boolean {
        return networkManager.hasNetworkConnection()
    }

    override fun networkUpdated(hasNetwork: Boolean) {
        // postValue can be called from any thread and delivers on the main thread; several quick
        // posts may reach observers only as the last value.
        networkStatus.postValue(hasNetwork)
    }

    fun stopListeningToNetwork() {
        networkManager.removeListener(this)
    }

    override fun onCleared() {
        stopListeningToNetwork()

        super.onCleared()
    }

    override fun isUpdatingBoat() {
        boatDataState.postValue(BoatDataState(true, false))
    }

    override fun updateCancelled() {
        boatDataState.postValue(BoatDataState(false, false))
    }

    override fun boatDataUpdated() {
        // The measurement is pushed and the session restarted before observers are told to
        // regenerate, so regenerated views follow the new measurement.
        boatManager.pushBoatMeasurement()
        noordHollandSessionManager.restart()
        boatDataState.postValue(BoatDataState(false, true))
    }
}
