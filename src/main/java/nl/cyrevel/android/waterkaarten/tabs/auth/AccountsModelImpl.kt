package nl.cyrevel.android.waterkaarten.tabs.auth

import java.io.File
import nl.cyrevel.android.waterkaarten.api.Api
import nl.cyrevel.android.waterkaarten.api.retrofit.V4Api
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatObject
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue
import nl.cyrevel.android.waterkaarten.utils.LocalizationService

class AccountsModelImpl(
    private val api: Api,
    private val v4Api: V4Api,
    private val keyValue: KeyValue,
    private val localizationService: LocalizationService
) : AccountsModel {

    override fun recoverPassword(emailAddress: String, success: () -> Unit, failure: (Exception) -> Unit) {
        api.recoverPassword(emailAddress, success, failure)
    }

    override suspend fun getAccountBoat(): BoatObject = v4Api.getBoat(localizationService.getLanguage())

    /**
     * The error itself is not passed on; callers only tell success from failure.
     */
    override fun uploadBoatPhoto(file: File, onComplete: () -> Unit, onFail: () -> Unit) {
        api.uploadBoatPhoto(file, { onComplete() }, { onFail() })
    }

    /**
     * The photo belongs to the account, so without a signed-in user there is none to load.
     */
    override fun getBoatPhotoUrl(): String? = if (keyValue.isLoggedIn()) api.getBoatPhotoUrl() else null
}
