package nl.cyrevel.android.waterkaarten.modules.osm

import nl.cyrevel.android.waterkaarten.modules.poi.models.MapLine

/**
 * Loads every line, then drops those flagged isBakedInMap in memory.
 */
internal val OSMOverlayManager.unbakedMapLines: List<MapLine>
    get() = poiRoomHelper.lines.getAll().filterNot { it.isBakedInMap }
