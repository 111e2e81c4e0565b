/*
 * Holds the title and value text views of one section_item_opening row, looked up once at
 * construction so that binding does not search the view tree.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.utils.adapters.SectionedListHolder

internal class OpeningsViewHolder(view: View) : SectionedListHolder(view) {
    val title: TextView = view.findViewById(R.id.opening_item_title)
    val value: TextView = view.findViewById(R.id.opening_item_value)

    /**
     * Gives SectionedListHolder the row's LinearLayout container, looked up again on every call.
     */
    override fun getSectionItemContainer(): ViewGroup {
        return view.findViewById<LinearLayout>(R.id.opening_item_container)
    }
}
