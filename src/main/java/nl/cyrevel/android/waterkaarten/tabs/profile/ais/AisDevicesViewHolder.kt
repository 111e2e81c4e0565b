/*
 * Fills one transponder row. The status text, its color and the info button's visibility come from
 * the transponder's status type, while the name and toggle state come from the transponder itself.
 * The toggle, edit and info controls forward to callbacks passed to bind.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile.ais

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import nl.cyrevel.android.anwbwaterkaarten.databinding.AisTransponderItemBinding
import nl.cyrevel.android.waterkaarten.model.AisTransponder

class AisDevicesViewHolder(val binding: AisTransponderItemBinding, val context: Context) : RecyclerView.ViewHolder(binding.root) {

	val handler = Handler(Looper.getMainLooper())

	fun bind(item: AisTransponder, onToggled: (Boolean) -> Unit, onTappedEdit: () -> Unit, onTappedInfo: () -> Unit, onLongTapped: () -> Unit) {

		// Holders are reused across rows, so the old listener is dropped first; otherwise setting
		// isChecked below would report the previous row's transponder as toggled.
		binding.toggle.setOnCheckedChangeListener(null)

		binding.connectingStatus.setText(item.currentStatusType.titleKey)
		binding.connectingStatus.setTextColor(ContextCompat.getColor(context,
			item.currentStatusType.titleColor
		))
		binding.transponderName.setText(item.name)
		binding.toggle.isChecked = item.enabled

		binding.infoButton.visibility = if (item.currentStatusType.showsInfo) View.VISIBLE else View.GONE

		binding.toggle.setOnCheckedChangeListener { _, isChecked ->
			onToggled.invoke(isChecked)
		}

		binding.editTransponder.setOnClickListener {
			onTappedEdit.invoke()
		}

		binding.infoButton.setOnClickListener {
			onTappedInfo.invoke()
		}

		// Clears any callbacks still queued on this holder's main-thread handler, so nothing
		// queued for a previous row runs after rebinding.
		handler.removeCallbacksAndMessages(null)
	}

	private fun bindLongTapClick(onLongTapped: () -> Unit): Boolean {
		onLongTapped.invoke()
		Toast.makeText(context, "AIS Debug turned on", Toast.LENGTH_LONG).show()

		return true
	}

}
