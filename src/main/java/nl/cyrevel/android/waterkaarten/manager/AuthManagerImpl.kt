/*
 * Sends account requests for logout, profile deletion and trial start. Each request body is built
 * from the token supplier and the current language. Logout is the only call that changes local
 * state: it clears the login flag and the saved routes, but only after the server replies.
 */
package nl.cyrevel.android.waterkaarten.manager

import android.app.Activity
import nl.cyrevel.android.waterkaarten.api.retrofit.V3Api
import nl.cyrevel.android.waterkaarten.api.retrofit.V4Api
import nl.cyrevel.android.waterkaarten.api.retrofit.models.V3RequestBody
import nl.cyrevel.android.waterkaarten.api.retrofit.models.V3Response
import nl.cyrevel.android.waterkaarten.api.retrofit.models.V4RequestBody
import nl.cyrevel.android.waterkaarten.api.retrofit.models.V4Response
import nl.cyrevel.android.waterkaarten.app.messages.Messages
import nl.cyrevel.android.waterkaarten.manager.route.RoutesManager
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue
import nl.cyrevel.android.waterkaarten.utils.LocalizationService

class AuthManagerImpl(val v3Api: V3Api, val v4Api: V4Api, val keyValue: KeyValue, val messages: Messages, val routesManager: RoutesManager, val apiTokenSupplier: ApiTokenSupplier, val localizationService: LocalizationService) : AuthManager {

    /**
     * Progress is shown only when an activity is passed, but it is hidden either way. If the
     * logout call throws, progress is hidden and login state and routes are left as they were.
     */
    override suspend fun logout(showProgressOn: Activity?): V3Response {
        // Show logout progress
        showProgressOn?.let{
            messages.showProgress(it)
        }

        // Only the network call is inside the try, so the login flag and saved routes change only
        // after a reply has arrived.
        val logoutResponse = try { v3Api.logout(
            V3RequestBody.getV3Request(
                requestType = "AccountLogout",
                apiTokenSupplier = apiTokenSupplier,
                language = localizationService.getLanguage()
            )
        ) } catch (e: Exception) {
            messages.hideProgress()
            // The exception is rethrown, so the caller sees the failure and gets no response.
            throw e
        }

        //Reset login state
        keyValue.setLoggedIn(false)

        //Hide progress
        messages.hideProgress()

        //Clear saved routes
        routesManager.clearRoutes()

        // The server reply is returned as received, and the caller decides what to do with its
        // content.
        return logoutResponse
    }

    /**
     * A V4 request carries no request type, and deleting the profile leaves the local login flag
     * and routes as they are.
     */
    override suspend fun deleteProfile(): V4Response {
        return v4Api.deleteAccount(
            V4RequestBody.getV4Request(apiTokenSupplier = apiTokenSupplier, language = localizationService.getLanguage())
        )
    }

    /**
     * Like logout, this call builds a V3 body, but it changes no local state.
     */
    override suspend fun startTrial(): V3Response {
        return v3Api.startTrial(
            V3RequestBody.getV3Request(
                requestType = "StartTrialPeriod",
                apiTokenSupplier = apiTokenSupplier,
                language = localizationService.getLanguage()
            )
        )
    }
}
