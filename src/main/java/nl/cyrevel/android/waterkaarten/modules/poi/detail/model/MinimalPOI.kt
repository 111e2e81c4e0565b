/*
 * Holds only a numeric id and a type string.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.model

data class MinimalPOI (
    val id: Long,
    val type: String
)
