/*
 * Gson-mapped photo entry: JSON "name" fills author and "photo" fills photoId, while url stays
 * null until getPhotos sets it.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.photos.api

import com.google.gson.annotations.SerializedName

import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Photo

data class ApiPhoto(
        @SerializedName("name") override val author: String?,
        @SerializedName("photo") val photoId: String
) : Photo {
    override var url: String? = null
}
