/*
 * Shows AIS transponders in a RecyclerView, inflating one row binding per holder. The owner
 * supplies the list through setItems and gives the adapter four callbacks. onBindViewHolder wraps
 * each callback in a lambda that captures that row's transponder, so the holder only reports the
 * event and the adapter adds which item it concerns.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile.ais

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import nl.cyrevel.android.anwbwaterkaarten.databinding.AisTransponderItemBinding
import nl.cyrevel.android.waterkaarten.model.AisTransponder

class AisDevicesAdapter(val context: Context,
                        val layoutInflater: LayoutInflater,
                        val onToggled: (AisTransponder, Boolean) -> Unit,
                        val onTappedEdit: (AisTransponder) -> Unit,
                        val onTappedInfo: (AisTransponder) -> Unit,
                        val onLongTapped: (AisTransponder) -> Unit) : RecyclerView.Adapter<AisDevicesViewHolder>() {

	/**
	 * Starts empty, so no rows show until setItems is called.
	 */
	private var items = listOf<AisTransponder>()

	@SuppressLint("NotifyDataSetChanged")
	fun setItems(items:List<AisTransponder>) {
		this.items = items
		// The list is replaced as a whole rather than diffed, so every visible row is rebound.
		notifyDataSetChanged()
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AisDevicesViewHolder {
		val binding : AisTransponderItemBinding = AisTransponderItemBinding.inflate(layoutInflater, parent, false)
		return AisDevicesViewHolder(binding, context)
	}

	override fun getItemCount(): Int = items.size

	override fun onBindViewHolder(holder: AisDevicesViewHolder, position: Int) {
		val item = this.items[position]
		holder.bind(item, { isEnabled ->
			this.onToggled.invoke(item, isEnabled)
		}, {
			this.onTappedEdit.invoke(item)
		}, {
			this.onTappedInfo.invoke(item)
		},
		{
			this.onLongTapped.invoke(item)
		})
	}
}
