/*
 * Shows one group of search results as a section with a fixed header title. The title and the
 * items are given at construction and never change. Rows reuse SearchResultPoiViewHolder, and a
 * tap reports the row's item to onPoiTapped.
 */
package nl.cyrevel.android.waterkaarten.tabs.map.search

import android.view.LayoutInflater
import android.view.ViewGroup

import com.cruxlab.sectionedrecyclerview.lib.SectionAdapter

import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentPlanPoiBinding
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentPlanRouteRecyclerHeaderBinding
import nl.cyrevel.android.waterkaarten.tabs.search.SearchedItem
import nl.cyrevel.android.waterkaarten.utils.LocalizationService
import nl.cyrevel.android.waterkaarten.utils.UnitsService

class SearchResultAdapter(
    private val layoutInflater: LayoutInflater,
    private val unitsService: UnitsService,
    private val localizationService: LocalizationService,
    private val title: String,
    private val items: List<SearchedItem>,
    private val onPoiTapped: (SearchedItem) -> Unit
) : SectionAdapter<SearchResultPoiViewHolder, PlanRouteRecyclerHeader>(true, true) {

    /**
     * Only the first item's searchable category is looked at; an empty list or any null along the
     * chain gives 0.
     */
    fun getHeaderTypeTag(): Int {
        return items.firstOrNull()?.searchable?.searchableCategory()?.tag ?: 0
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
            FragmentPlanPoiBinding.inflate(layoutInflater, parent, false),
            unitsService)
    }

    override fun onBindItemViewHolder(holder: SearchResultPoiViewHolder?, sectionPosition: Int) {
        // sectionPosition indexes the items directly, so an out-of-range position throws.
        val item = items[sectionPosition]

        // The lambda captures this row's item, so the callback gets the result that was tapped.
        holder?.bind(item, localizationService) { onPoiTapped(item) }
    }

    override fun onBindHeaderViewHolder(holder: PlanRouteRecyclerHeader?) {
        // The header always shows the constructor title, however many items there are.
        holder?.bind(title)
    }

    //endregion
}
