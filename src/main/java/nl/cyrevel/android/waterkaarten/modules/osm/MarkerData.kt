/*
 * Groups a marker's normal and selected drawable ids with its dot color.
 */
package nl.cyrevel.android.waterkaarten.modules.osm

data class MarkerData(
    val drawableId: Int,
    val dotColor: Int,
    val selectedDrawableId: Int
)
