/*
 * Posts ProfileContainerState snapshots that the profile container observes to show fragments,
 * close or go back. The closable flag is carried forward from one request to the next.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ProfileContainerViewModel : ViewModel() {

    val state = MutableLiveData<ProfileContainerState>()

    fun requestFragment(fragment: Fragment, animated: Boolean) {
        // Copies closability from the last state, or true when no state exists yet.
        val temp = ProfileContainerState(fragment, animated, false, false, state.value?.isClosable ?: true)
        state.postValue(temp)
    }

    fun requestClose() {
        // Close requests are dropped while not closable. Because postValue applies later, a
        // closability change posted just before may not be seen yet.
        if (state.value != null && !state.value!!.isClosable) {
            return
        }

        val temp = ProfileContainerState(null, true, true, false, state.value?.isClosable ?: true)
        state.postValue(temp)
    }

    fun requestGoBack() {
        val temp = ProfileContainerState(null, true, false, true, state.value?.isClosable ?: true)
        state.postValue(temp)
    }

    fun setNotClosable() {
        state.postValue(ProfileContainerState(null, true, false, false, false))
    }

    fun setClosable() {
        state.postValue(ProfileContainerState(null, true, false, false, true))
    }
}
