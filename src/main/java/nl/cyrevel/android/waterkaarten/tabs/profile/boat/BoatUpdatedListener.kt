/*
 * Reports a boat update starting, finishing with new data, or being cancelled.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile.boat

interface BoatUpdatedListener {
    fun isUpdatingBoat()
    fun boatDataUpdated()
    fun updateCancelled()
}
