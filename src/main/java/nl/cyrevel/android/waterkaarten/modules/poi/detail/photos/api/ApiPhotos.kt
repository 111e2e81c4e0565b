/*
 * Gson-mapped photo list for one POI, shown as Photos: a missing photos array reads as an empty
 * list, and noInternet and readOnly are always false.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.photos.api

import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Photo
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Photos

data class ApiPhotos(
        val id: Long,
        val photos: List<ApiPhoto>?
) : Photos {
    override val list: List<Photo> get() = photos ?: emptyList()
    override val noInternet: Boolean get() = false
    override val readOnly: Boolean get() = false
}
