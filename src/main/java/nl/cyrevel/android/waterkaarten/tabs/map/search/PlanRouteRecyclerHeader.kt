/*
 * Header view holder for the sectioned plan-route list; bind places the given section title into
 * the binding's title label.
 */
package nl.cyrevel.android.waterkaarten.tabs.map.search

import com.cruxlab.sectionedrecyclerview.lib.BaseSectionAdapter

import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentPlanRouteRecyclerHeaderBinding

class PlanRouteRecyclerHeader(
    val binding: FragmentPlanRouteRecyclerHeaderBinding
): BaseSectionAdapter.HeaderViewHolder(binding.root) {

    private val titleLabel = binding.title

    fun bind(title: String) {
        titleLabel.text = title
    }

}
