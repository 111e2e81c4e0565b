/*
 * A RecyclerView adapter that shows a list of CreateRouteItem rows, each with one of two layouts.
 * setItems swaps in a new list and redraws all rows. getItemViewType takes the number from each
 * item's type, and onCreateViewHolder inflates the POI layout for the Poi type and the warning
 * layout for any other type. onBindViewHolder hands each row its item and a tap callback that
 * reports that item to onTapped.
 */
package nl.cyrevel.android.waterkaarten.tabs.map.createroute

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentCreateRouteItemPoiBinding
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentCreateRouteItemWarningBinding
import nl.cyrevel.android.waterkaarten.model.CreateRouteItem
import nl.cyrevel.android.waterkaarten.model.CreateRouteItemType
import nl.cyrevel.android.waterkaarten.utils.LocalizationService
import nl.cyrevel.android.waterkaarten.utils.UnitsService

class CreateRouteItemsAdapter(
    val context: Context,
    val layoutInflater: LayoutInflater,
    val localizationService: LocalizationService,
    val unitsService: UnitsService,
    val onTapped: (CreateRouteItem) -> Unit
) : RecyclerView.Adapter<CreateRouteItemsViewHolder>() {
    /**
     * Starts empty, so getItemCount is 0 until setItems is called.
     */
    private var items: List<CreateRouteItem> = listOf()

    fun setItems(items: List<CreateRouteItem>) {
        this.items = items
        // The whole list is replaced, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CreateRouteItemsViewHolder {
        // Any view type other than Poi's, including unknown ones, gets the warning layout.
        val binding: ViewBinding = if (viewType == CreateRouteItemType.Poi.viewType) {
            FragmentCreateRouteItemPoiBinding.inflate(
                layoutInflater,
                parent,
                false
            )
        } else {
            FragmentCreateRouteItemWarningBinding.inflate(
                layoutInflater,
                parent,
                false
            )
        }
        return CreateRouteItemsViewHolder(binding, context, localizationService, unitsService)
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type.viewType
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: CreateRouteItemsViewHolder, position: Int) {
        val item = items[position]
        // The callback captures the item bound at this position, so a tap reports that item to
        // onTapped.
        holder.bind(item) {
            onTapped(item)
        }
    }
}
