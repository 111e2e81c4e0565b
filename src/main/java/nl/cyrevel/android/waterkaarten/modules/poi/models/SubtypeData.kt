/*
 * Holds an optional drawable id and a flag for bottom anchoring.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models

data class SubtypeData
(
    val drawableId: Int?,
    val bottomAnchored: Boolean,
)
