package nl.cyrevel.android.waterkaarten.utils.views

import android.text.InputFilter
import android.text.Spanned

/**
 * Accepts an edit only when the resulting text is a number within [min, max] (either order), or
 * while it is still empty or a lone sign or separator being typed.
 */
class InputFilterMinMax(private val min: Float, private val max: Float) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = dest.substring(0, dstart) + source.subSequence(start, end) + dest.substring(dend)
        if (result.isEmpty() || result == "-" || result == "." || result == ",") return null
        val value = result.replace(',', '.').toFloatOrNull() ?: return ""
        val low = minOf(min, max)
        val high = maxOf(min, max)
        return if (value in low..high) null else ""
    }
}
