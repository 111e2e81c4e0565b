/*
 * Shows one saved route as a row with its name, a distance text and start and options buttons that
 * pass taps to callbacks from the adapter. The distance is converted through UnitsService, using a
 * big-distance unit above 1000 and a small-distance unit otherwise, and then formatted by the
 * given Units.
 */
package nl.cyrevel.android.waterkaarten.tabs.map.search

import android.widget.TextView

import androidx.cardview.widget.CardView

import com.cruxlab.sectionedrecyclerview.lib.BaseSectionAdapter

import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentPlanRouteSavedRouteBinding
import nl.cyrevel.android.waterkaarten.model.Track
import nl.cyrevel.android.waterkaarten.utils.LookupType
import nl.cyrevel.android.waterkaarten.utils.Units
import nl.cyrevel.android.waterkaarten.utils.UnitsService
import nl.cyrevel.android.waterkaarten.utils.extensions.round

class SavedRouteViewHolder(
    val binding: FragmentPlanRouteSavedRouteBinding,
    private val unitsService: UnitsService
) : BaseSectionAdapter.ItemViewHolder(binding.root) {

    private val titleLabel: TextView = binding.title
    private val startButton: CardView = binding.startButton
    private val distanceLabel: TextView = binding.distanceLabel
    private val optionsButton: TextView = binding.optionsButton

    fun bind(route: Track, distanceUnits: Units?, onStartTapped: () -> Unit, onOptionsTapped: () -> Unit) {
        titleLabel.text = route.name
        // With null units the distance label is left as it was, so it keeps any text from an
        // earlier bind.
        distanceUnits?.let { setDistanceText(it, route.distance) }

        // Listeners are set again on every bind, so a reused holder reports taps for the route it
        // now shows.
        startButton.setOnClickListener {
            onStartTapped.invoke()
        }

        optionsButton.setOnClickListener {
            onOptionsTapped.invoke()
        }
    }


    //region Helpers
    private fun setDistanceText(distanceUnits: Units, distance: Float) {
        // Picks the unit branch from the raw distance before any conversion.
        distanceLabel.text = when (isLongDistance(distance)) {
            true -> {
                val convertedDistance = unitsService.getConvertedValue(LookupType.BIG_DISTANCE, distance.toDouble(), null, Units.UNIT_KM)
                // The converted value is divided by 1000 before rounding, e.g. 12345 becomes
                // 12.345 and is then passed to round(1).
                val roundedDistance = (convertedDistance / 1000).round(1)

                distanceUnits.format(unitsService, roundedDistance, 1, true, unitsService.lookup(LookupType.BIG_DISTANCE))
            }
            false -> {
                // Short distances are converted but not divided or rounded here; the format call
                // gets 0 instead of 1.
                val convertedDistance = unitsService.getConvertedValue(LookupType.SMALL_DISTANCE, distance.toDouble(), null, Units.UNIT_METER)

                distanceUnits.format(unitsService, convertedDistance, 0, true, unitsService.lookup(LookupType.SMALL_DISTANCE))
            }
        }
    }

    /**
     * The comparison is strict, so exactly 1000.0f takes the small-distance branch.
     */
    private fun isLongDistance(distance: Float): Boolean = distance > 1000.0f
    //endregion
}
