/*
 * setText overloads that render a Text model through the view's context, a boolean as the yes or
 * no string, or a number followed by a unit label.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.extensions

import android.widget.TextView
import java.text.NumberFormat
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Text
import nl.cyrevel.android.waterkaarten.utils.Units

fun TextView.setText(text: Text) {
    setText(text.asString(context))
}

fun TextView.setText(condition: Boolean) {
    setText(if (condition) R.string.yes else R.string.no)
}

/**
 * Formats with the default locale and at most two decimals, then appends the unit's longName, or
 * "dm" when units is null. For example, 2.5 with null units gives "2.5 dm".
 */
fun TextView.setText(value: Double, units: Units?) {
    text = NumberFormat.getInstance().apply {
        maximumFractionDigits = 2
        minimumFractionDigits = 0
    }.format(value).plus(" ").plus(units?.longName ?: "dm").replace(".0", "")
}
