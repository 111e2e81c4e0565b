/*
 * Binds one search-result row for a point of interest in a sectioned list. It shows the item's
 * name, its city and an optional distance. Taps anywhere on the row go to a callback that the
 * caller supplies each time the row is bound.
 */
package nl.cyrevel.android.waterkaarten.tabs.map.search

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cruxlab.sectionedrecyclerview.lib.BaseSectionAdapter
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentPlanPoiBinding
import nl.cyrevel.android.waterkaarten.tabs.search.SearchedItem
import nl.cyrevel.android.waterkaarten.utils.LocalizationService
import nl.cyrevel.android.waterkaarten.utils.StringUtils
import nl.cyrevel.android.waterkaarten.utils.UnitsService

/**
 * unitsService is kept for the life of the holder and is used only to format the distance text.
 */
class SearchResultPoiViewHolder(binding: FragmentPlanPoiBinding,
                                private val unitsService: UnitsService) : BaseSectionAdapter.ItemViewHolder(binding.root) {
    private val titleLabel: TextView = binding.title
    private val distanceLabel = binding.distanceLabel
    private val container: ConstraintLayout = binding.root
    private val cityLabel: TextView = binding.cityLabel

    /**
     * The click listener is replaced on every bind, so a recycled row always calls the callback
     * for the item it now shows.
     */
    fun bind(item: SearchedItem, localizationService: LocalizationService, onStartTapped: () -> Unit) {

        container.setOnClickListener {
            onStartTapped()
        }

        titleLabel.text = item.searchable.getNameField(localizationService)
        // Rows without a distance hide the label with GONE so the layout closes the gap, and the
        // label's text is then set to null.
        distanceLabel.visibility = if(item.distance != null) View.VISIBLE else View.GONE
        distanceLabel.text = item.distance?.let { StringUtils.getDistanceString(it, unitsService) }
        cityLabel.text = item.searchable.getCityName()
    }
}
