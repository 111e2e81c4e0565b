/*
 * Shows the fixed list of deletion reasons as rows, with a check mark on each selected row. Row
 * taps are handed back as positions. The adapter never changes an item's selected flag itself.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile.delete

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nl.cyrevel.android.anwbwaterkaarten.databinding.ItemDeleteProfileReasonBinding

class DeleteProfileReasonAdapter(
  private val context: Context,
  val items: List<DeleteProfileReasonItem>,
  private val onTapped: (selectedPosition: Int) -> Unit
) :
  RecyclerView.Adapter<DeleteProfileReasonViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeleteProfileReasonViewHolder {
    val binding = ItemDeleteProfileReasonBinding.inflate(LayoutInflater.from(context), parent, false)
    return DeleteProfileReasonViewHolder(binding)
  }

  override fun getItemCount(): Int {
    return items.size
  }

  override fun onBindViewHolder(holder: DeleteProfileReasonViewHolder, position: Int) {
    val item = items[position]
    holder.title.text = context.getString(item.deleteReason.titleKey)
    // Hidden rows use GONE rather than INVISIBLE, so they take no space in the layout.
    holder.checkBox.visibility = if (item.selected) View.VISIBLE else View.GONE

    holder.binding.root.setOnClickListener {
      // The position is captured when the row is bound. If items move without being rebound, a tap
      // can report an old index.
      onTapped(position)
    }
  }
}
