/*
 * Turns raw strings, ints and doubles into detail-screen rows, or into null when a value is empty
 * or zero so that callers can drop it. DetailsModel is a sealed set of row kinds, and
 * keyResourceId and logoResourceId read the label and icon the same way for each kind.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import java.text.NumberFormat
import java.util.Currency
import kotlin.math.abs

import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.DetailsModel.Bool
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.DetailsModel.Measurement
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.DetailsModel.Plain
import nl.cyrevel.android.waterkaarten.utils.Units

fun String.toPlain(@StringRes keyRes: Int, @DrawableRes logo: Int? = null): DetailsModel? =
    if (isNotEmpty()) Plain(keyRes, Text.Raw(this), logo) else null

fun Int.toPlainRes(@StringRes keyRes: Int): DetailsModel? = if (this != 0) Plain(keyRes, Text.Resource(this)) else null
fun Int.toPlain(@StringRes keyRes: Int): DetailsModel? = if (this != 0) Plain(keyRes, Text.Raw("$this")) else null

/**
 * A price at or below zero gives no row. A null currency code falls back to EUR, and the amount is
 * formatted for the device's default locale.
 */
fun Double.toPrice(@StringRes keyRes: Int, currencyString: String?): DetailsModel? = if (this > 0) {
    val currencyFormat = NumberFormat.getCurrencyInstance()
    currencyFormat.currency = Currency.getInstance(currencyString ?: "EUR")
    Plain(keyRes, Text.Raw(currencyFormat.format(this)))
} else null

/**
 * Only exactly 0.0 counts as missing, and a negative value is shown by its size, so -2.5 shows as
 * 2.5.
 */
fun Double.toMeasurement(@StringRes keyRes: Int, units: Units): DetailsModel? = if (this == 0.0) null else
    Measurement(keyRes, abs(this), units)

// 0 means unknown, 1 means yes, any other value means no
fun Int.toBool(@StringRes keyRes: Int): DetailsModel? = if (this != 0) Bool(keyRes, this == 1) else null
/**
 * Only the exact string "yes" is true, and any other non-empty text is false.
 */
fun String.toBool(@StringRes keyRes: Int, @DrawableRes logo: Int? = null): DetailsModel? = if (isNotEmpty())
    Bool(keyRes, this == "yes", logo) else null

sealed class DetailsModel {
    data class Plain(@StringRes val keyRes: Int, val value: Text, @DrawableRes val logo: Int? = null) : DetailsModel()
    data class Bool(@StringRes val keyRes: Int, val value: Boolean, @DrawableRes val logo: Int? = null) : DetailsModel()
    data class Measurement(@StringRes val keyRes: Int, val value: Double, val units: Units): DetailsModel()

    data class Html(@StringRes val keyRes: Int, val value: String) : DetailsModel()
    data class FullWidth(@DrawableRes val iconRes: Int, val value: Text) : DetailsModel()
    data class FullWidthExpandable(@DrawableRes val iconRes: Int, val header: Text, val lines: List<Text>) :
        DetailsModel()

    val keyResourceId: Int get() = when(this) {
        is Plain -> keyRes
        is Bool -> keyRes
        is Measurement -> keyRes
        is Html -> keyRes
        // The full-width rows have no key; 0 stands for no resource.
        is FullWidth -> 0
        is FullWidthExpandable -> 0
    }

    /**
     * Measurement and Html rows never carry an icon, while full-width rows reuse their icon as the
     * logo.
     */
    val logoResourceId: Int? get() = when(this) {
        is Plain -> logo
        is Bool -> logo
        is Measurement -> null
        is Html -> null
        is FullWidth -> iconRes
        is FullWidthExpandable -> iconRes
    }
}
