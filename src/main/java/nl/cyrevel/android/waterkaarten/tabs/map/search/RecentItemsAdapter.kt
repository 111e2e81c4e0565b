/*
 * Shows recently searched items as one section of a sectioned list, under a header whose title
 * comes from a string resource. Each row reuses SearchResultPoiViewHolder, and a tap reports the
 * whole recent item to onTapped, not its resolved search item.
 */
package nl.cyrevel.android.waterkaarten.tabs.map.search

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.cruxlab.sectionedrecyclerview.lib.SectionAdapter

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentPlanPoiBinding
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentPlanRouteRecyclerHeaderBinding
import nl.cyrevel.android.waterkaarten.model.RecentSearchedItem
import nl.cyrevel.android.waterkaarten.utils.LocalizationService
import nl.cyrevel.android.waterkaarten.utils.UnitsService

class RecentItemsAdapter(
    private val context: Context,
    private val layoutInflater: LayoutInflater,
    private val unitsService: UnitsService,
    private val localizationService: LocalizationService,
    private val onTapped: (RecentSearchedItem) -> Unit
) : SectionAdapter<SearchResultPoiViewHolder, PlanRouteRecyclerHeader>(true, true) {

    private var items: List<RecentSearchedItem> = emptyList()

    /**
     * Only replaces the list and sends no change notification, so the caller must refresh the list
     * view before new items appear.
     */
    fun setItems(items: List<RecentSearchedItem>) {
        this.items = items
    }

    //region Adapter overrides
    override fun getItemCount(): Int {
        return items.size
    }
    //endregion

    //region Section overrides
    override fun onCreateHeaderViewHolder(parent: ViewGroup?) = PlanRouteRecyclerHeader(FragmentPlanRouteRecyclerHeaderBinding.inflate(layoutInflater, parent, false))

    override fun onCreateItemViewHolder(parent: ViewGroup?, itemType: Short): SearchResultPoiViewHolder {
        return SearchResultPoiViewHolder(
            FragmentPlanPoiBinding.inflate(
                layoutInflater,
                parent,
                false
            ),
            unitsService
        )
    }

    override fun onBindItemViewHolder(holder: SearchResultPoiViewHolder?, sectionPosition: Int) {
        // sectionPosition indexes the list directly, so a position outside the current items
        // throws.
        val recentItem = items[sectionPosition]

        // A recent item without a resolved search item gets no bind call at all, so its holder is
        // not updated for this position.
        recentItem.resolvedSearchItem?.let { resolvedSearchItem ->
            holder?.bind(resolvedSearchItem, localizationService) { onTapped(recentItem) }
        }
    }

    override fun onBindHeaderViewHolder(holder: PlanRouteRecyclerHeader?) {
        // The header is bound only when the library passes a holder; a null holder is skipped.
        if (holder != null) {
            val title: String = context.getString(R.string.search_recents_header)

            holder.bind(title)
        }
    }
    //endregion
}
