/*
 * A section item with an optional label and string value, whose integer id is wrapped in
 * VisibilityId.
 */
package nl.cyrevel.android.waterkaarten.model

class OpeningSectionItem(id: Int,
                         title: String,
                         val label: String?,
                         val stringValue: String?) : SectionItem(VisibilityId(id), title)
