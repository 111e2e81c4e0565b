package nl.cyrevel.android.waterkaarten.manager

import android.content.Context

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/**
 * Manages the available Google services.
 */
class ServicesManager(
    val context: Context
) {
    /**
     * Returns the available service. Default value is [ServiceType.NONE].
     */
    fun getServices(): ServiceType {
        val availability = GoogleApiAvailability.getInstance()
        // Any status other than SUCCESS maps to NONE, including statuses the user could resolve.
        return when (availability.isGooglePlayServicesAvailable(context)) {
            ConnectionResult.SUCCESS -> ServiceType.GMS
            else -> ServiceType.NONE
        }
    }
}
