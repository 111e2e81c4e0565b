package nl.cyrevel.android.waterkaarten.modules.osm

import nl.cyrevel.android.waterkaarten.modules.poi.models.BoatingTogether
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.SearchableLite

/**
 * Loads the [BoatingTogether] belonging to the tapped searchable.
 *
 * @param searchable The tapped [SearchableLite]
 */
internal suspend fun OSMOverlayManager.onMarkerTapped(
   searchable: SearchableLite
): BoatingTogether? {
    // The result may be null, so callers must handle a tap without a matching entry.
    return poiRoomHelper.boatingTogethers.get(searchable.liteId)
}
