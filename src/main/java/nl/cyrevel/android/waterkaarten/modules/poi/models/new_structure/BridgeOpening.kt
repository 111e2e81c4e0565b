/*
 * Holds one opening of a bridge and formats its values for display. Width and both heights are
 * multiplied by 10, formatted with roundedExceptZero and given the decimeter short name as a
 * suffix. A null value yields an empty string. The visibility checks depend only on width and
 * note.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure

import android.content.Context

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.utils.Units
import nl.cyrevel.android.waterkaarten.utils.extensions.roundedExceptZero

data class BridgeOpening(
        val id: Int?,
        val poiBridgeId: Int,
        val number: Int?,
        val openingType: String?,
        val width: Double?,
        val heightClosed: Double?,
        val heightOpened: Double?,
        val note: String?
) {
    /**
     * A null number or -1 gives an empty title; otherwise the resource text is followed directly
     * by the number.
     */
    fun getTitle(context: Context): String = if (number != null && number != -1) {
        context.getString(R.string.detailadapter_opening_number) + number
    } else {
        ""
    }

    /**
     * Prefers the opened height, then the closed height, and falls back to 0.0 when both are null.
     */
    fun getNavigationBlockingHeight() = heightOpened ?: heightClosed ?: 0.0

    /**
     * A closed height of 2.5 becomes 25.0 before it is formatted.
     */
    fun getHeightText(): String = heightClosed?.let { (it * 10).roundedExceptZero() + DECIMETERS } ?: ""

    fun getHeightOpenText(): String = heightOpened?.let { (it * 10).roundedExceptZero() + DECIMETERS } ?: ""

    fun isRowVisible(): Boolean = width != null || !note.isNullOrEmpty()

    fun getWidthText(): String = width?.let { (it * 10).roundedExceptZero() + DECIMETERS } ?: ""

    fun isNoteVisible(): Boolean = !note.isNullOrEmpty()

    /**
     * Always the exact negation of isRowVisible.
     */
    fun isEmptyDataOpening(): Boolean = width == null && note.isNullOrEmpty()

    companion object {
        private val DECIMETERS = " ${Units.UNIT_DECIMETER.shortName}"
    }
}
