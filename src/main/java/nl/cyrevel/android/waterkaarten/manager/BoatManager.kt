/*
 * Keeps the boat measurements in step between local storage and the account. A details request
 * decides whether the account is corporate, and that flag is stored. Only non-corporate accounts
 * then sync. Syncing pulls the server boat into local data when local data is synced or this is
 * the first sync. Otherwise it pushes the local data in a detached coroutine, which marks local
 * data as synced only when the push succeeds.
 */
package nl.cyrevel.android.waterkaarten.manager

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nl.cyrevel.android.waterkaarten.api.retrofit.V3Api
import nl.cyrevel.android.waterkaarten.api.retrofit.models.AccountBoatRequest
import nl.cyrevel.android.waterkaarten.api.retrofit.models.V3RequestBody
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue
import nl.cyrevel.android.waterkaarten.tabs.auth.AccountsModel
import nl.cyrevel.android.waterkaarten.utils.LocalizationService
import nl.cyrevel.android.waterkaarten.utils.Logger

class BoatManager(private val context: Context, private val accountsModel: AccountsModel, private val v3Api: V3Api, private val keyValue: KeyValue, private val apiTokenSupplier: ApiTokenSupplier, private val localizationService: LocalizationService) {
    suspend fun updateBoatMeasurementIfNotCorporate() {
        // Request if this is a corporate account or not
        try {
            val v3Request = V3RequestBody.getV3Request(
                requestType = "getaccountdetails",
                apiTokenSupplier = apiTokenSupplier,
                language = localizationService.getLanguage()
            )
            val v3Response = v3Api.isCorporateAccount(v3Request)
            // The response's accountExists field is used as the corporate flag.
            val isCorporateAccount = v3Response.accountExists

            // The flag is stored before branching because pushBoatMeasurement reads it from
            // keyValue.
            keyValue.isCorporateAccount = isCorporateAccount

            if (!isCorporateAccount) {
                syncBoatMeasurement()
            }
        } catch(exception: Exception) {
            // Failures are logged and swallowed, so callers cannot tell whether the sync ran.
            Logger.error(exception)
        }
    }

    suspend fun syncBoatMeasurement() {
        // In these cases the server copy overwrites local data.
        if (keyValue.isBoatSynced || keyValue.isFirstBoatSync()) {
            try {
                accountsModel.getAccountBoat().also {
                    BoatData.syncBoatLocally(it, keyValue, context.resources)
                }
            } catch (exception: Exception) {
                Logger.error(exception)
            }
        } else {
            // Local data that is not synced, outside the first sync, is sent up rather than
            // overwritten.
            pushBoatMeasurement()
        }
    }

    internal fun pushBoatMeasurement() {
        val isCorporateAccount = keyValue.isCorporateAccount
        // For corporate accounts nothing is sent, and the synced flag is left unchanged.
        if (isCorporateAccount) {
            return
        }
        // Marked as synced again only once a successful reply comes in.
        keyValue.isBoatSynced = false

        // Uses a CoroutineScope without lifecycle scope.
        CoroutineScope(Dispatchers.Main).launch {
            // The function has already returned by the time this request runs, so callers cannot
            // wait for it.
            try {
                v3Api.updateAccountBoat(
                    AccountBoatRequest.getAccountBoatRequest(boat = BoatData(context), apiTokenSupplier = apiTokenSupplier, language = localizationService.getLanguage())
                )
                // After a failed push both flags stay as set before, so the next sync decides
                // again from them.
                keyValue.setFirstBoatSync(false)
                keyValue.isBoatSynced = true
            } catch (exception: Exception) {
                Logger.error(exception)
            }
        }
    }
}
