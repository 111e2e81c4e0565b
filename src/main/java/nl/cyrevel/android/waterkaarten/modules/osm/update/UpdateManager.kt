/*
 * Picks which map download dialog, if any, MapInfoManager shows. If no area is installed and no
 * permanent map file exists, the base download prompt appears only outside the trial period and
 * only if it was not seen before. Otherwise, the incremental update dialog is set only when
 * updates are available.
 */
package nl.cyrevel.android.waterkaarten.modules.osm.update

import nl.cyrevel.android.waterkaarten.manager.MapInfoManager
import nl.cyrevel.android.waterkaarten.manager.PartialDownloadsManager
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue

class UpdateManager(
        private val versionsManager: VersionsManager,
        private val mapInfoManager: MapInfoManager,
        private val partialDownloadsManager: PartialDownloadsManager,
        private val keyValue: KeyValue) {

    fun handleVersioning(includeUI: Boolean) {
        if (!partialDownloadsManager.anyAreaInstalled() && !versionsManager.checkIsPromanentMapDownloaded()) {
            if (!keyValue.isInTrialPeriod() && !keyValue.didSeeDownloadMapsPopup()) {
                // Visibility here ignores includeUI and is always set to true.
                mapInfoManager.changeUpdateContainerVisibility(true, UpdateDialogState.BASE_DOWNLOAD)
                mapInfoManager.setUpdateDialogMode(UpdateDialogState.BASE_DOWNLOAD)
            }
        } else {
            checkForUpdates(includeUI)
        }
    }

    private fun checkForUpdates(includeUI: Boolean) {
        if (partialDownloadsManager.anyUpdatesAvailable()) {
            // includeUI controls only the container's visibility; the dialog mode is set either
            // way.
            mapInfoManager.changeUpdateContainerVisibility(includeUI, UpdateDialogState.INCREMENTAL_DOWNLOAD)
            mapInfoManager.setUpdateDialogMode(UpdateDialogState.INCREMENTAL_DOWNLOAD)
        }
    }
}
