/*
 * Holds one reason row's binding and keeps its title label and check card, which the adapter sets
 * on each bind.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile.delete

import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import nl.cyrevel.android.anwbwaterkaarten.databinding.ItemDeleteProfileReasonBinding

class DeleteProfileReasonViewHolder(val binding: ItemDeleteProfileReasonBinding) :
  RecyclerView.ViewHolder(
    binding.root
  ) {
  val title: TextView = binding.titleLabel
  val checkBox: CardView = binding.checkboxChecked
}
