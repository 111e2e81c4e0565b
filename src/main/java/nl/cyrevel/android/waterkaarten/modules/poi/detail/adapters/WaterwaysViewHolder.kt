package nl.cyrevel.android.waterkaarten.modules.poi.detail.adapters

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.utils.adapters.SectionedListHolder

/**
 * View holder for a waterway detail item, showing its value either as html or as plain text.
 */
class WaterwaysViewHolder (view: View) : SectionedListHolder(view) {

    /**
     * These ids come from the waterway row layout and are looked up each time a holder is created.
     */
    val webView: WebView = view.findViewById(R.id.waterway_detail_html)
    val plainText: TextView = view.findViewById(R.id.waterway_detail_text)
    val headerTitle: TextView = view.findViewById(R.id.section_header_title)
    val dropDownArrow: View = view.findViewById(R.id.drop_down_arrow)

    /**
     * The container is looked up on every call rather than cached.
     */
    override fun getSectionItemContainer(): ViewGroup = view.findViewById(R.id.waterway_item_container)
}
