/*
 * Types one line of information as a contact, location, phone, website or free text.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.model

sealed class InformationModel {
    data class Contact(val name: String) : InformationModel()
    data class Location(val address: String) : InformationModel()
    data class Phone(val number: String) : InformationModel()
    data class Website(val url: String) : InformationModel()
    data class Other(val text: String) : InformationModel()

    /**
     * Only phone numbers and website URLs count as selectable.
     */
    fun isSelectable() = this is Phone || this is Website
}
