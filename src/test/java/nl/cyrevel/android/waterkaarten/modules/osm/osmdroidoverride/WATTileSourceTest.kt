/*
 * Checks that the tile source builds a tile's URL as the base URL, then zoom, x and y as path
 * segments, then the file ending.
 */
package nl.cyrevel.android.waterkaarten.modules.osm.osmdroidoverride

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.util.MapTileIndex
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WATTileSourceTest {

    @Test
    fun tileUrlIsServerStyleZoomXY() {
        val source = WATTileSource("WAT", 6, 20, 256, ".jpg", arrayOf("https://tiles.vendor.example/styles/waterkaarten_v6"))
        // The packed tile index holds zoom 15, x 16834 and y 10770, and the expected URL lists
        // them in that order with .jpg appended.
        assertEquals(
            "https://tiles.vendor.example/styles/waterkaarten_v6/15/16834/10770.jpg",
            source.getTileURLString(MapTileIndex.getTileIndex(15, 16834, 10770))
        )
    }
}
