package nl.cyrevel.android.waterkaarten.utils.adapters

import android.annotation.SuppressLint
import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import nl.cyrevel.android.waterkaarten.model.Section
import nl.cyrevel.android.waterkaarten.model.SectionItem
import nl.cyrevel.android.waterkaarten.model.VisibilityId

/**
 * Shows sections as one list: each section's header row, then one row per item, or a single row
 * with [EMPTY_SECTION_ID] for a section without items. Subclasses turn section items into rows
 * and fill their holders.
 */
abstract class SectionedListAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<SectionedListItem> = listOf()
        private set

    /**
     * Row of the header of the section chosen in [publish], or -1 for none.
     */
    private var selectedSectionPosition = -1

    abstract fun createSectionedListItem(id: VisibilityId, isSection: Boolean, sectionTitle: String, sectionItem: SectionItem?): SectionedListItem

    abstract fun <T : SectionedListItem> applyViewSpecificsToHolder(item: T, holder: SectionedListHolder)

    /**
     * Replaces the rows with the given sections. The list opens at the section with index
     * [selectedSection]; an index outside the sections leaves it at the top.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun <T : SectionItem> publish(sections: Array<Section<T>>, selectedSection: Int) {
        val rows = mutableListOf<SectionedListItem>()
        selectedSectionPosition = -1
        sections.forEachIndexed { index, section ->
            if (index == selectedSection) selectedSectionPosition = rows.size
            rows.add(createSectionedListItem(VisibilityId(SECTION_HEADER_ID), true, section.title, null))
            val sectionItems = section.items
            if (sectionItems.isNullOrEmpty()) {
                rows.add(createSectionedListItem(VisibilityId(EMPTY_SECTION_ID), false, section.title, null))
            } else {
                sectionItems.forEach { rows.add(createSectionedListItem(it.id, false, section.title, it)) }
            }
        }
        items = rows
        notifyDataSetChanged()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        if (selectedSectionPosition > 0) recyclerView.scrollToPosition(selectedSectionPosition)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val sectionedHolder = holder as SectionedListHolder
        if (item.isSection) {
            sectionedHolder.showAsSection(item.sectionTitle)
        } else {
            sectionedHolder.showAsItem()
            applyViewSpecificsToHolder(item, sectionedHolder)
        }
    }

    companion object {
        /**
         * Id of the placeholder row of a section without items.
         */
        const val EMPTY_SECTION_ID = -2

        private const val SECTION_HEADER_ID = -1
    }
}
