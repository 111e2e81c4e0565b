/*
 * Holds one multi-choice row's binding and exposes its title text and selection image directly, so
 * the adapter can fill rows without going through the binding each time.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile.preference.components

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import nl.cyrevel.android.anwbwaterkaarten.databinding.PreferenceMultichoiceItemBinding

class MultiChoiceViewHolder(val view: PreferenceMultichoiceItemBinding) : RecyclerView.ViewHolder(view.root) {

    val title: TextView = view.preferenceMultichoiceItemTitle
    val image: ImageView = view.preferenceMultichoiceItemImage

}
