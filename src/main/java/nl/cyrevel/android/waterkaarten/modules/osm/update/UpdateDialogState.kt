package nl.cyrevel.android.waterkaarten.modules.osm.update

import androidx.annotation.StringRes
import nl.cyrevel.android.anwbwaterkaarten.R

/**
 * States of the map download dialog.
 */
enum class UpdateDialogState(
        @StringRes val title: Int,
        @StringRes val description: Int,
        @StringRes val buttonTitle: Int,
        /**
         * True if it is the first download of the maps.
         * False if it is an update for the areas that are downloaded already.
         */
        val isBaseDownloadState: Boolean) {
    /**
     * This state applies when no area and no full map is installed yet.
     */
    BASE_DOWNLOAD(
            R.string.offline_mode,
            R.string.offline_maps_desc,
            R.string.download_maps,
            isBaseDownloadState = true),

    /**
     * This state applies when installed content has updates pending.
     */
    INCREMENTAL_DOWNLOAD(
            R.string.updates_title,
            R.string.updates_available,
            R.string.download_updates,
            isBaseDownloadState = false)
}
