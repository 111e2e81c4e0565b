/*
 * Click callbacks for the three facility subsets, bound into the facilities layout.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.sections

/**
 * Events for the [FacilitiesFragment]
 *
 */
interface FacilitiesClickListener {

    fun onPrimaryClick()
    fun onGeneralClick()
    fun onTechnicalClick()

}
