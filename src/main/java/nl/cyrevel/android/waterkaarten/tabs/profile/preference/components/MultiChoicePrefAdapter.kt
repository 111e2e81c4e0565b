/*
 * Shows a list of choices as rows, each with a title and a mark on the row whose value matches the
 * string stored in default shared preferences under key. Tapping a row that is not selected logs
 * optional analytics and stores its value. It then redraws every row and notifies the listener.
 * When key is null, no row is marked, and a tap runs the item's own onSelected action instead.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile.preference.components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import nl.cyrevel.android.anwbwaterkaarten.databinding.PreferenceMultichoiceItemBinding
import nl.cyrevel.android.waterkaarten.modules.analytics.Analytics
import nl.cyrevel.android.waterkaarten.tabs.profile.mapoptions.MapOptionsFragment

class MultiChoicePrefAdapter (
        private val context: Context,
        private val key: String?,
        private val items: ArrayList<MultiChoiceItem>,
        private val defaultValue: String) : RecyclerView.Adapter<MultiChoiceViewHolder>() {

    var listener: MultiChoicePrefAdapterListener? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MultiChoiceViewHolder {
        val binding = PreferenceMultichoiceItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return MultiChoiceViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(
        holder: MultiChoiceViewHolder,
        position: Int
    ) {
        val item = items[position]

        holder.title.text = item.title

        if (key == null) {
            holder.image.visibility = View.INVISIBLE
        }
        // The mark shows only when a key exists and the stored string equals the item's value. If
        // nothing is stored, defaultValue is compared instead. The && keeps isCurrent from reading
        // with a null key.
        holder.image.visibility = if (key != null && isCurrent(item)) View.VISIBLE else View.INVISIBLE

        holder.view.root.setOnClickListener { _ ->

            if (key != null) { // shared preference key

                // Tapping the row that is already selected does nothing: no analytics event, no
                // write and no listener call.
                if (!isCurrent(item)) {
                    val value = item.value
                    // Analytics is logged only for items with an event name, and before the write.
                    // It uses the value that MapOptionsFragment maps for this key, and a null
                    // mapping is logged as an empty string.
                    item.eventName?.let {
                        val valueForKey = MapOptionsFragment.getValueForKey(context, key, value)

                        Analytics.inst().log(
                            it,
                            mapOf<String, Any>("value" to (valueForKey ?: ""))
                        )
                    }

                    val preferences = PreferenceManager.getDefaultSharedPreferences(context)
                    // apply writes to disk in the background but updates the in-memory preferences
                    // at once, so isCurrent during the rebind below already sees the new value.
                    preferences.edit().putString(key, value).apply()

                    // Every row is rebound so the previous selection loses its mark and the new
                    // one gains it.
                    this.notifyDataSetChanged()

                    listener?.onChanged()
                }
            } else { // items without any settings
                item.onSelected?.invoke()

                listener?.onChanged()
            }
        }
    }

    /**
     * Reads preferences on every call. With nothing stored under key, the item whose value equals
     * defaultValue counts as selected.
     */
    private fun isCurrent(item: MultiChoiceItem): Boolean {
        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val currentValue = defaultSharedPreferences.getString(key, defaultValue)
        return currentValue == item.value
    }


}
