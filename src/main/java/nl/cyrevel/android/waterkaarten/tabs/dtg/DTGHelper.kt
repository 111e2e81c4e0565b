/*
 * Turns location fixes and a route or stored destination into strings for speed, distance and ETA
 * to the next waypoint and the end, plus a steering angle, and passes them to a DTGController.
 * registerToSharedPreferences must run first so a LocationModel exists. updateView then reloads
 * units and the destination, computes once from the last fix and subscribes for later fixes.
 * Destination preference changes rerun updateView, and unregisterToSharedPreferences stops both
 * callbacks.
 */
package nl.cyrevel.android.waterkaarten.tabs.dtg

import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import android.preference.PreferenceManager

import java.text.DateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import kotlin.math.abs

import nl.cyrevel.android.waterkaarten.manager.LocationManager
import nl.cyrevel.android.waterkaarten.tabs.home.HomeActivity
import nl.cyrevel.android.waterkaarten.tabs.map.LocationModel
import nl.cyrevel.android.waterkaarten.tabs.map.state.RouteState
import nl.cyrevel.android.waterkaarten.utils.LookupType
import nl.cyrevel.android.waterkaarten.utils.Units
import nl.cyrevel.android.waterkaarten.utils.UnitsService

/**
 * context must implement HomeActivity, because updateValues casts it to read the map state; any
 * other object makes that cast throw.
 */
class DTGHelper(
    private val context: Context?,
    private val listener: DTGController,
    private val unitsService: UnitsService,
    private val locationManager: LocationManager
) : SharedPreferences.OnSharedPreferenceChangeListener {

    private val prefs: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(context)
    }

    private var locationModel: LocationModel? = null

    private var unitBigDistance: Units? = null
    private var unitSmallDistance: Units? = null
    private var unitSpeed: Units? = null

    private val dtgSharedPrefsValues = arrayListOf("destination_lat", "destination_lon", "destination_name")
    /**
     * A value of 0 in either coordinate, which is also the preference default, is read as no
     * stored destination.
     */
    private var targetLat: Float = 0F
    private var targetLon: Float = 0F
    var targetName: String? = null

    /**
     * Kept as one instance so the same reference reaches both subscribe and unsubscribe.
     */
    private val locationListener: (Location) -> Unit = { location: Location ->
        updateValues(location)
    }

    fun registerToSharedPreferences() {
        prefs.registerOnSharedPreferenceChangeListener(this)
        // The LocationModel is only created here, so before this call updateView has no last
        // location and subscribes nothing.
        locationModel = LocationModel(locationManager)
    }

    fun unregisterToSharedPreferences() {
        prefs.unregisterOnSharedPreferenceChangeListener(this)
        locationModel?.unsubscribe(locationListener)
    }

    /**
     * Units are looked up again on every refresh, so a changed unit setting shows on the next
     * updateView; a missing destination_name becomes an empty string.
     */
    private fun initValues() {
        unitBigDistance = unitsService.lookup(LookupType.BIG_DISTANCE)
        unitSmallDistance = unitsService.lookup(LookupType.SMALL_DISTANCE)
        unitSpeed = unitsService.lookup(LookupType.SPEED)
        targetLat = prefs.getFloat("destination_lat", 0f)
        targetLon = prefs.getFloat("destination_lon", 0f)
        targetName = prefs.getString("destination_name", "") ?: ""
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if(key != null && dtgSharedPrefsValues.contains(key)) {
            updateView()
        }
    }

    fun updateView() {
        initValues()
        updateValues(locationModel?.lastLocation)
        locationModel?.subscribe(locationListener)
    }

    private fun updateValues(currentLocation: Location?) {
        val speedMovingAverage = locationManager.speedMovingAverage
        // At or below 1 the boat counts as standing still: speed shows 0 and both ETAs show --:--,
        // so there is no division by a tiny speed. The ETA math divides metres by this value to
        // get seconds.
        val showTimeEtaValues = speedMovingAverage > 1.0
        var distLeft: Double
        var distNextPoint: Double
        var courseAdvice: Double

        // Check to which HomeState we are
        val homeActivity = context as HomeActivity
        val mapState = homeActivity.mapState
        when {
            // A started route: take the navigation info from its Tracker
            currentLocation != null && mapState is RouteState && mapState.started -> {
                // A null route info, like a missing fix, leaves all three values NaN, which the
                // formatting below turns into placeholders.
                val routeInfo = mapState.tracker.getRouteInfoWithLocation(currentLocation)
                if (routeInfo != null) {
                    distLeft = routeInfo.distLeft
                    distNextPoint = routeInfo.distNextPoint
                    courseAdvice = routeInfo.courseAdvice
                } else {
                    distLeft = Double.NaN
                    distNextPoint = Double.NaN
                    courseAdvice = Double.NaN
                }
            }
            // Otherwise use the stored destination
            currentLocation != null && targetLat != 0f && targetLon != 0f -> {
                val lat = targetLat
                val lon = targetLon
                // Compare our location with the targetLat/Lon destination
                val result = FloatArray(3) // 0=dist, 1=bearing, 2=finalbearing
                // distanceBetween puts metres in result[0] and the initial bearing in degrees in
                // result[1]. The bearing goes to radians to match the tracker's courseAdvice.
                // There is no waypoint here, so distNextPoint stays NaN.
                Location.distanceBetween(
                    currentLocation.latitude,
                    currentLocation.longitude,
                    lat.toDouble(),
                    lon.toDouble(),
                    result
                )
                distLeft = result[0].toDouble()
                courseAdvice = Math.toRadians(result[1].toDouble())
                distNextPoint = Double.NaN
            }
            else -> {
                distLeft = Double.NaN
                distNextPoint = Double.NaN
                courseAdvice = Double.NaN
            }
        }
        val sogStr = if (showTimeEtaValues) {
            unitSpeed?.format(
                unitsService, speedMovingAverage,
                1, false, Units.UNIT_MS
            )
        } else {
            "0 ${unitSpeed?.shortName}"
        }
        // distLeftStr, etaDestStr = destination: distance and ETA
        var distLeftStr: String?
        val etaDestStr: String
        if (!java.lang.Double.isNaN(distLeft)) {
            distLeftStr = unitBigDistance?.format(
                unitsService, distLeft,
                0, false, Units.UNIT_METER
            )
            etaDestStr = if (showTimeEtaValues) {
                val now = GregorianCalendar.getInstance()
                // Whole seconds to go, truncated. For example, 3600 m at 2.0 gives 1800, so the
                // shown clock time is 30 minutes from now, in the device's short time format.
                val s = (distLeft / speedMovingAverage).toInt()
                now.add(Calendar.SECOND, s)
                DateFormat.getTimeInstance(DateFormat.SHORT).format(now.time)
            } else "--:--"
        } else {
            distLeftStr = "- ${unitBigDistance?.shortName}"
            etaDestStr = "--:--"
        }

        // nextStr, etaNextStr = next Route waypoint: distance and ETA
        val etaNextStr: String
        val nextStr: String?
        if (java.lang.Double.isNaN(distNextPoint) || !(abs(distLeft - distNextPoint) > 5)) {
            nextStr = "- ${unitBigDistance?.shortName}"
            etaNextStr = "--:--"
        } else {
            nextStr = unitBigDistance?.format(
                unitsService, distNextPoint,
                0, false, Units.UNIT_METER
            )
            etaNextStr = if (showTimeEtaValues) {
                val s = (distNextPoint / speedMovingAverage).toInt()
                // Shown as minutes:seconds of travel, not a clock time: 750 m at 2.5 gives 300 s,
                // printed as 5:00. Locale.ENGLISH keeps the digits ASCII.
                String.format(Locale.ENGLISH, "%d:%02d", s / 60, s % 60)
            } else "--:--"
        }

        var angle = Double.NaN
        if (!java.lang.Double.isNaN(distLeft)) {
            if (currentLocation!!.bearing > 0) // bearing is 0.0 when unknown
            {
                // Relative turn in degrees: a course of π/2 (90°) with heading 30 gives 60. The
                // result is not wrapped, so it can fall outside -180..180.
                angle = courseAdvice * 180 / Math.PI - currentLocation.bearing
            }
        }

        listener.onUpdateListener(
            sogStr ?: "- km",
            nextStr ?: "- km",
            distLeftStr ?: "- km",
            etaNextStr,
            etaDestStr,
            angle
        )
    }
}
