package nl.cyrevel.android.waterkaarten.modules.osm

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.model.MapArea
import nl.cyrevel.android.waterkaarten.modules.osm.view.PartialDownloadInfoWindow
import nl.cyrevel.android.waterkaarten.modules.poi.models.MapPolygonArea
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Polygon

internal fun OSMOverlayManager.addPartialDownloadAreaPolygon(mapArea: MapArea) {
    val points = mapArea.polygon
    val mapPolygonArea = MapPolygonArea(
        mapArea.id,
        mapArea.getName(localizationService),
        9,
        0,
        points
    ).apply {
        isGeoLocationInversed = true
        isAreaDownloaded = partialDownloadsManager.isAreaInstalled(mapArea)
    }

    // Must run before the shapes are read below, since the first shape gets the info window and
    // click handler.
    createPolygon(mapPolygonArea)

    val infoWindow = PartialDownloadInfoWindow(
        mapArea,
        R.layout.marker_bubble_partial_download,
        map as MapView,
        localizationService
    )

    // Tapping the bubble forwards the area; nothing happens while onClickedPartialDownload is
    // null.
    infoWindow.setOnClickListener {
        onClickedPartialDownload?.invoke(mapArea)
    }

    (mapPolygonArea.shapes.firstOrNull() as? Polygon)?.infoWindow = infoWindow
    (mapPolygonArea.shapes.firstOrNull() as? Polygon)?.setOnClickListener { polygon, mapView, eventPos ->
        if (polygon.isVisible) {
            polygon.onClickDefault(polygon, mapView, eventPos)
        } else {
            false
        }
    }
}
