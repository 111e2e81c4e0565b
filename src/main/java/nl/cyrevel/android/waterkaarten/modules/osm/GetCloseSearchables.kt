/*
 * Collects markers for searchable points near the visible map into the caller's markerList. It
 * stores the items from getCloseSearchableList for the sw/ne bounds in close, post-processes them,
 * and flags an item as selected when its liteId equals lastOpenedId. Light POIs around mapCenter
 * get the same flag. A marker that throws is logged to Crashlytics and skipped, so the rest still
 * draw.
 */
package nl.cyrevel.android.waterkaarten.modules.osm

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.jvm.internal.Ref
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.SearchableLite
import org.osmdroid.api.IGeoPoint
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.overlay.Marker

internal suspend fun OSMOverlayManager.getCloseSearchables( // Immediate show markers in around visible map with high priority
    close: Ref.ObjectRef<List<SearchableLite>>,
    sw: GeoPoint,
    ne: GeoPoint,
    atZoomLevel: Double,
    markerDist: Double,
    mapCenter: IGeoPoint,
    lastOpenedId: Long,
    markerList: MutableList<Marker>
) {
    // Written through the ref so the caller can still read this list after the call returns.
    close.element = getCloseSearchableList(sw, ne, atZoomLevel, markerDist)
    // Computed once so both loops build their markers for the same zoom bucket.
    val zoomIndex = SearchableLite.zoomIndexForMarkers(atZoomLevel)

    close.element?.let { searchables ->
        searchables.forEach { poi ->
            poi.postProcess(
                poiRoomHelper,
                mapVisibilityManager,
                localizationService,
                context,
                null
            )

            // Assigned on every item, so a stale selection is cleared unless the id still matches.
            poi.isSelected = poi.liteId == lastOpenedId

            try {
                markerList.add(getSearchableMarker(poi, zoomIndex))
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().log("Failure drawing POI: ${poi.liteId}")
                FirebaseCrashlytics.getInstance().recordException(e)
                Log.d("WKApp", "Failure in getCloseSearchables() POI: ${poi.liteId}", e)
            }
        }
    }

    // This query uses mapCenter and markerDist rather than the sw/ne bounds, and these items skip
    // postProcess.
    poiRoomHelper.getLightPoiGeneratedInBounds(
        mapCenter,
        markerDist
    )?.forEach { poiLight ->
        poiLight.isSelected = poiLight.liteId == lastOpenedId
        try {
            markerList.add(getSearchableMarker(poiLight, zoomIndex))
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log("Failure drawing POI: ${poiLight.liteId}")
            FirebaseCrashlytics.getInstance().recordException(e)
            Log.d("WKApp", "Failure in getCloseSearchables() POI: ${poiLight.liteId}", e)
        }
    }
}
