/*
 * A section item for facilities that wraps the integer id in a VisibilityId.
 */
package nl.cyrevel.android.waterkaarten.model

class FacilitySectionItem(
        id: Int,
        title: String,
        val icon: Int,
        val label: Int,
        val stringValue: String?)
    :
        SectionItem(VisibilityId(id), title) {

}
