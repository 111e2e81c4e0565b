/*
 * Holds lighthouse details linked to a point of interest through poiId; id is nullable, while
 * building height and the active flag are required.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models

data class LightHouse(val id: Long?,
                      val poiId: Long,
                      val lightCharacteristic: String?,
                      val lightRangeNauticalMiles: Int?,
                      val buildingHeightMeters: Double,
                      val buildingStructure: String?,
                      val active: Boolean,
                      val note: String?)
