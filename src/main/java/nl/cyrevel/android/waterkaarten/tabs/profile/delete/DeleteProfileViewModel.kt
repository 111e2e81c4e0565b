/*
 * Runs profile deletion through the auth manager in the view model's coroutine scope. The outcome
 * is reported through two LiveData fields that observers watch. The file also holds the fixed set
 * of reasons offered for deletion.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile.delete

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.manager.AuthManager

class DeleteProfileViewModel(val authManager: AuthManager) : ViewModel() {

    companion object {
        /**
         * The entries are listed out of id order, so id 7 comes second. The code is the text key
         * and the resource is the label.
         */
        val deleteReasons = arrayOf(
            DeleteReason(1, "too_expensive", R.string.delete_account_popup_option_1),
            DeleteReason(7, "not_for_me", R.string.delete_account_popup_option_7),
            DeleteReason(2, "not_enough_features", R.string.delete_account_popup_option_2),
            DeleteReason(3, "better_app_found", R.string.delete_account_popup_option_3),
            DeleteReason(4, "dont_use_the_app", R.string.delete_account_popup_option_4),
            DeleteReason(5, "difficult_to_use", R.string.delete_account_popup_option_5),
            DeleteReason(6, "other", R.string.delete_account_popup_option_6)
        )
    }

    val deleteSuccess: MutableLiveData<String> = MutableLiveData()
    val deleteFailure: MutableLiveData<Exception> = MutableLiveData()

    /**
     * The password is not passed to the call. It is only handed back through deleteSuccess when
     * deletion returns without throwing.
     */
    fun deleteProfile(password: String) {
        viewModelScope.launch {
            try {
                val result = authManager.deleteProfile()
                // result may be null, so its code and message are read with safe calls.
                Log.d("DeleteProfileFragment", "Account deletion response: ${result?.code} with message: ${result?.message}")
                deleteSuccess.postValue(password)
            }
            catch (e: Exception){
                // Every exception lands here. postValue works from any thread.
                deleteFailure.postValue(e)
            }
        }
    }


}
