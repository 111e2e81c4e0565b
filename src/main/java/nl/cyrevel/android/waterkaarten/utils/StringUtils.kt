/*
 * Text helpers for validating email addresses, showing file sizes and distances, and breaking
 * labels into lines.
 */
package nl.cyrevel.android.waterkaarten.utils

import androidx.core.util.PatternsCompat

import java.util.Locale

import kotlin.math.round

internal object StringUtils {

    fun isEmailValid(email: String?) = (email != null && PatternsCompat.EMAIL_ADDRESS.matcher(email).matches())


    /**
     * Anything over 1000 becomes GB rounded to two decimals, so 1534.567 gives "1.53 GB". Values
     * in [0, 1) become truncated KB, so 0.5 gives "500 KB". All other values, including exactly
     * 1000 and negatives, become truncated MB.
     */
    fun readableFileSize(sizeInMB: Double): String {
        return when {
            sizeInMB > 1000 ->
                "${round((sizeInMB / 1000).times(100))
                    .div(100)} GB"

            sizeInMB >= 0.0 && sizeInMB < 1.0 ->
                "${sizeInMB.times(1000).toInt()} KB"

            else ->
                "${sizeInMB.toInt()} MB"
        }
    }

    fun getDistanceString(distance: Double, unitsService: UnitsService): String {
        // Expects distance in metres and converts it to the user's big-distance unit. It uses one
        // decimal below 10000 m and none from there up.
        return unitsService.lookup(LookupType.BIG_DISTANCE).format(unitsService, distance, if (distance < 10000) 1 else 0, false, Units.UNIT_METER)
    }

    /**
     * Only letters are counted, not spaces. Four newlines go before a word that pushes the running
     * letter count past the next multiple of wrapLength. For example, "aaa bbb ccc" with
     * wrapLength 5 gives "aaa", then the newlines, then "bbb ccc". A word after a break gets no
     * leading space. With alignLeft, six spaces come before each break and at the end.
     */
    fun getTextWrappedAround(text: String, wrapLength: Int, alignLeft: Boolean): String {
        var res = ""
        if (text.length >= wrapLength && text.contains(' ')) {
            var length = 0
            var breakCount = 1
            val words = text.split(' ')
            for (word in words) {
                length += word.length
                if (length > wrapLength * breakCount && length < text.length) {
                    if (alignLeft) {
                        res += "      "
                    }
                    res += "\n\n\n\n"
                    breakCount++
                } else {
                    if (length > word.length) {
                        res += " "
                    }
                }
                res += word
            }
            if (res.last() != '\n' && alignLeft) {
                res += "      "
            }
        } else {
            res = text
            if (alignLeft) {
                res += "      "
            }
        }
        return res
    }

    fun isNumberEmpty(number: String): Boolean {
        // Case-insensitive match on "0.0 m" only, so "0 m" is not treated as empty.
        return number.lowercase(Locale.ROOT) == "0.0 m" || number.isEmpty()
    }

}
