package nl.cyrevel.android.waterkaarten.utils.adapters

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

/**
 * Holder of one row. A header row shows the section title above the row's content container,
 * which is hidden; an item row shows only the container.
 */
abstract class SectionedListHolder(val view: View) : RecyclerView.ViewHolder(view) {

    private var header: TextView? = null

    abstract fun getSectionItemContainer(): ViewGroup

    internal fun showAsSection(title: String) {
        val header = header ?: TextView(view.context).apply {
            setTypeface(typeface, Typeface.BOLD)
            (view as? ViewGroup)?.addView(this, 0)
            header = this
        }
        header.text = title
        header.visibility = View.VISIBLE
        getSectionItemContainer().visibility = View.GONE
    }

    internal fun showAsItem() {
        header?.visibility = View.GONE
        getSectionItemContainer().visibility = View.VISIBLE
    }
}
