/*
 * Rounds doubles to a decimal count and formats one-decimal values without a trailing zero.
 */
package nl.cyrevel.android.waterkaarten.utils.extensions

import kotlin.math.round

fun Double.round(decimals: Int): Double {
    var multiplier = 1.0
    repeat(decimals) { multiplier *= 10 }
    return round(this * multiplier) / multiplier
}

fun Double.roundedExceptZero(): String {
    // For example, 3.04 rounds to 3.0 and becomes "3", while 2.47 becomes "2.5".
    return round(1).toString().replace(".0", "")
}
