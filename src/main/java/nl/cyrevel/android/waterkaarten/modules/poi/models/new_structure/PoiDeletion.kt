/*
 * An immutable value of id, type, name and coordinates.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure

data class PoiDeletion(
    val id: Int,
    val type: String,
    val name: String,
    val latitude: Double,
    val longitude: Double
)
