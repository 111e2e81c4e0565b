/*
 * Describes a downloadable map area: localized texts, file, size, version and an encoded outline
 * polygon. Download progress is kept in mutable fields next to the constructor data, and the icon
 * shown follows from the current state. Names and descriptions are resolved through
 * LocalizedContent.
 */
package nl.cyrevel.android.waterkaarten.model

import com.google.maps.android.PolyUtil
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.utils.LocalizationService

data class MapArea(
        val id: Int,
        val localized_name: LocalizedContent,
        val localized_desc: LocalizedContent,
        val version_desc: LocalizedContent,
        val file_name: String,
        val size: Int,
        val version: Int,
        val version_date: String,
        val encoded_polygon: String
) {
    /**
     * These fields are declared in the body, so equals, hashCode, copy and toString ignore them.
     * Two areas with the same constructor data are equal whatever their download progress.
     */
    var state = MapAreaState.NOT_INSTALLED
    var downloadPercent = 0.0
    var failureReason: String? = null

    /**
     * Only DOWNLOADING has no branch and returns null. NOT_INSTALLED reuses the update icon.
     */
    fun getDrawableRes(): Int? {
        return when (state) {
            MapAreaState.INSTALLED -> R.drawable.map_area_downloaded_icon
            MapAreaState.UPDATE_AVAILABLE -> R.drawable.download_map_area_update_icon
            MapAreaState.DOWNLOAD_FAILED, MapAreaState.UPDATE_FAILED -> R.drawable.download_map_area_failed_icon
            MapAreaState.NOT_INSTALLED -> R.drawable.download_map_area_update_icon
            else -> null
        }
    }

    fun getName(localizationService: LocalizationService): String {
        return this.localized_name.getLocalizedContent(localizationService)
    }

    fun getDescription(localizationService: LocalizationService): String {
        return this.localized_desc.getLocalizedContent(localizationService)
    }

    fun getVersionDescrioption(localizationService: LocalizationService): String {
        return this.version_desc.getLocalizedContent(localizationService)
    }

    // Area ids that are treated as POI areas
    val isPOI: Boolean
        get() = this.id == 1003
                || this.id == 1002
                || this.id == 1001
                || this.id == 16

    fun getPolygon(): ArrayList<Any> {
        val result = ArrayList<Any>()
        // An empty encoded string decodes to no points and gives an empty result.
        val decodedPolygon = PolyUtil.decode(encoded_polygon)

        decodedPolygon.forEach {
            val latLng = ArrayList<Double>()
            // Longitude comes before latitude, so a point at lat 52.1, lng 5.2 becomes [5.2,
            // 52.1].
            latLng.add(it.longitude)
            latLng.add(it.latitude)
            result.add(latLng)
        }
        return result
    }

}
