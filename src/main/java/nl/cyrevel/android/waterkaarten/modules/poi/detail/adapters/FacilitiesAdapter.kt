/*
 * Fills a sectioned RecyclerView list with facility rows by overriding the hooks of
 * SectionedListAdapter. One hook inflates a facility row holder, one turns an optional
 * FacilitySectionItem into a FacilitiesItem, and one fills a holder from an item. Items whose id
 * carries EMPTY_SECTION_ID show a message naming their section instead of a facility.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.SectionItemFacilityBinding
import nl.cyrevel.android.waterkaarten.model.FacilitySectionItem
import nl.cyrevel.android.waterkaarten.model.SectionItem
import nl.cyrevel.android.waterkaarten.model.VisibilityId
import nl.cyrevel.android.waterkaarten.utils.adapters.SectionedListAdapter
import nl.cyrevel.android.waterkaarten.utils.adapters.SectionedListHolder
import nl.cyrevel.android.waterkaarten.utils.adapters.SectionedListItem
import java.util.Locale

class FacilitiesAdapter(context: Context) :
    SectionedListAdapter(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val binding = SectionItemFacilityBinding.inflate(inflater, parent, false)
        return FacilitiesViewHolder(binding)
    }

    override fun createSectionedListItem(id: VisibilityId, isSection: Boolean, sectionTitle: String, sectionItem: SectionItem?): SectionedListItem =
        if (sectionItem != null) {
            // Throws ClassCastException for any other SectionItem type; after this line
            // sectionItem is smart-cast.
            sectionItem as FacilitySectionItem
            FacilitiesItem(id, isSection, sectionTitle, sectionItem.icon, context.getString(sectionItem.label), sectionItem.stringValue)
        } else {
            // Without a source item the row gets icon -1 and an empty label and value.
            FacilitiesItem(id, isSection, sectionTitle, -1, "", "")
        }

    override fun <T : SectionedListItem> applyViewSpecificsToHolder(item: T, holder: SectionedListHolder) {
        with(holder as FacilitiesViewHolder) {
            if (item.id.idArray.contains(EMPTY_SECTION_ID)) {
                // Holders are recycled, so the value and icon left by an earlier facility must be
                // cleared here.
                value.text = null
                imageView.setImageDrawable(null)
                // The section title is lowercased in the device locale before it goes into the
                // message, so "Sanitair" becomes "sanitair".
                title.text = context.getString(R.string.facility_no_item_for_section, item.sectionTitle.lowercase(Locale.getDefault()))
            } else {
                item as FacilitiesItem
                title.text = item.label
                value.text = item.stringValue
                imageView.setImageResource(item.icon)
            }
        }
    }
}
