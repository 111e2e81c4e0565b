/*
 * A legend list row that adds the entry key, an optional icon name, a switch flag, separator and
 * indent flags, and the map-visibility type that LegendAdapter binds.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile.mapoptions.legend

import nl.cyrevel.android.waterkaarten.model.VisibilityId
import nl.cyrevel.android.waterkaarten.utils.adapters.SectionedListItem

class LegendItem(
        id: VisibilityId,
        isSection: Boolean,
        sectionTitle: String,
        val key: String,
        val iconKey: String?,
        val editable: Boolean,
        val hideSeparator: Boolean?,
        val detail: Boolean?,
        val type: String
) : SectionedListItem(id, isSection, sectionTitle)
