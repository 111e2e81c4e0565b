/*
 * Binds one entry of the route-creation item list into a RecyclerView row. A Poi entry fills the
 * title, icon and a distance line whose number is converted by UnitsService in
 * getDistanceWithUnit. The BoatingMessageWarning type leaves the views as they are. The root
 * view's click is wired to the caller's callback at the end of bind.
 */
package nl.cyrevel.android.waterkaarten.tabs.map.createroute

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentCreateRouteItemPoiBinding
import nl.cyrevel.android.waterkaarten.model.CreateRouteItem
import nl.cyrevel.android.waterkaarten.model.CreateRouteItemType
import nl.cyrevel.android.waterkaarten.utils.LocalizationService
import nl.cyrevel.android.waterkaarten.utils.LookupType
import nl.cyrevel.android.waterkaarten.utils.Units
import nl.cyrevel.android.waterkaarten.utils.UnitsService
import nl.cyrevel.android.waterkaarten.utils.extensions.round

class CreateRouteItemsViewHolder(
    val binding: ViewBinding,
    val context: Context,
    val localizationService: LocalizationService,
    val unitsService: UnitsService
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        item: CreateRouteItem,
        onTapped: () -> Unit
    ) {
        when (item.type) {
            CreateRouteItemType.Poi -> {
                // Both early returns leave bind before the click wiring at the end, so this bind
                // does not set the row's listener.
                val poi = item.poi ?: return
                        val bindingItem = binding as? FragmentCreateRouteItemPoiBinding ?: return
                        bindingItem.title.text = poi.title
                        bindingItem.poiImage.setImageDrawable(poi.icon)

                        //visibility
                        bindingItem.distance.visibility =
                            if (poi.distance != null) View.VISIBLE else View.GONE
                        // A missing distance hides the view but still formats 0.0 into its text.
                        // Dividing by 1000 and then converting from kilometres treats poi.distance
                        // as metres, so 2500 becomes 2.5 km before conversion.
                        val poiDistance = poi.distance ?: 0.0
                        bindingItem.distance.text = context.getString(
                            R.string.route_distance,
                            getDistanceWithUnit(poiDistance / 1000)
                        )
            }
            CreateRouteItemType.BoatingMessageWarning -> {
                //todo add boating warnings here if necessary
            }
        }

        // The listener is set on each bind because a recycled holder would otherwise keep the
        // callback of the item it showed before.
        binding.root.setOnClickListener {
            onTapped()
        }
    }

    /**
     * Converts a kilometre value into the big-distance unit looked up from UnitsService, rounds it
     * through the round extension with 2, and appends that unit's short name.
     */
    private fun getDistanceWithUnit(distance: Double): String {
        val bigDistanceUnit = unitsService.lookup(LookupType.BIG_DISTANCE)
        val bigConvertedValue =
            unitsService.getConvertedValue(
                LookupType.BIG_DISTANCE, distance,
                convertFrom = Units.UNIT_KM
            )

        return "${bigConvertedValue.round(2)} ${bigDistanceUnit.shortName}"
    }



}
