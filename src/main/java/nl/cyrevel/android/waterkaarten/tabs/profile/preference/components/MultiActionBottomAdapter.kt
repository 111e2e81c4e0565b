/*
 * Shows a list of MultiActionItem rows, each with a title and an image resource. Tapping a row
 * first runs that item's own action and then the shared onTapped callback given to the adapter.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile.preference.components

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nl.cyrevel.android.anwbwaterkaarten.databinding.MultiActionItemBinding

class MultiActionBottomAdapter(private val context: Context, private val items: ArrayList<MultiActionItem>, private val onTapped: () -> Unit) : RecyclerView.Adapter<MultiActionItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiActionItemViewHolder =
        MultiActionItemViewHolder(MultiActionItemBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: MultiActionItemViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        holder.image.setImageResource(item.image)
        // The listener is set on every bind, replacing the one left by the row's previous item.
        holder.view.root.setOnClickListener {
            item.action()
            onTapped()
        }
    }
}
