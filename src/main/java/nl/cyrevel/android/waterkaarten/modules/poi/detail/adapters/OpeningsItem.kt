package nl.cyrevel.android.waterkaarten.modules.poi.detail.adapters

import nl.cyrevel.android.waterkaarten.model.VisibilityId
import nl.cyrevel.android.waterkaarten.utils.adapters.SectionedListItem

/**
 * A sectioned list entry carrying a nullable label and text value for one OpeningsAdapter row.
 */
class OpeningsItem(
    id: VisibilityId,
    isSection: Boolean,
    sectionTitle: String,
    val label: String?,
    val stringValue: String?
) : SectionedListItem(id, isSection, sectionTitle)
