/*
 * Picks one photo source: a fixed local list, a remote lookup keyed by ApiPoiType, or none.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.model

import nl.cyrevel.android.waterkaarten.modules.poi.detail.reviews.api.ApiPoiType

sealed class PhotosModel {
    data class Local (
        override val list: List<Photo>
    ) : PhotosModel(), Photos {
        /**
         * Local photos are always read-only and never flagged as offline.
         */
        override val readOnly: Boolean
            get() = true
        override val noInternet: Boolean
            get() = false
    }

    data class Remote (
        val type: ApiPoiType
    ) : PhotosModel()

    /**
     * noInternet defaults to true; the list is empty and not read-only.
     */
    data class NoPhotos (
        override val noInternet: Boolean = true
    ) : PhotosModel(), Photos{
        override val list: List<Photo>
            get() = emptyList()
        override val readOnly: Boolean
            get() = false
    }
}
