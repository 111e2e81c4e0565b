/*
 * Lightweight map marker for a water depth point, built by RealtimeWaterDepth.getLite. It hands
 * fixed values to the SearchableLite base and answers the renderer's questions about drawing,
 * clustering and clicks with constants. render draws onMapTitle in a rounded box whose colours
 * come from the measurement's water level.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models.realtimewaterdepth

import android.content.Context
import androidx.core.content.ContextCompat
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData
import nl.cyrevel.android.waterkaarten.modules.osm.view.OSMMarker
import nl.cyrevel.android.waterkaarten.modules.poi.SearchableRenderer
import nl.cyrevel.android.waterkaarten.modules.poi.models.MarkerDatabaseEntry
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.SearchableLite
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.modules.poi.room.ResolveRelationsLevel
import org.osmdroid.views.overlay.Marker

/**
 * The type 103 matches RealtimeWaterDepth.getTypePoi, and the coordinates are copied from latLng
 * once, at construction.
 */
class RealtimeWaterDepthLite(
    val id: Long,
    val source: String,
    val name: String,
    val latLng: APICoordinate,
    val reference: String,
    val actualMeasurement: RealtimeWaterDepthMeasurement?,
    val onMapTitle: String
) : SearchableLite(
    id,
    103,
    name,
    "",
    latLng.latitude,
    latLng.longitude,
    BridgeColor.GREEN,
    null,
    null,
    null
), MarkerDatabaseEntry {
    override fun getPoiID(): Long = id

    override fun rendersAsStaticItem(): Boolean = true

    override fun shouldPreventOverlappingRender(with: SearchableLite?): Boolean {
        return false
    }

    override fun getZ(boatData: BoatData): Int = 999

    override fun turnClusterIntoDot(): Boolean = false

    override fun forceClickable(): Boolean = true

    override fun render(
        zoomIndex: Int,
        zoomLevel: Double,
        context: Context,
        marker: OSMMarker
    ): Boolean {
        // With no measurement the Normal level is used, so a marker is still drawn in that level's
        // colours.
        val status = actualMeasurement?.waterLevel ?: RealtimeWaterDepthWaterLevel.Normal
        // Background and stroke share this colour, and with a stroke size of 0 no separate outline
        // shows.
        val color = ContextCompat.getColor(context, status.color)
        // Text size and padding come from resource lookups that already return pixels.
        SearchableRenderer.createTextInBox(
            context = context,
            text = onMapTitle,
            textColor = ContextCompat.getColor(context, status.textColor),
            textSize = context.resources.getDimension(R.dimen.map_item_font_size_small),
            backgroundColor = color,
            strokeColor = color,
            strokeSize = 0f,
            padding = context.resources.getDimensionPixelSize(R.dimen.map_realtime_water_depth_padding).toFloat(),
            boldText = true,
            centerText = false,
            cornerRadius = (30f),
            zoomIndex = zoomIndex,
            marker = marker,
            textSizeModifier = textSizeModifier(zoomIndex)
        )
        // The only exit of this method returns true, so it reports a drawn marker whatever the
        // measurement holds.
        return true
    }

    override fun shouldCluster(with: Marker) = true

    override fun showAtZoomLevel(): Double = 14.0

    override fun clustersOnlyWithSelf(): Boolean = true

    override fun resolveRelations(poiRoomHelper: PoiRoomHelper, level: ResolveRelationsLevel) { }
}
