/*
 * A section entry with one wrapped id, optional text and a mutable HTML content height.
 */
package nl.cyrevel.android.waterkaarten.model

class WaterwaySectionItem(id: Int, title: String, val stringValue: String?, var htmlContentHeight: Int = 0) : SectionItem(VisibilityId(id), title)
