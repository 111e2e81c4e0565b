/*
 * Identifies a map area download by id, area and version, and flags four fixed area ids as POI.
 */
package nl.cyrevel.android.waterkaarten.manager

//Holds the MapAreaDownload data
data class MapAreaDownload(val downloadId: Long, val areaId: Int, val version: Int, val isUpdate: Boolean) {
    val isPOI: Boolean
        get() = areaId == 1003 || areaId == 1002 || areaId == 1001 || areaId == 16
}
