/*
 * Holds the stored attributes of one sea mark tied to a POI. Its companion keeps state shared
 * across the process for drawing marks: a thread-safe cache of resized icon drawables keyed by a
 * type string, and a rule table that maps shape, top shape, colour and pattern values to a legend
 * number. Icons enter the cache only through addToImageMap, which scales them to a rotated or
 * still buoy size. They stay until clearImageMap empties the whole cache. getLegendId depends only
 * on its arguments and reads neither the cache nor any SeaMark fields.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models

import android.content.Context
import android.graphics.drawable.Drawable

import java.util.concurrent.ConcurrentHashMap

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.modules.osm.util.MarkerIconResizer

data class SeaMark(
        val id: Long?,
        val poiId: Long,
        val type: String?,
        val underground: String?,
        val objectShape: String?,
        val objectColorList: String?,
        val objectColorPattern: String?,
        val topmarkShape: String?,
        val topmarkColorList: String?,
        val topmarkColorPattern: String?,
        val lightColorList: String?,
        val lightCharacteristic: String?,
        val racon: String?
) {
    companion object {
        const val showManyZoomLevel = 12

        /**
         * Shared by every caller in the process; ConcurrentHashMap lets icons be added and read
         * from different threads without extra locking.
         */
        val imageMap = ConcurrentHashMap<String, Drawable>()

        fun addToImageMap(type: String, context: Context, drawable: Drawable, rotated: Boolean) {
            val dimenId = if (rotated) R.dimen.map_item_rotated_buoy_medium else R.dimen.map_item_still_buoy_medium
            // Scales the drawable to the chosen dimension in pixels and replaces any icon already
            // stored under the same type, so the last call for a type wins.
            imageMap[type] = MarkerIconResizer.resizeDrawable(context, drawable, context.resources.getDimension(dimenId), true)
        }

        fun clearImageMap() {
            imageMap.clear()
        }

        // Rules are checked in order; a later matching rule overrides an earlier one.
        fun getLegendId(
                shape: SeaMarkShape?,
                topShape: SeaMarkTopShape?,
                colour: String?,
                topColour: String?,
                topColourPattern: SeaMarkColorPattern?,
                colourPattern: SeaMarkColorPattern?
        ): Int {
            // Stays -1 when no rule below matches, for example when every argument is null.
            var legendId = -1
            if (shape == SeaMarkShape.STAKE && topShape == SeaMarkTopShape.TWO_CONES_POINT_TOGETHER) legendId = 1
            if (shape == SeaMarkShape.STAKE && topShape == SeaMarkTopShape.RHOMBUS) legendId = 2
            if (shape == SeaMarkShape.STAKE && topShape == SeaMarkTopShape.SQUARE) legendId = 3
            // Colours are compared as exact underscore-joined strings, so a value in another case
            // or colour order does not match these rules.
            if (topShape == SeaMarkTopShape.TWO_CONES_POINT_DOWN && colour == "yellow_black") legendId = 4
            if (topShape == SeaMarkTopShape.SPHERE && (colour == "red_green_red" || colour == "red_green_red_green")) legendId = 5
            if ((colour == "green_white_green" || colour == "green_white_green_white") && (shape == SeaMarkShape.CONICAL || shape == SeaMarkShape.SPAR || shape == SeaMarkShape.CAN || shape == SeaMarkShape.STAKE || shape == SeaMarkShape.TOWER)) legendId = 6
            if ((colour == "red_white_red" || colour == "red_white_red_white") && (shape == SeaMarkShape.CONICAL || shape == SeaMarkShape.SPAR || shape == SeaMarkShape.CAN || shape == SeaMarkShape.STAKE || shape == SeaMarkShape.TOWER)) legendId = 7
            // Plain colour rules ignore shape, so STAKE with RHOMBUS and colour yellow ends as 8,
            // not 2.
            if (colour == "yellow") legendId = 8
            if (colour == "black_yellow") legendId = 9
            if (colour == "black_yellow_black") legendId = 10
            if (colour == "yellow_black_yellow") legendId = 11
            if (colour == "green") legendId = 14
            if (colour == "red") legendId = 15
            if (colour == "red_green" && (shape == SeaMarkShape.CONICAL || shape == SeaMarkShape.SPAR || shape == SeaMarkShape.CAN || shape == SeaMarkShape.SPHERICAL)) legendId = 16
            if (colour == "green_red" && (shape == SeaMarkShape.CONICAL || shape == SeaMarkShape.SPAR || shape == SeaMarkShape.CAN || shape == SeaMarkShape.SPHERICAL)) legendId = 17
            if ((topColour == "white" || topColour == "black") && shape == SeaMarkShape.STAKE && (topShape == SeaMarkTopShape.CONE_POINT_DOWN || topShape == SeaMarkTopShape.CONE_POINT_UP)) legendId = 18
            if ((topColour == "red" || topColour == "green") && shape == SeaMarkShape.STAKE && (topShape == SeaMarkTopShape.CONE_POINT_DOWN || topShape == SeaMarkTopShape.CONE_POINT_UP)) legendId = 19
            if (topShape == SeaMarkTopShape.LIGHT) legendId = 20
            if (shape == SeaMarkShape.STAKE && topColourPattern != SeaMarkColorPattern.VERTICAL && topColour == "white_red_white" && (topShape == SeaMarkTopShape.BOARD || topShape == SeaMarkTopShape.SQUARE || topShape == SeaMarkTopShape.CYLINDER)) legendId = 22
            // A null top pattern also passes the not-VERTICAL test, so STAKE with RHOMBUS and top
            // colour green_white gives 22, overriding the 2 set by the earlier rhombus rule.
            if (shape == SeaMarkShape.STAKE && topShape == SeaMarkTopShape.RHOMBUS && topColourPattern != SeaMarkColorPattern.VERTICAL && topColour == "green_white") legendId = 22
            if ((shape == SeaMarkShape.SPAR || shape == SeaMarkShape.CONICAL) && colourPattern == SeaMarkColorPattern.VERTICAL && (colour == "white_red_white" || colour == "red_white")) legendId = 23
            if (shape == SeaMarkShape.PERCH && (colour == "red" || colour == "green")) legendId = 24
            // Checked last, so a LIGHT shape returns 25 whatever the other arguments are.
            if (shape == SeaMarkShape.LIGHT) legendId = 25
            return legendId
        }
    }
}
