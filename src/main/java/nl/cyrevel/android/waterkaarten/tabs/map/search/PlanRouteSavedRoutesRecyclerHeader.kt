/*
 * Header view holder for the saved-routes section, showing a value, hiding itself when there are
 * no routes and forwarding taps on its title container.
 */
package nl.cyrevel.android.waterkaarten.tabs.map.search

import android.view.View

import com.cruxlab.sectionedrecyclerview.lib.BaseSectionAdapter

import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentPlanRouteRecyclerSavedRoutesHeaderBinding

class PlanRouteSavedRoutesRecyclerHeader(
    val binding: FragmentPlanRouteRecyclerSavedRoutesHeaderBinding
): BaseSectionAdapter.HeaderViewHolder(binding.root) {

    fun bind(value: String, hasAnyRoutes: Boolean, onTapped: () -> Unit) {
        // Text
        binding.value.text = value

        // Set visibility
        binding.root.visibility = if (hasAnyRoutes) {
            // INVISIBLE keeps the header's space in the layout, unlike GONE.
            View.VISIBLE
        } else View.INVISIBLE

        // Event handling
        binding.titleContainer.setOnClickListener {
            // Each bind replaces the previous click listener, so a recycled header calls only its
            // latest callback.
            onTapped()
        }
    }

}
