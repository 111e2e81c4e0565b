/*
 * Keeps the map's vessel overlays in step with the latest vessel positions. buildAnnotations
 * matches the incoming list against currentAnnotations by identifier. It creates and adds
 * annotations for new identifiers, sets minZoom, coordinate and velocity on the ones it keeps, and
 * closes and removes the ones that are gone. The map is fetched from mapManagerSupplier on each
 * call, and every add or remove touches both map.overlays and currentAnnotations.
 */
package nl.cyrevel.android.waterkaarten.captainai.manager

import android.content.SharedPreferences

import nl.cyrevel.android.waterkaarten.captainai.api.AISSource
import nl.cyrevel.android.waterkaarten.captainai.model.VesselAnnotation
import nl.cyrevel.android.waterkaarten.captainai.model.VesselPosition
import nl.cyrevel.android.waterkaarten.manager.MapManagerSupplier
import nl.cyrevel.android.waterkaarten.modules.config.remote.RemoteAppConfig
import nl.cyrevel.android.waterkaarten.modules.config.remote.RemoteConfigKey
import nl.cyrevel.android.waterkaarten.modules.osm.view.OSMMap
import nl.cyrevel.android.waterkaarten.utils.LocalizationService
import nl.cyrevel.android.waterkaarten.utils.Logger
import nl.cyrevel.android.waterkaarten.utils.UnitsService

class AnnotationManagerOSM(
    private var mapManagerSupplier: MapManagerSupplier,
    private val sharedPreferences: SharedPreferences,
    private val remoteConfig: RemoteAppConfig,
    private val unitsService: UnitsService,
    private val localizationService: LocalizationService
) : AnnotationManager {
    /**
     * Mirrors the vessel overlays this manager has placed on the map.
     */
    override val currentAnnotations = mutableListOf<VesselAnnotation>()

    override fun buildAnnotations(vesselPositions: List<VesselPosition>, source: AISSource) {
        // With no map, the call returns early and currentAnnotations stays unchanged.
        val map = mapManagerSupplier.getMap() ?: return
        val startTimeMillis = System.currentTimeMillis()
        val cruisingSpeed = remoteConfig.getDoubleValue(RemoteConfigKey.AIS_MIN_MOVING_SPEED)

        // create new annotations
        val newPositions = vesselPositions.filter { p -> !currentAnnotations.any { a -> a.identifier == p.identifier } }
        // Example: with annotations for A and B and positions for B and C, only C is created here,
        // B is updated below and A is removed.
        val newAnnotations = newPositions.map { VesselAnnotation(map, it.identifier, sharedPreferences, cruisingSpeed, unitsService,
            localizationService
        )
            .apply {
                coordinate = it.coordinate
                velocity = VesselAnnotation.Velocity(it.speed, it.cog, it.heading)
            }
        }

        // add them to the map and manager
        newAnnotations.forEach { annotation ->
            map.overlays?.add(annotation)
            currentAnnotations.add(annotation)
        }

        // update config of these annotations
        val minzoom = source.getAisMinZoom(map.context.resources)
        // Runs after the additions, so new annotations also get minZoom; each one takes the first
        // position with its identifier.
        currentAnnotations.forEach { annotation ->
            annotation.minZoom = minzoom
            vesselPositions.firstOrNull { it.identifier == annotation.identifier }?.let {
                annotation.coordinate = it.coordinate
                annotation.velocity = VesselAnnotation.Velocity(it.speed, it.cog, it.heading)
            }
        }

        // remove annotations with no corresponding vessel position
        val dead = currentAnnotations.filter { a -> vesselPositions.none { p -> p.identifier == a.identifier } }
        // dead is a separate list, so removing from currentAnnotations does not alter the list
        // being iterated.
        dead.forEach { annotation ->
            annotation.infoWindow.close()
            map.overlays.remove(annotation)
            currentAnnotations.remove(annotation)
        }
        map.invalidate()
        Logger.log(Logger.Tag.DEBUG, "BuildAnnotations took: ${System.currentTimeMillis() - startTimeMillis}")
    }

    override fun clearAnnotations() {
        val map = mapManagerSupplier.getMap() ?: return
        // Here annotations are disposed, not just closed as in buildAnnotations.
        currentAnnotations.forEach { annotation ->
            annotation.dispose()
            map.overlays.remove(annotation)
        }
        currentAnnotations.clear()
        map.invalidate()
    }

    override fun setMap(osmMap: OSMMap) {
        // Clear all annotations.
        clearAnnotations()
    }
}
