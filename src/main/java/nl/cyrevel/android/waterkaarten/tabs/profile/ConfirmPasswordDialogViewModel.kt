/*
 * Checks a password against the login endpoint and requests a password reset, reporting each
 * outcome through LiveData that a dialog observes. checkLogin builds a login request in the
 * current language, calls the API in a coroutine, and posts either the password or a failure
 * message. requestResetPassword passes the email to the accounts model, and its callbacks post the
 * email or the exception. The two flows share no state beyond these four LiveData fields.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nl.cyrevel.android.waterkaarten.api.retrofit.V4Api
import nl.cyrevel.android.waterkaarten.api.retrofit.models.login.LoginRequest
import nl.cyrevel.android.waterkaarten.manager.ApiTokenSupplier
import nl.cyrevel.android.waterkaarten.tabs.auth.AccountsModel
import nl.cyrevel.android.waterkaarten.utils.LocalizationService

class ConfirmPasswordDialogViewModel(
    val v4Api: V4Api,
    val accountsModel: AccountsModel,
    val apiTokenSupplier: ApiTokenSupplier,
    val localizationService: LocalizationService
) : ViewModel() {

    /**
     * A successful check posts the password itself, so an observer can reuse it without asking the
     * user again.
     */
    val loginSuccess = MutableLiveData<String?>()
    val loginFailure = MutableLiveData<String?>()

    val resetPasswordSuccess = MutableLiveData<String?>()
    val resetPasswordFailure = MutableLiveData<Exception?>()

    fun checkLogin(email: String, password: String) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val loginRequest = LoginRequest.getLoginRequest(
                    email, password, apiTokenSupplier, language = localizationService.getLanguage()
                )
                val loginResponse = v4Api.login(loginRequest)
                // A reply with loggedIn false is a rejected password, and its message, which may
                // be null, goes to loginFailure.
                if (loginResponse.loggedIn) {
                    loginSuccess.postValue(password)
                } else {
                    loginFailure.postValue(loginResponse.message)
                }
            } catch (e: Exception) {
                // Exceptions from building the request or from the call land here, posting
                // e.message, which may be null.
                loginFailure.postValue(e.message)
            }
        }
    }

    fun requestResetPassword(email: String) {
        accountsModel.recoverPassword(
            emailAddress = email,
            success = {
                resetPasswordSuccess.postValue(email)
            },
            failure = {
                resetPasswordFailure.postValue(it)
            }
        )
    }
}
