package nl.cyrevel.android.waterkaarten.utils.adapters

import nl.cyrevel.android.waterkaarten.model.VisibilityId

/**
 * One row of a [SectionedListAdapter]: a section header when [isSection], otherwise an item of
 * the section titled [sectionTitle].
 */
open class SectionedListItem(
    val id: VisibilityId,
    val isSection: Boolean,
    val sectionTitle: String
)
