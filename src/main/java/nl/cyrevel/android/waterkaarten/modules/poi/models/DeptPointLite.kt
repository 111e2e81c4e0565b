/*
 * Represents a single depth point that is drawn on the map as a static text label. The constructor
 * forwards the coordinates, fixed type and display values to SearchableLite. render draws the
 * depth text through SearchableRenderer, and priority sets the zoom level from which the point is
 * shown. It never clusters and never hides, and its z value is constant.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models

import android.content.Context
import kotlin.math.roundToInt
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData
import nl.cyrevel.android.waterkaarten.modules.osm.view.OSMMarker
import nl.cyrevel.android.waterkaarten.modules.poi.SearchableRenderer
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.SearchableLite
import org.osmdroid.views.overlay.Marker

/**
 * A null id is replaced by -1 in the superclass call, and the name and reference are empty
 * strings.
 */
data class DeptPointLite(
    val id: Long?,
    override var latitude: Double,
    override var longitude: Double,

    // special fields
    val value_meter: Double,
    val priority: Int
) :
    SearchableLite(
        id ?: -1L,
        24,
        "", // no name
        "", // no reference
        latitude,
        longitude,
        null,
        null,
        2,
        2
    ) {

    override fun render(zoomIndex: Int, zoomLevel: Double, context: Context, marker: OSMMarker): Boolean {
        // The label is "D" plus value_meter times ten, rounded: 2.34 gives 23.4, which becomes
        // "D23".
        val depth = "D" + (this.value_meter * 10).roundToInt()
        SearchableRenderer.createDepthText(depth, zoomIndex, marker, context)
        return true
    }

    override fun showAtZoomLevel(): Double {

        // Priority 1 shows from zoom 14, 2 from 18 and 3 from 18.5. Any other value, including 0
        // or a negative one, shows from 19.
        when (this.priority) {
            1 -> return 14.0
            2 -> return 18.0
            3 -> return 18.5
            else -> return 19.0
        }
    }

    override fun getZ(boatData: BoatData): Int {
        return 10
    }

    override fun isStaticItem(): Boolean {
        return true
    }

    override fun shouldBeHidden(): Boolean {
        return false
    }

    override fun shouldCluster(with: Marker): Boolean {
        return false
    }

    companion object {

        /**
         * Equals the lowest value that showAtZoomLevel can return.
         */
        const val SHOWS_FROM_MIN = 14.0

    }

}
