package nl.cyrevel.android.waterkaarten.modules.poi.models

import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.modules.poi.room.ResolveRelationsLevel

/**
 * Interface for entries that can be resolved with relations
 */
interface MarkerDatabaseEntry {

    /**
     * Get the ID for the POI
     */
    fun getPoiID(): Long

    /**
     * Resolve relations
     * @param poiRoomHelper The room helper
     * @param level How many levels to resolve
     */
    fun resolveRelations(poiRoomHelper: PoiRoomHelper, level: ResolveRelationsLevel)

    // Stored value that represents a boolean true
    companion object {
        // Flag columns hold this exact lowercase string for true. Comparison is case-sensitive, so
        // an uppercase variant does not equal it.
        const val TRUE_VALUE = "j"
    }
}
