/*
 * Row model for one facility: it adds an icon resource id, a display label and a value text to the
 * section item.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.adapters

import nl.cyrevel.android.waterkaarten.model.VisibilityId
import nl.cyrevel.android.waterkaarten.utils.adapters.SectionedListItem

class FacilitiesItem(id: VisibilityId, isSection: Boolean, sectionTitle: String, val icon: Int, val label: String?, val stringValue: String?) :
        SectionedListItem(id, isSection, sectionTitle)
