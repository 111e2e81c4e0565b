/*
 * Reads "hello" through Base64.InputStream in ENCODE mode and checks the text. Five bytes are one
 * full 3-byte group plus 2 leftover bytes, so the output is 8 characters ending in a single "="
 * pad.
 */
package nl.cyrevel.android.waterkaarten.utils.route

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Base64Test {

    @Test
    fun encodingStreamTurnsBytesIntoBase64Text() {
        val stream = Base64.InputStream("hello".byteInputStream(), Base64.ENCODE)
        assertEquals("aGVsbG8=", stream.readBytes().toString(Charsets.US_ASCII))
    }
}
