/*
 * Draws one category filter chip, setting its margins from its place in the list and its text
 * colour and background from whether it is selected. The first and last chips get the wider
 * margin_24 on their outer side.
 */
package nl.cyrevel.android.waterkaarten.tabs.map.search

import android.content.Context
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentPlanSearchFilterBinding
import nl.cyrevel.android.waterkaarten.tabs.search.SearchCategory

class SearchFilterViewHolder(binding: FragmentPlanSearchFilterBinding) : RecyclerView.ViewHolder(binding.root) {
    private val titleLabel: TextView = binding.title
    private val container: ConstraintLayout = binding.container

    private val root: ConstraintLayout = binding.root

    fun bind(
        item: SearchCategory,
        isSelected: Boolean,
        context: Context,
        isFirst: Boolean,
        isLast: Boolean,
        onTapped: () -> Unit
    ) {
        // The cast requires the container to sit in a ConstraintLayout; any other parent's params
        // throw a ClassCastException.
        val containerLayoutParams = container.layoutParams as ConstraintLayout.LayoutParams

        // Only the first chip gets a start margin, so the gap between chips comes from end margins
        // alone.
        containerLayoutParams.marginStart = when (isFirst) {
            true -> {
                context.resources.getDimension(R.dimen.margin_24).toInt()
            }
            false -> {
                0
            }
        }

        // For three chips the spacing is 24, chip, 8, chip, 8, chip, 24.
        containerLayoutParams.marginEnd = when (isLast) {
            true -> {
                context.resources.getDimension(R.dimen.margin_24).toInt()
            }
            false -> {
                context.resources.getDimension(R.dimen.margin_8).toInt()
            }
        }

        // Assigning the edited params back makes the view lay itself out again with the new
        // margins.
        container.layoutParams = containerLayoutParams

        // The click target is the root view, not the container, and the listener is replaced on
        // each bind.
        root.setOnClickListener { onTapped() }

        // Selected chips use white text on the selected background, others iris text on the
        // default one.
        titleLabel.setTextColor(ContextCompat.getColor(context, if (isSelected) R.color.white else R.color.iris))
        titleLabel.text = context.getString(item.titleRes)

        container.setBackgroundResource(if (isSelected) R.drawable.search_filter_selected else R.drawable.search_filter_default)
    }
}
