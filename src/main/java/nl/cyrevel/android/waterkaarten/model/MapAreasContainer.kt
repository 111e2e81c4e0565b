/*
 * Holds the map areas for five countries and five optional POI areas, built from JSON by
 * readFromJson. allMaps joins the country lists, and the two version getters read from the first
 * area they find. checkAreaFiles sets a state on every area it holds, asking the downloads manager
 * whether each one is installed, has an update or is downloading.
 */
package nl.cyrevel.android.waterkaarten.model

import com.google.gson.Gson
import nl.cyrevel.android.waterkaarten.manager.PartialDownloadsManager

data class MapAreasContainer (
    val netherlands: List<MapArea>,
    val germany: List<MapArea>,
    val belgium: List<MapArea>,
    val england: List<MapArea>,
    val france: List<MapArea>,
    val poi: MapArea?,
    val poiEn: MapArea?,
    val poiBe: MapArea?,
    val poiDe: MapArea?,
    val poiFr: MapArea?
) {

    companion object {
        /**
         * Parse the given json and return a MapAreasContainer for all the map areas.
         * @json: The json text to parse
         * @return: The read MapAreasContainer
         */
        fun readFromJson(json: String): MapAreasContainer {
            val gson = Gson()
            // Gson fills the fields by reflection and skips Kotlin's null checks, so the JSON must
            // contain every country list key.
            return gson.fromJson(json, MapAreasContainer::class.java)
        }
    }

    /**
     * Get all maps from all countries from this base map
     */
    fun allMaps(): List<MapArea> {
        // The order is Netherlands, Germany, Belgium, England, France, and the POI areas are left
        // out.
        return netherlands + germany + belgium + england + france
    }

    /**
     * Returns the version of the first area in the first non-empty list, checked in the order
     * below. For example, with Netherlands empty and Germany's first area at version 3, it returns
     * "3". It returns an empty string if all four lists are empty.
     */
    fun getMapVersion(): String {
        netherlands.firstOrNull()?.let {
            return it.version.toString()
        }
        germany.firstOrNull()?.let {
            return it.version.toString()
        }
        belgium.firstOrNull()?.let {
            return it.version.toString()
        }
        england.firstOrNull()?.let {
            return it.version.toString()
        }
        return ""
    }

    /**
     * Uses the same lookup order as getMapVersion, so the date belongs to the same area as that
     * version.
     */
    fun getMapVersionDate(): String {
        netherlands.firstOrNull()?.let {
            return it.version_date
        }
        germany.firstOrNull()?.let {
            return it.version_date
        }
        belgium.firstOrNull()?.let {
            return it.version_date
        }
        england.firstOrNull()?.let {
            return it.version_date
        }
        return ""
    }

    /**
     * Sets state on the MapArea objects themselves, so anyone holding these references sees the
     * new states. Non-null POI areas are checked along with the country maps.
     */
    fun checkAreaFiles(manager: PartialDownloadsManager) {
        val maps = arrayListOf<MapArea>()
        maps.addAll(this.allMaps())
        val poiMaps = listOf(this.poi, this.poiBe, this.poiDe, this.poiEn, this.poiFr)
        poiMaps.forEach {
            if (it != null) {
                maps.add(it)
            }
        }

        maps.forEach {
            // Installed areas end up UPDATE_AVAILABLE or INSTALLED, and other areas take the
            // manager's download status.
            if (manager.isAreaInstalled(it)) {
                it.state = when {
                    manager.isUpdateAvailableFor(it) -> MapAreaState.UPDATE_AVAILABLE
                    else -> MapAreaState.INSTALLED
                }
            } else {
                it.state = manager.getDownloadStatus(it)
            }
        }
    }
}
