/*
 * Backs the filter chip list with a fixed list of search categories and remembers one selected
 * category. It passes each row its first and last position for margins, and it reports taps
 * without changing the selection itself.
 */
package nl.cyrevel.android.waterkaarten.tabs.map.search

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentPlanSearchFilterBinding
import nl.cyrevel.android.waterkaarten.tabs.search.SearchCategory

class SearchFiltersAdapter(
    private val context: Context,
    private val layoutInflater: LayoutInflater,
    private val items: List<SearchCategory>,
    private val onTapped: (SearchCategory) -> Unit
): RecyclerView.Adapter<SearchFilterViewHolder>() {

    /**
     * Starts as ALL; if ALL is not in items, no chip shows as selected.
     */
    private var selectedCategory = SearchCategory.ALL

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchFilterViewHolder {
        return SearchFilterViewHolder(FragmentPlanSearchFilterBinding.inflate(layoutInflater, parent, false))
    }

    override fun onBindViewHolder(holder: SearchFilterViewHolder, position: Int) {
        val item = items[position]
        // In a one-item list that chip is both first and last and gets both 24 margins.
        holder.bind(item, item == selectedCategory, context, position == 0, position == itemCount - 1) {
            onTapped(item)
        }
    }

    /**
     * A tap alone does not move the selection; the caller must call this, and the full rebind
     * redraws both old and new chips.
     */
    fun setSelectedItem(category: SearchCategory) {
        selectedCategory = category

        notifyDataSetChanged()
    }
}
