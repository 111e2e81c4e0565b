/*
 * Checks radius clustering on a laid-out map view: markers within the pixel radius fall into one
 * cluster, markers farther away into their own, and once the map's zoom is above the maximum
 * clustering zoom level each marker stands alone.
 */
package nl.cyrevel.android.waterkaarten.modules.osm.osmdroidoverride.bonus

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RadiusMarkerClustererTest {

    private fun mapAt(zoom: Double): MapView {
        val map = MapView(RuntimeEnvironment.getApplication())
        // The view needs a real pixel size before zooming and centring, or the projection has no
        // extent to turn positions into pixels.
        map.layout(0, 0, 1000, 1000)
        map.controller.setZoom(zoom)
        map.controller.setCenter(GeoPoint(52.0, 5.0))
        return map
    }

    @Test
    fun markersWithinRadiusShareACluster() {
        val map = mapAt(14.0)
        val clusterer = RadiusMarkerClusterer(map.context)
        clusterer.setRadius(100)
        // At zoom 14 near 52°N 100 px is about 590 m: the first two are 100 m apart, the third 2 km off.
        for (lat in listOf(52.0, 52.0009, 52.018)) clusterer.add(Marker(map).apply { position = GeoPoint(lat, 5.0) })

        val clusters = clusterer.clusterer(map)

        // The two markers 100 m apart make one cluster of 2, and the marker 2 km off makes a
        // cluster of 1.
        assertEquals(listOf(2, 1), clusters.map { it.size })
        // The map sits at zoom 14, above the new limit of 13, so no markers are merged and each of
        // the 3 markers gets its own cluster.
        clusterer.setMaxClusteringZoomLevel(13)
        assertEquals(3, clusterer.clusterer(map).size)
    }
}
