/*
 * The two states of the partial downloads manager: started or stopped.
 */
package nl.cyrevel.android.waterkaarten.manager

enum class PartialDownloadsManagerState {
    STARTED,
    STOPPED
}
