/*
 * Turns legend sections into list rows and binds each one. createSectionedListItem wraps a section
 * entry, or a bare header when there is none, into a LegendItem. applyViewSpecificsToHolder then
 * looks up that item's icon and label in app resources by name. Editable rows show a switch whose
 * state is read from and written back to the MapVisibilityManager under the item's id and type.
 * Rows whose id contains EMPTY_SECTION_ID are drawn as a placeholder line instead.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile.mapoptions.legend

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.SectionItemLegendBinding
import nl.cyrevel.android.waterkaarten.manager.MapVisibilityManager
import nl.cyrevel.android.waterkaarten.model.LegendSectionItem
import nl.cyrevel.android.waterkaarten.model.SectionItem
import nl.cyrevel.android.waterkaarten.model.VisibilityId
import nl.cyrevel.android.waterkaarten.modules.osm.util.MarkerIconResizer
import nl.cyrevel.android.waterkaarten.utils.Logger
import nl.cyrevel.android.waterkaarten.utils.adapters.SectionedListAdapter
import nl.cyrevel.android.waterkaarten.utils.adapters.SectionedListHolder
import nl.cyrevel.android.waterkaarten.utils.adapters.SectionedListItem
import nl.cyrevel.android.waterkaarten.utils.extensions.resIdByName

class LegendAdapter(
        context: Context,
        private val mapVisibilityManager: MapVisibilityManager
) : SectionedListAdapter(context) {

    /**
     * Headers and entries all use the same legend layout; viewType is not consulted.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LegendViewHolder(SectionItemLegendBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    /**
     * With no entry this builds a header row with key "-1", no icon, no switch, a visible
     * separator and an empty type; "-1" later skips the drawable lookup. Any non-null entry must
     * be a LegendSectionItem, or the cast throws.
     */
    override fun createSectionedListItem(id: VisibilityId, isSection: Boolean, sectionTitle: String, sectionItem: SectionItem?): SectionedListItem {
        return if (sectionItem != null) {
            val legendSectionItem = sectionItem as LegendSectionItem
            LegendItem(id, isSection, sectionTitle, sectionItem.title, legendSectionItem.icon, legendSectionItem.editable == true, legendSectionItem.hideSeparator, legendSectionItem.detail, legendSectionItem.type)
        } else {
            LegendItem(id, isSection, sectionTitle, "-1", null, false, false, false, "")
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : SectionedListItem> applyViewSpecificsToHolder(item: T, holder: SectionedListHolder) {
        // Each branch sets every view it shows, so a recycled holder keeps nothing from its
        // previous row.
        if (item.id.idArray.contains(EMPTY_SECTION_ID)) {
            with(holder as LegendViewHolder) {
                switch.visibility = View.GONE
                imageView.setImageDrawable(null)
                // The section title is lowercased and formatted into a string resource as the row
                // text.
                title.text = context.getString(R.string.facility_no_item_for_section, item.sectionTitle.lowercase())
                separator.visibility = View.VISIBLE
                parent.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply { marginStart = 0 }
            }
        } else {
            val legendItem = (item as LegendItem)

            val keyWithoutDigits = legendItem.key
            // With no iconKey, both the icon and the label use "legenda_" plus the key, so key
            // "buoy" gives "legenda_buoy" for both. With iconKey "marker_x", the icon is
            // "marker_x" and the label is looked up under "buoy".
            val iconName = legendItem.iconKey ?: "legenda_${legendItem.key}"

            val identifierKey = legendItem.iconKey?.let { legendItem.key } ?: "legenda_${legendItem.key}"
            val type = legendItem.type

            // A failed icon lookup is logged and leaves the row without an icon instead of failing
            // the bind.
            val drawable = if (keyWithoutDigits != "-1") {
                try {
                    val id = context.resIdByName(iconName, "drawable")
                    ContextCompat.getDrawable(context, id)
                } catch (e: Exception) {
                    Logger.error(e)
                    null
                }
            } else {
                null
            }

            // A failed label lookup is logged and leaves the title empty.
            val labelValue = try {
                val labelText = context.resIdByName(identifierKey, "string")
                context.getString(labelText)
            } catch (e: Exception) {
                Logger.error(e)
                ""
            }

            with(holder as LegendViewHolder) {
                switch.visibility = if (legendItem.editable) View.VISIBLE else View.GONE

                // The switch state is read from the manager on every bind. The click handler reads
                // isChecked after the toggle and stores it under the same id and type.
                val mapVisibility = mapVisibilityManager.getVisibility(item.id, legendItem.type)
                switch.isChecked = mapVisibility

                switch.setOnClickListener { mapVisibilityManager.setVisibility(item.id, switch.isChecked, type) }

                title.text = labelValue

                if (drawable != null) {
                    // Names starting with "marker" get a maximum size of 60 and all others 170,
                    // passed to the resizer with scale 1.0.
                    val maximumSize: Double = if (iconName.startsWith("marker")) {
                        @Suppress("MagicNumber") 60.0
                    } else {
                        @Suppress("MagicNumber") 170.0
                    }

                    val resizedDrawable = MarkerIconResizer.resizeAndScaleDrawable(context, drawable, maximumSize, 1.0)

                    imageView.setImageDrawable(resizedDrawable)
                } else {
                    imageView.setImageDrawable(null)
                }
                // A null hideSeparator counts as false, so the separator shows unless the entry
                // asks to hide it.
                separator.visibility = if (legendItem.hideSeparator == true) View.GONE else View.VISIBLE

                // Detail rows get a start margin of 33; a null or false detail sets it back to 0.
                if (legendItem.detail == true) {
                    parent.layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply { @Suppress("MagicNumber") marginStart = 33 }
                } else {
                    parent.layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply { marginStart = 0 }
                }

            }
        }
    }
}
