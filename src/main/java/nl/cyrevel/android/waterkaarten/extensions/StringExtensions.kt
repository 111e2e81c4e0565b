/*
 * Tests for the exact flag value "j" (null is false) and re-decodes UTF-8 text misread as
 * ISO-8859-1.
 */
package nl.cyrevel.android.waterkaarten.extensions

import kotlin.text.Charsets

fun String?.isTrue(): Boolean {
    return this == "j"
}

fun String.correctUTF8Encoding(): String {
    return String(this.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8)
}
