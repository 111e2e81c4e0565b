/*
 * Shows an always-visible route bubble with an estimated travel time and the route distance. The
 * constructor fills in the texts right away. For the main route it also grows the bubble by 10%,
 * and it sets a no-op opened listener. The travel time assumes a fixed speed of 9 km/h. The
 * distance is converted from kilometres into the user's big-distance unit through UnitsService.
 */
package nl.cyrevel.android.waterkaarten.modules.osm.view

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.TextView

import kotlin.math.roundToInt

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.utils.LookupType
import nl.cyrevel.android.waterkaarten.utils.Units
import nl.cyrevel.android.waterkaarten.utils.UnitsService
import nl.cyrevel.android.waterkaarten.utils.extensions.round

import org.osmdroid.views.MapView

// Average speed used to estimate the travel time of a route
private const val AVERAGE_SPEED_IN_KM_PER_HOUR = 9.0

/**
 * distance is in kilometres, because it is converted from Units.UNIT_KM.
 */
class AlternativeRouteInfoWindow(mapView: MapView?, val distance: Double, val isMainRouteMarker: Boolean, val unitsService: UnitsService) : NiceInfoWindow(R.layout.marker_bubble_alternative_route, mapView) {

    init {
        isWindowInfoAlwaysVisible = true
        displayInformationOnInfoWindow()
        if (isMainRouteMarker) {
            scaleView(view, 1.0f, 1.1f)
        }
        // NiceInfoWindow.onOpen calls onOpenedListener without checking it, so it has to be
        // assigned before the window opens.
        onOpenedListener = { }
    }

    private fun scaleView(v: View, startScale: Float, endScale: Float) {
        // The pivot is the view's left edge horizontally and its bottom edge vertically, so the
        // bubble grows to the right and upward from its bottom-left corner.
        val anim = ScaleAnimation(startScale, endScale, startScale, endScale, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f)
        anim.fillAfter = true // Needed to keep the result of the animation
        anim.duration = 1000
        v.startAnimation(anim)
    }

    fun displayInformationOnInfoWindow() {
        val markerDurationHour = view.findViewById<TextView>(R.id.markerDurationHour)
        val markerDurationHourUnit = view.findViewById<TextView>(R.id.markerDurationHourUnit)
        val markerDurationMinutes = view.findViewById<TextView>(R.id.markerDurationMinutes)
        val markerDurationMinutesUnit = view.findViewById<TextView>(R.id.markerDurationMinutesUnit)

        // Worked example: 27 km gives 27 * 60 / 9 = 180 minutes, so hours is 3 and minutes is 0.
        val totalMinutes = (distance * 60 / AVERAGE_SPEED_IN_KM_PER_HOUR).roundToInt()
        val hours = totalMinutes / 60
        // Below one hour, the hour number and its unit are hidden and only minutes are shown.
        if (hours == 0) {
            markerDurationHour.visibility = View.GONE
            markerDurationHourUnit.visibility = View.GONE
        } else {
            markerDurationHour.text = hours.toString()
        }

        // This is the rounded total minutes after whole hours: for 20 km the total of 133.3
        // rounds to 133, which leaves 13 minutes.
        val minutes = totalMinutes % 60
        // In the 27 km example, minutes is 0, so "-" is shown and the minutes unit is hidden.
        if (minutes == 0) {
            // Fix when 3 hours or 2 hours exactly
            markerDurationMinutes.text = "-"
            markerDurationMinutesUnit.visibility = View.GONE
        } else {
            markerDurationMinutes.text = minutes.toString()
        }

        val distanceUnit = unitsService.lookup(LookupType.BIG_DISTANCE)
        val distanceValue = unitsService.getConvertedValue(LookupType.BIG_DISTANCE, distance, null, Units.UNIT_KM).round(2)
        view.findViewById<TextView>(R.id.markerDurationKm).text = distanceValue.toString()
        view.findViewById<TextView>(R.id.markerDurationKmUnit).text = distanceUnit.shortName
    }
}
