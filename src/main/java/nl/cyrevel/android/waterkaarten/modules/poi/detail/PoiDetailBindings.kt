/*
 * Data binding adapters for POI detail views. One sets a text view from a Text value. The other
 * picks an icon, either a fixed resource or a resource chosen by the colour that bridgeColor
 * derives from the boat dimensions. With no icon, the image is hidden and collapsed to zero width,
 * and its old width is kept in the view tag so that showIcon can restore it.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.BoatDimensions
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Icon
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Text
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.bridgeColor

@BindingAdapter("displayable")
fun setTitle(textView: TextView, text: Text?) {
    textView.text = text?.asString(textView.context)
}

@BindingAdapter("bind:icon", "bind:dimensions", requireAll = true)
fun setIcon(imageView: ImageView, icon: Icon?, boatDimensions: BoatDimensions) {
    when {
        icon is Icon.Resource -> {
            showIcon(imageView)
            imageView.setImageResource(icon.resourceId)
        }
        icon is Icon.Colored -> {
            showIcon(imageView)
            val color = boatDimensions.bridgeColor(icon.paramMap)
            val resourceId = icon.map[color]
            // If the map has no resource for the computed colour, the drawable is cleared so that
            // no earlier icon stays visible.
            resourceId?.let { imageView.setImageResource(it) } ?: imageView.setImageDrawable(null)
        }
        else -> {
            imageView.visibility = View.INVISIBLE
            val layoutParams = imageView.layoutParams
            // Only a non-zero width is saved, so hiding the view twice does not overwrite the
            // stored width with 0.
            if (layoutParams.width != 0) imageView.tag = layoutParams.width
            layoutParams.width = 0
            imageView.layoutParams = layoutParams
        }
    }
}

private fun showIcon(imageView: ImageView) {
    imageView.visibility = View.VISIBLE
    // Without a stored width, because the view was never collapsed, the layout is left as it is.
    val width = imageView.tag as? Int ?: return
    val layoutParams = imageView.layoutParams
    layoutParams.width = width
    imageView.layoutParams = layoutParams
}
