package nl.cyrevel.android.waterkaarten.modules.poi.models

/**
 * One row of the shared `poi` table. Detail tables such as poi_bridge or poi_lock point at it
 * through poi_id; a sub-POI points at its parent through parentId.
 */
data class WKPoi(
    val id: Long?,
    val type: String,
    val name: String?,
    val latitude: Double,
    val longitude: Double,
    val parentId: Long?,
    val dateModified: String?
)
