package nl.cyrevel.android.waterkaarten.tabs.auth

import java.io.File
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatObject

/**
 * Account requests outside sign-in: password recovery and the boat stored on the account.
 */
interface AccountsModel {

    /**
     * Asks the server to mail password reset instructions to emailAddress. Exactly one of the
     * callbacks runs, on the main thread.
     */
    fun recoverPassword(emailAddress: String, success: () -> Unit, failure: (Exception) -> Unit)

    /**
     * The boat stored on the account. Throws when the request fails.
     */
    suspend fun getAccountBoat(): BoatObject

    fun uploadBoatPhoto(file: File, onComplete: () -> Unit, onFail: () -> Unit)

    /**
     * Where the account's boat photo can be loaded from; null when there is none to load.
     */
    fun getBoatPhotoUrl(): String?
}
