/*
 * Fetches the account's device list and removes devices through the V3 API, publishing each
 * outcome as a State in LiveData for observers. Each request is built from the token supplier and
 * the current language. Each call runs in viewModelScope, so it is cancelled with the view model,
 * and failures are caught and reported through State rather than thrown.
 */
package nl.cyrevel.android.waterkaarten.modules.subscription.device

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.cyrevel.android.waterkaarten.api.retrofit.V3Api
import nl.cyrevel.android.waterkaarten.api.retrofit.models.V3RequestBody
import nl.cyrevel.android.waterkaarten.api.retrofit.models.device.Device
import nl.cyrevel.android.waterkaarten.api.retrofit.models.device.RemoveDeviceRequest
import nl.cyrevel.android.waterkaarten.manager.ApiTokenSupplier
import nl.cyrevel.android.waterkaarten.utils.LocalizationService

class DevicesFragmentViewModel(
    val v3Api: V3Api,
    val apiTokenSupplier: ApiTokenSupplier,
    val localizationService: LocalizationService,
) : ViewModel() {

    /**
     * removeDeviceSucceeded is null after a list load and false after a failed removal; error
     * holds the caught exception, otherwise null.
     */
    data class State(val devices: List<Device>, val removeDeviceSucceeded: Boolean?, val error: Exception?)

    val state = MutableLiveData<State>()

    fun loadDevices() {
        viewModelScope.launch {
            try {
                val request = V3RequestBody.getV3Request("listDevices", apiTokenSupplier, localizationService.getLanguage())
                val response = v3Api.getDevices(request)
                state.postValue(State(response.devices, null, null))
                Log.i("DevicesFragment", "getDevices() succes: ${response.status}")
            } catch (e: Exception) {
                Log.e("DevicesFragment", "getDevices() failed: ${e.message}")
                state.postValue(State(emptyList(), null, e))
            }
        }
    }

    fun removeDevice(device: Device) {
        viewModelScope.launch {
            try {
                val request = RemoveDeviceRequest.getRemoveDeviceRequest(device.id, apiTokenSupplier, localizationService.getLanguage())
                val response = v3Api.removeDevice(request)
                // A successful removal starts a fresh load in its own coroutine, so success shows
                // up as a new list with the flag left null.
                loadDevices()
                Log.i("DevicesFragment", "removeDevice() success: ${response.status}")
            } catch (e: Exception) {
                Log.e("DevicesFragment", "removeDevice() failed: ${e.message}")
                // Keeps the last published list, or an empty one if nothing was posted yet, so a
                // failed removal does not clear the devices already shown.
                state.postValue(State(state.value?.devices ?: emptyList(), false, e))
            }
        }
    }
}
