/*
 * Suspending account operations; logout may take an Activity to show progress on, and each call
 * returns a nullable response.
 */
package nl.cyrevel.android.waterkaarten.manager

import android.app.Activity

import nl.cyrevel.android.waterkaarten.api.retrofit.models.V3Response
import nl.cyrevel.android.waterkaarten.api.retrofit.models.V4Response

interface AuthManager {
    suspend fun logout(showProgressOn: Activity? = null): V3Response?
    suspend fun startTrial(): V3Response?
    suspend fun deleteProfile(): V4Response?
}
