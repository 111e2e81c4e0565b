/*
 * Groups facility icons into primary, general and technical lists, each with its own availability
 * flag.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.model

data class FacilitiesModel(
    val primary: List<FacilityItem>,
    val primaryAvailable: Boolean,
    val general: List<FacilityItem>,
    val generalAvailable: Boolean,
    val technical: List<FacilityItem>,
    val technicalAvailable: Boolean
)
