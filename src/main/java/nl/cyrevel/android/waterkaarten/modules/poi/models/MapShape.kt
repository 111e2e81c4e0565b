package nl.cyrevel.android.waterkaarten.modules.poi.models

import android.content.Context

import org.osmdroid.util.BoundingBox
import org.osmdroid.views.overlay.milestones.MilestoneManager

/**
 * Map geometry that is also a marker database entry, so it carries a POI ID and can resolve its
 * relations like other entries.
 */
abstract class MapShape : MarkerDatabaseEntry {

    abstract fun show(zoomLevel: Double)

    abstract fun hide()

    abstract fun isShown(): Boolean

    abstract fun getBounds(): BoundingBox

    abstract fun getZ(): Int

    abstract fun getPattern(context: Context): MilestoneManager?

    abstract fun isWithinZoomLevel(zoomLevel: Double): Boolean

    abstract fun getLegendId(): Int

    /**
     * Whether the shape is visible according to the user's preferences.
     */
    var visibleByPreference = false

    // Flag that indicates that the geometry has inverted longitude and latitude
    var isGeoLocationInversed = false
}
