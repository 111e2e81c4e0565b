/*
 * Describes one dismissible info bubble and paints it onto a recycled adapter row. The adapter
 * calls bind for each position and says whether the row is the last one. bind fills the texts,
 * wires the click and close callbacks back to this instance, then picks a colour scheme from the
 * style state. Subclasses may override bind and reuse the public colour and arrow helpers.
 */
package nl.cyrevel.android.waterkaarten.tabs.map.infodialog

import android.content.res.Resources
import android.graphics.PorterDuff
import android.view.View

import androidx.core.content.res.ResourcesCompat

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.modules.osm.update.StyleDialogState

open class MapInfoDialog(
        val title: String,
        private val desc: String,
        private val buttonTitle: String,
        val resources: Resources,
        val onClicked: (info: MapInfoDialog) -> Unit,
        val onHidden: (info: MapInfoDialog) -> Unit,
        private val styleDialogState: StyleDialogState = StyleDialogState.STANDARD
) {
    /**
     * Views are forced visible because holders are reused and a row may have hidden them before.
     * Both lambdas receive this dialog, so the caller can tell which one was clicked or closed.
     */
    open fun bind(holder: MapInfoDialogAdapter.ViewHolder, isFirst: Boolean) {
        holder.title.text = title
        holder.desc.text = desc
        holder.button.text = buttonTitle
        holder.button.setOnClickListener { onClicked(this) }
        holder.closeButton.setOnClickListener { onHidden(this) }

        holder.button.visibility = View.VISIBLE
        holder.title.visibility = View.VISIBLE
        holder.desc.visibility = View.VISIBLE

        setArrowVisibility(holder, isFirst)

        when (styleDialogState) {
            StyleDialogState.DISCOUNT -> setDiscountStyle(holder)
            else -> setStandardColors(holder)
        }
    }

    /**
     * Only the row flagged by the adapter shows the pointing arrow, and the adapter flags the last
     * position. Other rows use GONE, so the arrow takes no space there.
     */
    fun setArrowVisibility(holder: MapInfoDialogAdapter.ViewHolder, isFirst: Boolean) {
        holder.arrow.visibility = if (isFirst) View.VISIBLE else View.GONE
    }

    fun setStandardColors(holder: MapInfoDialogAdapter.ViewHolder) {
        holder.title.setTextColor(ResourcesCompat.getColor(resources, R.color.iris, null))
        holder.desc.setTextColor(ResourcesCompat.getColor(resources, R.color.update_dialog_desc_blueish, null))
        holder.container.background = ResourcesCompat.getDrawable(resources, R.drawable.rounded_marker_bubble, null)
        holder.closeButton.setColorFilter(ResourcesCompat.getColor(resources, R.color.iris, null))
        holder.arrow.background?.setColorFilter(ResourcesCompat.getColor(resources, R.color.white, null), PorterDuff.Mode.SRC_IN)
    }

    /**
     * Discount rows switch to white capitalised text, a separate popup background and a flat white
     * button with tangerine text. The arrow is tinted iris instead of white.
     */
    private fun setDiscountStyle(holder: MapInfoDialogAdapter.ViewHolder) {
        holder.title.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
        holder.title.isAllCaps = true

        holder.desc.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
        holder.container.background = ResourcesCompat.getDrawable(resources, R.drawable.rounded_discount_popup, null)
        holder.button.background = ResourcesCompat.getDrawable(resources, R.drawable.button_white_rounded, null)
        holder.button.setTextColor(resources.getColor(R.color.tangerine, null))
        holder.button.elevation = 0F
        holder.closeButton.background = ResourcesCompat.getDrawable(resources, R.drawable.close_white, null)
        holder.arrow.background?.setColorFilter(ResourcesCompat.getColor(resources, R.color.iris, null), PorterDuff.Mode.SRC_IN)
    }
}
