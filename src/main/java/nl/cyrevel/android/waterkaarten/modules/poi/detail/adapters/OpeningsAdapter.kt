/*
 * Renders sectioned label/value rows in a RecyclerView, inflating section_item_opening for every
 * view type. createSectionedListItem turns each OpeningSectionItem into an OpeningsItem.
 * applyViewSpecificsToHolder then writes that item's label and value into the OpeningsViewHolder
 * text views.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.model.OpeningSectionItem
import nl.cyrevel.android.waterkaarten.model.SectionItem
import nl.cyrevel.android.waterkaarten.model.VisibilityId
import nl.cyrevel.android.waterkaarten.utils.adapters.SectionedListAdapter
import nl.cyrevel.android.waterkaarten.utils.adapters.SectionedListHolder
import nl.cyrevel.android.waterkaarten.utils.adapters.SectionedListItem

class OpeningsAdapter(context: Context) : SectionedListAdapter(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.section_item_opening, parent, false)
        return OpeningsViewHolder(view)
    }

    /**
     * A null sectionItem yields an item with an empty label and value. A non-null one must be an
     * OpeningSectionItem, or the cast throws.
     */
    override fun createSectionedListItem(
        id: VisibilityId,
        isSection: Boolean,
        sectionTitle: String,
        sectionItem: SectionItem?
    ): SectionedListItem {
        return if (sectionItem != null) {
            val item = sectionItem as OpeningSectionItem
            OpeningsItem(id, isSection, sectionTitle, item.label, item.stringValue)
        } else OpeningsItem(id, isSection, sectionTitle, "", "")
    }

    override fun <T : SectionedListItem> applyViewSpecificsToHolder(
        item: T,
        holder: SectionedListHolder
    ) {
        // Rows whose id contains EMPTY_SECTION_ID get both texts cleared, so a recycled holder
        // shows nothing left over from its previous row.
        if (item.id.idArray.contains(EMPTY_SECTION_ID)) {
            (holder as OpeningsViewHolder).value.text = null
            holder.title.text = null
        } else {
            val listItem = item as OpeningsItem
            (holder as OpeningsViewHolder).title.text = listItem.label

            // A null or empty value displays "-". For example, stringValue "" shows "-", while the
            // label is set as it is, even when null.
            holder.value.text = if (listItem.stringValue.isNullOrEmpty()) "-" else listItem.stringValue
        }
    }

}
