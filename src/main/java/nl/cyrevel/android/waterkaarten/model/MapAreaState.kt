/*
 * Lists the installation and download states that a map area can be in.
 */
package nl.cyrevel.android.waterkaarten.model

enum class MapAreaState {
    INSTALLED,
    UPDATE_AVAILABLE,
    DOWNLOADING,
    DOWNLOAD_FAILED,
    UPDATE_FAILED,
    NOT_INSTALLED
}
