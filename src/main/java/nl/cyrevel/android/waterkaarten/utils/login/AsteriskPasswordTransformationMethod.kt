/*
 * Masks a password for display by wrapping the field's text in a sequence of the same length whose
 * every character reads as '*'. The field's own text is left unchanged.
 */
package nl.cyrevel.android.waterkaarten.utils.login

import android.text.method.PasswordTransformationMethod
import android.view.View

/**
 * Shows every character of a password as '*' instead of the platform's dot.
 */
class AsteriskPasswordTransformationMethod : PasswordTransformationMethod() {

    override fun getTransformation(source: CharSequence, view: View): CharSequence = AsteriskCharSequence(source)

    private class AsteriskCharSequence(private val source: CharSequence) : CharSequence {
        override val length: Int
            get() = source.length

        override fun get(index: Int): Char = '*'

        // Slices the real text, so a sub-sequence has the source range's length and is still
        // masked.
        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence =
            AsteriskCharSequence(source.subSequence(startIndex, endIndex))

        override fun toString(): String = "*".repeat(length)
    }
}
