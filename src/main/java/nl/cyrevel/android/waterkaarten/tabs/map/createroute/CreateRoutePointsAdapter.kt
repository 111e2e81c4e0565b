/*
 * Feeds an ordered list of route points into a RecyclerView, choosing one of three row layouts
 * from each point's usage type. For each row it derives facts that depend on the neighbouring
 * rows: the letter index, whether the previous or next point is an empty stopover, and whether
 * points may be deleted. It passes these, with four callbacks, to
 * CreateRoutePointsViewHolder.bind. Tap, delete and swap events go back out through the
 * constructor lambdas, carrying the bound point and, for swaps, its neighbour.
 */
package nl.cyrevel.android.waterkaarten.tabs.map.createroute

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentCreateRouteAddStopoverBinding
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentCreateRouteNoGpsBinding
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentCreateRoutePointBinding
import nl.cyrevel.android.waterkaarten.model.RoutePoint
import nl.cyrevel.android.waterkaarten.model.RoutePointUsageType
import nl.cyrevel.android.waterkaarten.utils.LocalizationService

class CreateRoutePointsAdapter(
    val context: Context,
    val layoutInflater: LayoutInflater,
    val localizationService: LocalizationService,
    val onTapped: (RoutePoint) -> Unit,
    val onDeleteTapped: (RoutePoint) -> Unit,
    val onSwapTapped: (RoutePoint, RoutePoint?) -> Unit
) : RecyclerView.Adapter<CreateRoutePointsViewHolder>() {
    private var items: List<RoutePoint> = emptyList()

    /**
     * Each row's flags depend on its neighbours and on the list size, so the whole list is rebound
     * rather than single rows.
     */
    fun setItems(items: List<RoutePoint>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CreateRoutePointsViewHolder {
        // The view holder casts the binding according to the point's usage type, so this mapping
        // must match it. EmptyStopover and NoGPSWarning get their own layouts, and every other
        // type gets the point layout.
        val binding = when (viewType) {
            RoutePointUsageType.EmptyStopover.viewType -> {
                FragmentCreateRouteAddStopoverBinding.inflate(layoutInflater, parent, false)
            }
            RoutePointUsageType.NoGPSWarning.viewType -> {
                FragmentCreateRouteNoGpsBinding.inflate(layoutInflater, parent, false)
            }
            else -> {
                FragmentCreateRoutePointBinding.inflate(layoutInflater, parent, false)
            }
        }
        return CreateRoutePointsViewHolder(binding, context, localizationService)
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].usageType.viewType
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: CreateRoutePointsViewHolder, position: Int) {
        val routePoint = items[position]
        val isAtBottom = position == items.size - 1
        // The last row reuses the index of the row before it. In a four-row list, position 3 gets
        // index 2, the same as position 2, and a single-row list gives -1.
        val alphabetIndex = if (isAtBottom) position - 1 else position
        val previousItem = items.getOrNull(position-1)
        val nextItem = items.getOrNull(position+1)

        /**
         * Points can only be deleted when there are more than 3 points, GPS warnings not counted
         */
        val maxOfTwoPoints = items.filter { it.usageType != RoutePointUsageType.NoGPSWarning }.size > 3
        val first = position == 0
        val firstItemIsStopOver = previousItem?.usageType == RoutePointUsageType.EmptyStopover
        val lastItemIsStopOver = nextItem?.usageType == RoutePointUsageType.EmptyStopover
        holder.bind(
            routePoint,
            maxOfTwoPoints,
            first,
            isAtBottom,
            alphabetIndex,
            firstItemIsStopOver,
            lastItemIsStopOver,
            {
                onTapped(routePoint)
            },
            {
                onDeleteTapped(routePoint)
            },
            {
                // The top swap pairs the point with the row above, which is null at position 0.
                // The bottom swap pairs it with the row below, which is null on the last row.
                onSwapTapped(routePoint, previousItem)
            },
            {
                onSwapTapped(routePoint, nextItem)
            }
        )
    }
}
