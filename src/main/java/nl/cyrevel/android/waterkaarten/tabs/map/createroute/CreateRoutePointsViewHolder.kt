/*
 * Fills one route-point row, using the usage type to pick which generated binding to cast to and
 * which views to set. Origin, Destination and Stopover rows get a header, a name with a
 * placeholder fallback, a letter, swap controls above and below, and a delete button. These are
 * shown or hidden from the flags the adapter computed from the row's neighbours. EmptyStopover and
 * NoGPSWarning rows only toggle their two switch containers, and of these only the empty stopover
 * row takes taps. The callbacks are only attached to views here, so the adapter decides what a
 * tap, delete or swap does.
 */
package nl.cyrevel.android.waterkaarten.tabs.map.createroute

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentCreateRouteAddStopoverBinding
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentCreateRouteNoGpsBinding
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentCreateRoutePointBinding
import nl.cyrevel.android.waterkaarten.model.RoutePoint
import nl.cyrevel.android.waterkaarten.model.RoutePointType
import nl.cyrevel.android.waterkaarten.model.RoutePointUsageType
import nl.cyrevel.android.waterkaarten.utils.LocalizationService

class CreateRoutePointsViewHolder(
    val binding: ViewBinding,
    val context: Context,
    val localizationService: LocalizationService
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * Lookup table for the swap letter. Indices outside 0 to 25 become an empty string in
         * bind.
         */
        val alphabet = "abcdefghijklmnopqrstuvwxyz".toCharArray()
    }

    fun bind(
        point: RoutePoint,
        canBeDeleted: Boolean,
        isFirst: Boolean,
        isLast: Boolean,
        switchIndex: Int,
        previousItemIsStopover: Boolean,
        nextItemIsAddStopover: Boolean,
        onTapped: () -> Unit,
        onDelete: () -> Unit,
        onTopSwapped: () -> Unit,
        onBottomSwapped: () -> Unit
    ) {
        when (point.usageType) {
            RoutePointUsageType.Origin, RoutePointUsageType.Destination, RoutePointUsageType.Stopover -> {
                // The cast is unchecked, so a binding from another layout throws
                // ClassCastException here. The adapter's view-type mapping must therefore put
                // these three usage types on the point layout.
                val createRoutePointBinding = binding as FragmentCreateRoutePointBinding

                if (point.usageType == RoutePointUsageType.Stopover) {
                    // A missing stopOverIndex counts as 0, and the header shows the index plus
                    // one, so index 0 reads as stopover 1.
                    val index = point.stopOverIndex ?: 0
                    createRoutePointBinding.header.text =
                        context.getString(R.string.create_route_stopover_x, index + 1)
                } else {
                    createRoutePointBinding.header.text =
                        context.getString(
                            if (point.usageType == RoutePointUsageType.Origin) R.string.create_route_starting_point
                            else R.string.create_route_destination
                        )
                }

                // Listeners and visibilities are set on every bind, both ways, because recycled
                // rows keep whatever the previous point left on them.
                createRoutePointBinding.topSwitchContainer.setOnClickListener {
                    onTopSwapped()
                }

                createRoutePointBinding.bottomSwitchContainer.setOnClickListener {
                    onBottomSwapped()
                }

                /**
                 * Extra dots are shown next to an adjacent empty stopover
                 */
                createRoutePointBinding.topSwitchExtraDot.visibility =
                    if (previousItemIsStopover) View.VISIBLE else View.GONE

                createRoutePointBinding.topSwitchExtraDot2.visibility =
                    if (previousItemIsStopover) View.VISIBLE else View.GONE

                createRoutePointBinding.bottomSwitchExtraDot.visibility =
                    if (nextItemIsAddStopover) View.VISIBLE else View.GONE

                /**
                 * The switch arrows are hidden next to an adjacent empty stopover
                 */
                createRoutePointBinding.topSwitchImage.visibility =
                    if (previousItemIsStopover) View.GONE else View.VISIBLE

                createRoutePointBinding.bottomSwitchImage.visibility =
                    if (nextItemIsAddStopover) View.GONE else View.VISIBLE

                // switchContainer follows the same canBeDeleted flag as the delete button, so with
                // three or fewer non-warning points neither is shown.
                createRoutePointBinding.switchContainer.visibility =
                    if (canBeDeleted) View.VISIBLE else View.GONE

                /**
                 * The top part can not be swopped when this is the first item
                 */
                createRoutePointBinding.topSwitchContainer.visibility =
                    if (isFirst) View.GONE else View.VISIBLE

                /**
                 * The bottom part can not be swopped when this is the last item
                 */
                createRoutePointBinding.bottomSwitchContainer.visibility =
                    if (isLast) View.GONE else View.VISIBLE

                // A switchIndex of -1 from a single-row list, or any index past 25, gives an empty
                // letter instead of throwing. Index 2 shows C.
                val switchLetter = alphabet.getOrNull(switchIndex)?.toString() ?: ""
                val alphabetPoint = switchLetter.uppercase()

                createRoutePointBinding.switchTitle.text = alphabetPoint
                createRoutePointBinding.deleteButton.visibility =
                    if (canBeDeleted) View.VISIBLE else View.GONE
                createRoutePointBinding.deleteButton.setOnClickListener {
                    onDelete()
                }

                // Icon with compound drawables
                val drawableIcon =
                    if (point.type == RoutePointType.UserLocation && point.coordinate != null)
                        ContextCompat.getDrawable(context, R.drawable.ic_search_on_map)
                    else
                        null

                // The end drawable appears only for a user-location point that has a coordinate.
                // Passing null in every other case removes an icon left from an earlier bind.
                createRoutePointBinding.name.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    drawableIcon,
                    null
                )

                // Label
                val displayName = point.getDisplayName(context, localizationService)

                // Placeholder
                val placeholder = point.getPlaceholder(context)

                // The name text falls back in order: the display name (iris for a user location,
                // dark blue otherwise), then the placeholder in blue-grey, then empty text.
                if (displayName != null) {
                    createRoutePointBinding.name.text = displayName
                    createRoutePointBinding.name.setTextColor(
                        ContextCompat.getColor(
                            context, if (
                                point.type == RoutePointType.UserLocation
                            ) R.color.iris else R.color.dark_blue
                        )
                    )
                } else if (placeholder != null) {
                    createRoutePointBinding.name.text = placeholder
                    createRoutePointBinding.name.setTextColor(
                        ContextCompat.getColor(
                            context, R.color.blue_grey
                        )
                    )
                } else {
                    createRoutePointBinding.name.text = ""
                }

                createRoutePointBinding.container.setOnClickListener {
                    onTapped()
                }
            }
            // Empty stopover rows send the adapter's tap callback through the whole row. The
            // delete and swap callbacks are not used here.
            RoutePointUsageType.EmptyStopover -> {
                val createEmptyStopOverBinding = binding as FragmentCreateRouteAddStopoverBinding
                createEmptyStopOverBinding.root.setOnClickListener {
                    onTapped()
                }
                createEmptyStopOverBinding.topSwitchContainer.visibility =
                    if (canBeDeleted) View.VISIBLE else View.GONE
                createEmptyStopOverBinding.bottomSwitchContainer.visibility =
                    if (canBeDeleted) View.VISIBLE else View.GONE
            }
            // The warning row gets no click listener, and its switch containers follow
            // canBeDeleted like the empty stopover row.
            RoutePointUsageType.NoGPSWarning -> {
                val noGPSBinding = binding as FragmentCreateRouteNoGpsBinding
                noGPSBinding.topSwitchContainer.visibility =
                    if (canBeDeleted) View.VISIBLE else View.GONE
                noGPSBinding.bottomSwitchContainer.visibility =
                    if (canBeDeleted) View.VISIBLE else View.GONE
            }
        }
    }
}
