/*
 * Holds the views of one facility row, taken from the view binding once at construction, so the
 * adapter can set title, value and icon without looking views up on each bind.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.adapters

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import nl.cyrevel.android.anwbwaterkaarten.databinding.SectionItemFacilityBinding
import nl.cyrevel.android.waterkaarten.utils.adapters.SectionedListHolder

internal class FacilitiesViewHolder(val binding: SectionItemFacilityBinding) : SectionedListHolder(binding.root) {
    val title: TextView = binding.facilityItemTitle
    val imageView: ImageView = binding.facilityItemImage
    val value: TextView = binding.facilityItemValue

    /**
     * Hands the row's container view to SectionedListHolder.
     */
    override fun getSectionItemContainer(): ViewGroup = binding.facilityItemContainer
}
