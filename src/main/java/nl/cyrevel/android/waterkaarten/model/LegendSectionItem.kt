/*
 * A section item for the legend, with an icon, a type and three flags that may be null.
 */
package nl.cyrevel.android.waterkaarten.model

class LegendSectionItem(
        id: VisibilityId,
        title: String,
        val icon: String,
        val editable: Boolean?,
        val hideSeparator: Boolean?,
        val detail: Boolean?,
        val type: String)
    :
        SectionItem(id, title) {

}
