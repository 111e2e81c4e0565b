/*
 * Binding adapter that fills a LinearLayout with one icon per available facility. It clears the
 * children on every bind, so rebinding replaces the icons rather than appending to them.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.sections

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.BindingAdapter
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.FacilityItem

/**
 * Data binding for facilities one container.
 *
 */
@BindingAdapter("facilities")
fun LinearLayout.setFacilities(facilities: List<FacilityItem>?) {
    // Runs before the null check, so a null or empty list leaves the container empty.
    removeAllViews()
    if (facilities == null || facilities.isEmpty())
        return

    val context=this.context
    val resources = context.resources
    val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
    // Only the end margin is set, leaving a gap after each icon; this one LayoutParams object is
    // shared by every added ImageView.
    layoutParams.setMargins(0,0, resources.getDimension(R.dimen.poi_accessory_margin_small).toInt(), 0)

    // Unavailable items are skipped, e.g. three items flagged true, false, true produce two icons.
    facilities.filter { it.available }
            .forEach { it ->
                ImageView(context).apply {
                    setImageResource(it.iconRes)
                    this@setFacilities.addView(this, layoutParams)
                }
    }

}
