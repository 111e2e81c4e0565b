/*
 * Wraps one inflated row binding and exposes its title and image views for
 * MultiActionBottomAdapter to fill, while the binding stays available for the row's root view.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile.preference.components

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import nl.cyrevel.android.anwbwaterkaarten.databinding.MultiActionItemBinding

class MultiActionItemViewHolder(val view: MultiActionItemBinding): RecyclerView.ViewHolder(view.root) {

    val title: TextView = view.preferenceMultichoiceItemTitle
    val image: ImageView = view.preferenceMultichoiceItemImage
}
