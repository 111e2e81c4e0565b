/*
 * Holds the views of one legend row, taken from its view binding, so a sectioned list adapter can
 * fill in the title, image, switch, separator and parent layout without looking them up again.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile.mapoptions.legend

import android.view.ViewGroup
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import nl.cyrevel.android.anwbwaterkaarten.databinding.SectionItemLegendBinding
import nl.cyrevel.android.waterkaarten.utils.adapters.SectionedListHolder

internal class LegendViewHolder(
    val binding: SectionItemLegendBinding
) : SectionedListHolder(binding.root) {

    val title: TextView = binding.legendItemTitle
    val imageView: ImageView = binding.legendItemImage
    val switch: SwitchCompat = binding.legendSwitch
    val separator: View = binding.separator
    val parent: LinearLayout = binding.legendParent

    /**
     * Hands the base holder the binding's inner item container rather than the root view, as the
     * view group the SectionedListHolder contract asks for.
     */
    override fun getSectionItemContainer(): ViewGroup {
        return binding.legendItemContainer
    }
}
