/*
 * Describes a photo list with read-only and no-internet flags.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.model

interface Photos {
    val list: List<Photo>
    val readOnly: Boolean
    val noInternet: Boolean
}
