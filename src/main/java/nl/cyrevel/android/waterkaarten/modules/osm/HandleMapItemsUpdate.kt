package nl.cyrevel.android.waterkaarten.modules.osm

import android.util.Log
import java.util.concurrent.CancellationException
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import nl.cyrevel.android.waterkaarten.utils.Logger
import org.osmdroid.api.IGeoPoint
import org.osmdroid.views.MapView

internal suspend fun OSMOverlayManager.handleMapItemsUpdate( // Updater that gets the shapes or markers (if required) required around the map center and within zoom level
    scope: CoroutineScope,
    locationUpdate: Boolean,
    zoomUpdate: Boolean,
    mapCenter: IGeoPoint,
    zoomLevel: Double,
    markerZoomLevelReached: Boolean,
    clusterUpdate: Boolean,
) {
    try {
        val startTime = System.currentTimeMillis()
        // Sets the priority of the calling thread, which stays raised after this returns.
        Thread.currentThread().priority = Thread.MAX_PRIORITY

        if (locationUpdate || zoomUpdate) {
            // Throws CancellationException if the scope was cancelled, so a superseded update
            // stops before heavy work.
            scope.ensureActive()
            updateShapesVisibility(
                mapCenter = mapCenter,
                zoomLevel = zoomLevel,
                positionChanged = locationUpdate,
                zoomChanged = zoomUpdate
            )
        }

        // Show markers once the zoom threshold is reached and they are not yet shown or the map
        // moved.
        if (markerZoomLevelReached && (!markersShown || locationUpdate)) {
            val currentMarker = System.currentTimeMillis()
            scope.ensureActive()
            setMarkersVisibility(visible = true, mapCenter = mapCenter, zoomLevel = zoomLevel)
            Log.d(
                "WATApp",
                "Marker visibility update took: ${System.currentTimeMillis() - currentMarker}"
            )
        } else if (markersShown && zoomLevel <= OSMOverlayManager.markersZoomLevel) {
            scope.ensureActive()
            setMarkersVisibility(visible = false, mapCenter = mapCenter, zoomLevel = zoomLevel)
        } else {
            // Markers already shown and not moved: visibility is reapplied without the
            // position-driven reload.
            if (markerZoomLevelReached) setMarkersVisibility(
                visible = true,
                mapCenter = mapCenter,
                zoomLevel = zoomLevel
            )

            if (clusterUpdate) {
                scope.ensureActive() // Check again if still active
                val currentCluster = System.currentTimeMillis()
                // The zoom is floored, e.g. 14.7 gives 14; the map is only invalidated after the
                // rebuild finishes.
                clusterer?.rebuild(
                    zoomLevel = floor(zoomLevel).roundToInt(),
                    centerPoint = null,
                    mapView = map as MapView
                ) {
                    // Invalidate the map to render new visibility and clusters
                    invalidateMap()
                    Log.d(
                        "WATApp",
                        "Cluster rebuild took: ${System.currentTimeMillis() - currentCluster}"
                    )
                }
            } else { // No marker updates required, just shapes/map
                invalidateMap()
            }
        }
        // Only reached when the update completes; cancelled or failed runs leave the previous
        // center.
        lastMarkerUpdate = mapCenter
        Log.d("WATApp", "Map update finished in ${System.currentTimeMillis() - startTime}ms")

    } catch (e: CancellationException) {
        // Cancellation is logged and swallowed, not rethrown.
        Logger.log(
            Logger.Tag.DEBUG,
            "Map update was cancelled with reason: ${e.localizedMessage}"
        )
    } catch (e: Exception) {
        // Any other failure cancels the running update job.
        mapUpdatingJob?.cancel()
        Log.d(
            "WATApp",
            "Failure during map update: ${e.message}"
        )
    }
}
