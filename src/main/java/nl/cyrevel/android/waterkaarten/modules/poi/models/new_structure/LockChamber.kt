/*
 * Holds one chamber of the lock given by poiLockId and formats its measurements as text. The
 * width, length and depth getters multiply the value by ten, round it with roundedExceptZero and
 * add the decimeter suffix, and they return an empty string when the value is null. A chamber
 * counts as empty only when length, width and note are all missing, so depth and height never
 * affect row visibility.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure

import android.content.Context
import kotlin.math.abs
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.utils.Units
import nl.cyrevel.android.waterkaarten.utils.extensions.roundedExceptZero

data class LockChamber(val id: Int?,
                       val poiLockId: Int,
                       val number: Int?,
                       val chamberType: String?,
                       val width: Double?,
                       val length: Double?,
                       val depth: Double?,
                       val note: String?,
                       val height: Double?) {
    fun getTitle(context: Context): String =
        if (number == -1) "" else context.getString(R.string.detailadapter_chamber_number) + number

    fun isRowVisible(): Boolean {
        // This is the exact negation of isEmptyDataOpening.
        return !(length == null && width == null && note.isNullOrEmpty())
    }

    fun getWidthText(): String =
        if (width != null) {
            // For example, a width of 4.5 becomes 45.0 before it is rounded and given the unit
            // suffix.
            val widthInDm = width * 10
            widthInDm.roundedExceptZero() + DECIMETERS
        } else ""

    fun getLengthText(): String =
        if (length != null) {
            val lengthInDm = length * 10
            lengthInDm.roundedExceptZero() + DECIMETERS
        } else ""

    // Returns the absolute depth in decimeters, so it is always shown as a positive number.
    fun getDepthText(): String =
        if (depth != null) {
            val depthInDm = abs(depth) * 10
            depthInDm.roundedExceptZero() + DECIMETERS
        } else ""

    fun isNoteVisible(): Boolean = !note.isNullOrEmpty()

    fun isEmptyDataOpening(): Boolean {
        return length == null && width == null && note.isNullOrEmpty()
    }

    companion object {
        /**
         * The leading space puts a space between the number and the unit.
         */
        private val DECIMETERS = " " + Units.UNIT_DECIMETER.shortName
    }


}
