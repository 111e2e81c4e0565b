/*
 * Exposes a photo's nullable url and nullable author.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.model

interface Photo {
    val url: String?
    val author: String?
}
