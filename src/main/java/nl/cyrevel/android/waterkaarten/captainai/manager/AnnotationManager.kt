package nl.cyrevel.android.waterkaarten.captainai.manager

import nl.cyrevel.android.waterkaarten.captainai.api.AISSource
import nl.cyrevel.android.waterkaarten.captainai.model.VesselAnnotation
import nl.cyrevel.android.waterkaarten.captainai.model.VesselPosition
import nl.cyrevel.android.waterkaarten.modules.osm.view.OSMMap

/**
 * Manages the display of Captain AI vessels on the map.
 */
interface AnnotationManager {
    /**
     * Annotations currently placed on the map by this manager.
     */
    val currentAnnotations: List<VesselAnnotation>

    /**
     * Updates the annotations in the view.
     * This consists of updating the annotations geometry, but it can also consist of adding to- or removing annotations from the view.
     */
    fun buildAnnotations(vesselPositions: List<VesselPosition>, source: AISSource)

    /**
     * Clear annotations from the view.
     */
    fun clearAnnotations()
    /**
     * Hands the manager a map to work with.
     */
    fun setMap(osmMap: OSMMap)
}
