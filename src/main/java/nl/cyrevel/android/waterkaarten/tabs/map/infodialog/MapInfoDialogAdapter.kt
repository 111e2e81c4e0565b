/*
 * Keeps an ordered list of info dialogs for a RecyclerView and lets callers add, remove or find
 * the first update dialog. A row shows its arrow only when it is last, so add and remove also
 * rebind the neighbour whose last-ness changed. After changing a MapUpdateDialog's state, callers
 * invoke updateDialogChanged to redraw its row.
 */
package nl.cyrevel.android.waterkaarten.tabs.map.infodialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import nl.cyrevel.android.anwbwaterkaarten.databinding.MapInfoDialogBinding
import nl.cyrevel.android.waterkaarten.modules.osm.update.UpdateDialogState

/**
 * Custom adapter used for displaying the info dialogs.
 */
class MapInfoDialogAdapter @JvmOverloads constructor(
        private val dataSet: ArrayList<MapInfoDialog>,
        val context: Context
) : RecyclerView.Adapter<MapInfoDialogAdapter.ViewHolder>() {

    class ViewHolder(val binding: MapInfoDialogBinding) : RecyclerView.ViewHolder(binding.root) {
        val title: TextView = binding.mapDialogTitle
        val desc: TextView = binding.mapDialogDesc
        val button: Button = binding.mapDialogButton
        val closeButton: ImageButton = binding.mapDialogClose
        val container: ConstraintLayout = binding.mapDialogContainer
        val arrow: View = binding.mapDialogArrow
    }

    private val mInflater = LayoutInflater.from(context)
    var lastUpdateDialogState: UpdateDialogState? = null

    fun updateDialogChanged() {
        val position = getUpdateDialogPosition()
        position?.let { notifyItemChanged(position) }
    }

    fun getUpdateDialog(): MapUpdateDialog? {
        val index = getUpdateDialogPosition()
        return if (index != null) {
            dataSet[index] as? MapUpdateDialog
        } else null
    }

    /**
     * Returns the index of the first MapUpdateDialog in the list, or null when there is none,
     * turning the -1 from indexOfFirst into null.
     */
    private fun getUpdateDialogPosition(): Int? {
        return dataSet
                .indexOfFirst { it is MapUpdateDialog }
                .let { index ->
                    if (index == -1) {
                        return@let null
                    }

                    return@let index
                }
    }

    /**
     * Appending means the old last row is no longer last, so it is rebound to drop its arrow:
     * going from one to two items rebinds index 0. Inserting on top leaves the last row unchanged,
     * so only the insert is notified.
     */
    fun addDialog(dialog: MapInfoDialog, onTop: Boolean = false) {
        if (onTop)
            dataSet.add(0, dialog)
        else
            dataSet.add(dialog)

        notifyItemInserted(if (!onTop) dataSet.size - 1 else 0)
        if (!onTop && dataSet.size > 1) notifyItemChanged(dataSet.size - 2)
    }

    /**
     * Dialogs not in the list are ignored. If the removed row was last, the new last row is
     * rebound to show the arrow: removing index 2 of three leaves size 2, so index 1 is refreshed.
     */
    fun removeDialog(dialog: MapInfoDialog) {
        val position = dataSet.indexOf(dialog)
        if (position == -1 ) {
            return
        }

        dataSet.remove(dialog)
        notifyItemRemoved(position)
        if (position == dataSet.size && position > 0) notifyItemChanged(position - 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = MapInfoDialogBinding.inflate(mInflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * The last position is passed as isFirst true, which turns on the arrow.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        dataSet[position].also { updateDialog ->
            updateDialog.bind(holder, position == dataSet.size - 1)
        }
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }
}
